/*
 * Binds pages of a second banner carousel of WifiHomeBannerBtmBean items. getLayoutId supplies
 * item_wifi_home_btm_control, createViewHolder wraps the inflated view's binding in a Holder3, and
 * oΟΟΟΟ copies the bean's three heading texts into it.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.WifiHomeBannerBtmBean
import com.peltenia.ptphoto.databinding.ItemWifiHomeBtmControlBinding

class WifiHomeBannerBtmAdapter(context: Context) : BaseBannerAdapter<WifiHomeBannerBtmBean>() {

    /**
     * Only a Holder3 is filled. A null bean sets all three texts to null, and any exception is
     * printed instead of thrown.
     */
    override fun oΟΟΟΟ(holder: BaseViewHolder<WifiHomeBannerBtmBean>?, data: WifiHomeBannerBtmBean?, position: Int, pageSize: Int) {
        holder?.let {
            if (holder is Holder3) {
                try {
                    holder.viewbinding.tvMainHeading.text = data?.mainHeading
                    holder.viewbinding.tvSubheading.text = data?.subheading
                    holder.viewbinding.tvSubheading2.text = data?.subheading2
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
        }
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<WifiHomeBannerBtmBean> {
        val binding = ItemWifiHomeBtmControlBinding.bind(itemView)
        return Holder3(binding)
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_wifi_home_btm_control
    }
}
