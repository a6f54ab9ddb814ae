/*
 * Fills a banner with up to three fixed images, one for each page position. The variant of each
 * image depends on a stored boolean flag. The Int item values are never used for drawing: bindData
 * picks the drawable only from the position. The flag is read from KvCache.Prefs every time a page
 * binds, so a changed flag shows the next time the pages are bound.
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
import com.peltenia.ptphoto.databinding.ItemActivityBannerRecommend1Binding

class PrivacyPictureVideoBannerAdapter(context: Context) : BaseBannerAdapter<Int>() {

    override fun createViewHolder(
        parent: ViewGroup,
        itemView: View,
        viewType: Int
    ): BaseViewHolder<Int> {
        val bind = ItemActivityBannerRecommend1Binding.bind(itemView)
        return ViewBindingViewHolderThree1(bind)
    }

    override fun bindData(holder: BaseViewHolder<Int>, data: Int?, position: Int, pageSize: Int) {
        // ViewBindingViewHolderThree1 is the only type createViewHolder returns, so holders of any
        // other type are skipped.
        if (holder !is ViewBindingViewHolderThree1) return

        // Positions above 2 match no branch, so a reused view keeps whatever background it had
        // before.
        if (position == 0) {
            // An unset flag defaults to true and selects the plain drawable; only a stored false
            // switches to the _gy_ab variant. Positions 1 and 2 repeat the same check, decoding
            // the key again each time.
            if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner1_gy_ab)
            } else {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner1)
            }
        } else if (position == 1) {
            if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner2_gy_ab)
            } else {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner2)
            }
        } else if (position == 2) {
            if (!KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner3_gy_ab)
            } else {
                holder.binding.bannerImage.setBackgroundResource(R.drawable.img_video_banner3)
            }
        }
    }

    override fun getLayoutId(viewType: Int): Int {
        return R.layout.item_activity_banner_recommend1
    }

}
