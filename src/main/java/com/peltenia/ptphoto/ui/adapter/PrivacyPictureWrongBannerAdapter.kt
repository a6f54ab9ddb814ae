/*
 * Fills a banner with two fixed wrong_banner images chosen by page position. Each image is drawn
 * in its plain form or its _gy_ab form, according to a boolean flag read from KvCache.Prefs on
 * every bind. createViewHolder wraps the inflated item in a view binding that bindData relies on,
 * and the Int item values are not used.
 */
package com.peltenia.ptphoto.ui.adapter

import android.content.Context
import android.view.View
import android.view.ViewGroup
import com.tjym.cmsrbfq.R
import com.zhpan.bannerview.BaseBannerAdapter
import com.zhpan.bannerview.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommendBinding

class PrivacyPictureWrongBannerAdapter(context: Context) : BaseBannerAdapter<Int>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<Int> {
        val bind = ItemActivityBannerRecommendBinding.bind(itemView)
        return ViewBindingViewHolderThree(bind)
    }

    override fun bindData(holder: BaseViewHolder<Int>, data: Int?, position: Int, pageSize: Int) {
        // ViewBindingViewHolderThree is the only type createViewHolder produces, so holders of any
        // other type are left untouched.
        if (holder !is ViewBindingViewHolderThree) return

        // Only positions 0 and 1 set a background, so a page at position 2 or higher keeps the
        // background of the view it reuses.
        if (position == 0) {
            // The flag defaults to true when it has never been stored, which gives the plain
            // image; a stored false picks the _gy_ab drawable instead.
            if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_wrong_banner1_gy_ab)
            } else {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_wrong_banner1)
            }
        } else if (position == 1) {
            if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_wrong_banner2_gy_ab)
            } else {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_wrong_banner2)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_banner_recommend
    }

}
