/*
 * Supplies the zhpan banner with short-drama carousel pages. getLayoutId names the item layout
 * that the banner inflates, createViewHolder wraps that view in a ViewBindingViewHolder, and
 * bindData fills its title, description texts, rank background and cover image. The page's
 * position decides which of three rank backgrounds it gets.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.CarouselShortDramaVOListBean
import com.peltenia.ptphoto.databinding.ItemBannerVideoRecommendBinding
import com.peltenia.ptphoto.utils.ImageUtils

/**
 * @desc: 短剧轮播适配器
 */
class WatchShortPlayBannerAdapter : BaseBannerAdapter<CarouselShortDramaVOListBean>() {

    private var context: Context? = null

    override fun bindData(
        holder: BaseViewHolder<CarouselShortDramaVOListBean>?,
        data: CarouselShortDramaVOListBean?,
        position: Int,
        pageSize: Int
    ) {
        // createViewHolder only returns ViewBindingViewHolder, so this check passes for holders
        // made here; any other holder is left unbound.
        if (holder is ViewBindingViewHolder){
            val binding = holder.binding
            // A null data or shortDramaInfoVO passes null to the TextView, which shows it as empty
            // text.
            binding.ingotsWithdrawBean.text = data?.shortDramaInfoVO?.shortDramaTitle
            binding.homeViewModel.text = data?.dramaDesc
            // Position 0 gets bg_hot_video1 and 1 gets bg_hot_video2, and every later page from 2
            // onward shares bg_hot_video3.
            when(position){
                0 ->{
                    binding.hotRankView.setBackgroundResource(R.drawable.bg_hot_video1)
                }
                1 ->{
                    binding.hotRankView.setBackgroundResource(R.drawable.bg_hot_video2)
                }
                else ->{
                    binding.hotRankView.setBackgroundResource(R.drawable.bg_hot_video3)
                }
            }
            val imageUrl = data?.shortDramaInfoVO?.shortDramaCoverImage
            // When the cover URL is null or empty, no load is started and the image view keeps
            // whatever it last showed.
            if (!TextUtils.isEmpty(imageUrl)){
                ImageUtils.loadImage(context, imageUrl,binding.loginViewModel,20)
            }
            binding.mineViewModel.text = data?.shortDramaInfoVO?.shortDramaDesc
        }

    }

    /**
     * itemView is already inflated from getLayoutId, so bind only maps the binding onto its
     * existing child views.
     */
    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<CarouselShortDramaVOListBean> {
        val bind = ItemBannerVideoRecommendBinding.bind(itemView)
        return ViewBindingViewHolder(bind)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_banner_video_recommend
    }


}
