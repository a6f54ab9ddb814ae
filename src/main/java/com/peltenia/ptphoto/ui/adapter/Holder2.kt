/*
 * Banner view holder for WifiHomeBannerBean items, exposing the ItemWifiHomeControlBinding whose
 * root is the item view.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBean
import com.peltenia.ptphoto.databinding.ItemWifiHomeControlBinding

class Holder2(val viewbinding: ItemWifiHomeControlBinding) :
    BaseViewHolder<WifiHomeBannerBean>(viewbinding.root)
