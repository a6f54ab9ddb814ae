/*
 * Banner ad callback for one list row: when the ad is dismissed or fails, it passes the activity's
 * TAG joined with a decoded label, plus the click flag or error text, to u3bfOu3bfu39f0.ΟoΟΟo,
 * then hides that row. Click, close and eCPM events do nothing.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

class PrivacyAssetsActivity5_1Banner(
    private val activity: PrivacyAssetsActivity,
    private val holder: BaseViewHolder
) : AdHelper.AdBannerCallback {
    override fun onAdClick2() {
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, clicked: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            "${activity.TAG}${StringDecoder.decode("", "")}",
            clicked
        )
        // This hides the whole item view of the row, not just a child view inside it.
        holder.itemView.visibility = View.GONE
    }

    override fun onAdFailed(errorMsg: String) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            "${activity.TAG}${StringDecoder.decode("", "")}",
            errorMsg
        )
        holder.itemView.visibility = View.GONE
    }

    override fun onAdClosed() {
    }

    override fun onEcpmReceived(ecpmBean: EcpmBean) {
    }
}
