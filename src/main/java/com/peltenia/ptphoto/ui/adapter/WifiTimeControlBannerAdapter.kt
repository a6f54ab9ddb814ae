/*
 * Supplies image pages to a BaseBannerAdapter-based banner, where each WifiTimeControlBannerBean
 * carries a drawable resource id in src. The banner library inflates item_wifi_time_control
 * through getLayoutId, wraps it in a view-binding Holder through createViewHolder, and then calls
 * oΟΟΟΟ to bind each page's image.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup

import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.data.model.bean.WifiTimeControlBannerBean
import com.peltenia.ptphoto.databinding.ItemWifiTimeControlBinding

/**WifiTimeControl Banner**/
class WifiTimeControlBannerAdapter(context: Context) : BaseBannerAdapter<WifiTimeControlBannerBean>() {
    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_wifi_time_control
    }

    override fun createViewHolder(parent: ViewGroup, itemView: View, viewType: Int): BaseViewHolder<WifiTimeControlBannerBean> {
       val binding : ItemWifiTimeControlBinding = ItemWifiTimeControlBinding.bind(itemView)
        return Holder(binding);
    }

    override fun oΟΟΟΟ(
        holder: BaseViewHolder<WifiTimeControlBannerBean>,
        data: WifiTimeControlBannerBean?,
        position: Int,
        pageSize: Int
    ) {
        // A page is bound only for a Holder with non-null data; otherwise its current image is
        // left as it is.
        if(holder is Holder && data != null)
        {
            try
            {
                // src is converted to an int resource id; a null src skips binding, and a
                // conversion failure is caught below so the banner keeps running.
                val src : Int? = data.src?.toInt()

                if (src != null) {
                    holder.binding.ivBanner.setImageResource(src)
                }

            }catch (ex : Exception){ ex.printStackTrace()
            }
        }
    }

}
