/*
 * Banner view holder that exposes its ItemWifiTimeControlBinding and uses the binding root as the
 * item view.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlBannerBean
import com.peltenia.ptphoto.databinding.ItemWifiTimeControlBinding

class Holder(val binding: ItemWifiTimeControlBinding) :
    BaseViewHolder<WifiTimeControlBannerBean>(binding.root)
