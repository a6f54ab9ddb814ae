/*
 * Banner holder for Int pages that exposes its activity banner recommend binding.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommendBinding

class ViewBindingViewHolderThree(val binding: ItemActivityBannerRecommendBinding) :
    BaseViewHolder<Int>(binding.root)
