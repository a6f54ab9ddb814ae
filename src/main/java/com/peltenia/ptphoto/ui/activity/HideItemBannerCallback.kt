/*
 * Banner callback for one list row. When the banner fails or is dismissed, it passes the reason or
 * show flag, with the activity's tag, to u3bfOu3bfu39f0.ΟoΟΟo and collapses that row's item view.
 * All other events are ignored.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

class HideItemBannerCallback(
    private val activity: PrivacyAssetsTwoActivity,
    private val holder: BaseViewHolder
) : AdHelper.AdBannerCallback {
    override fun onAdFailed(reason: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(activity.getTAG() + StringDecoder.decode("", ""), reason)
        // GONE, unlike INVISIBLE, also removes the row's space from the layout.
        holder.itemView.visibility = View.GONE
    }

    override fun onAdDismissed(ecpm: EcpmBean?, isAdshow: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(activity.getTAG() + StringDecoder.decode("", ""), isAdshow)
        holder.itemView.visibility = View.GONE
    }

    override fun onEcpmReceived(ecpm: EcpmBean?) {

    }

    override fun onAdClick2() {

    }

    override fun onAdClosed() {

    }
}
