/*
 * Banner view holder for WifiHomeBannerBtmBean items, exposing the ItemWifiHomeBtmControlBinding
 * whose root is the item view.
 */
package com.peltenia.ptphoto.ui.adapter

import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBtmBean
import com.peltenia.ptphoto.databinding.ItemWifiHomeBtmControlBinding

class Holder3(val viewbinding: ItemWifiHomeBtmControlBinding) :
    BaseViewHolder<WifiHomeBannerBtmBean>(viewbinding.root)
