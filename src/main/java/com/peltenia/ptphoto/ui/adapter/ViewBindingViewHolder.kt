/*
 * Wraps an item_banner_video_recommend binding as a banner holder for carousel drama pages,
 * exposing the binding to adapters.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.CarouselShortDramaVOListBean
import com.peltenia.ptphoto.databinding.ItemBannerVideoRecommendBinding

class ViewBindingViewHolder(val binding: ItemBannerVideoRecommendBinding) :
    BaseViewHolder<CarouselShortDramaVOListBean>(binding.root)
