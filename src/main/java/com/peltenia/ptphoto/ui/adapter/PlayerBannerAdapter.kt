/*
 * Supplies the pages of a zhpan banner for PlayerBannerBean items. The base class inflates the
 * layout named by getLayoutId, and createViewHolder wraps that view in a view binding. bindData
 * then uses the binding to load the item's icon as a circle and to show the first-use label only
 * for flagged items.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean
import com.peltenia.ptphoto.databinding.ItemPlayerBannerBinding
import com.peltenia.ptphoto.utils.ImageLoadUtils

class PlayerBannerAdapter(private val context: Context) :
    BaseBannerAdapter<PlayerBannerBean>() {
    /**
     * Keeps the generated binding so that bindData can reach the page's views directly, without
     * findViewById.
     */
    class PlayerBannerViewHolder(val binding: ItemPlayerBannerBinding) :
        BaseViewHolder<PlayerBannerBean>(binding.root)

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<PlayerBannerBean> {
        val binding = ItemPlayerBannerBinding.bind(itemView)
        return PlayerBannerViewHolder(binding)
    }

    override fun bindData(
        holder: BaseViewHolder<PlayerBannerBean>,
        data: PlayerBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // Any other holder type is ignored, so only pages created by createViewHolder are filled.
        if (holder !is PlayerBannerAdapter.PlayerBannerViewHolder) return
        data?.let {
            // 使用 loadCircleResource 方法设置圆形图片
            ImageLoadUtils.loadCircleResource(context, data.icon, holder.binding.videoImage, 0)
        }
        // This line runs even when data is null, and then it hides the label, because a null
        // isFirstUse is not equal to true.
        holder.binding.tvFirst.visibility = if (data?.isFirstUse == true) View.VISIBLE else View.GONE
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_player_banner
    }
}
