/*
 * Banner holder for small theater banner pages that reuses the same activity banner recommend
 * binding as the Int holder.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.SmallTheaterBannerBean
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommendBinding

class ViewBindingViewHolderTwo(val binding: ItemActivityBannerRecommendBinding) :
    BaseViewHolder<SmallTheaterBannerBean>(binding.root)
