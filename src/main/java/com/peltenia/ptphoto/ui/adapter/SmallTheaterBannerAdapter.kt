/*
 * Feeds SmallTheaterBannerBean pages into a banner view. getLayoutId names the page layout,
 * createViewHolder wraps the inflated page in its view binding, and onBind loads each bean's
 * loopImage as a rounded picture into that binding's bannerImage.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.SmallTheaterBannerBean
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommendBinding
import com.peltenia.ptphoto.utils.ImageUtils

class SmallTheaterBannerAdapter : BaseBannerAdapter<SmallTheaterBannerBean>() {

    private var context: Context? = null

    override fun onBind(
        holder: BaseViewHolder<SmallTheaterBannerBean>?,
        data: SmallTheaterBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // The type check also rejects a null holder and smart-casts it so that binding can be
        // reached; createViewHolder only ever returns this type.
        if (holder is ViewBindingViewHolderTwo){
            // Null data or an empty loopImage skips loading, and the page's image is left
            // untouched.
            if (!TextUtils.isEmpty(data?.loopImage)){
                ImageUtils.loadRoundedImage(context,data?.loopImage,holder.binding.bannerImage,20)
            }
        }
    }

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<SmallTheaterBannerBean> {
        val binding = ItemActivityBannerRecommendBinding.bind(itemView)
        return ViewBindingViewHolderTwo(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_banner_recommend
    }
}
