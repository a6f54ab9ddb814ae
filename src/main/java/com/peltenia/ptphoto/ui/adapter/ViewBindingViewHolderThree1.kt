/*
 * Banner holder for Int pages that exposes its activity banner recommend 1 binding.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommend1Binding

class ViewBindingViewHolderThree1(val binding: ItemActivityBannerRecommend1Binding) :
    BaseViewHolder<Int>(binding.root)
