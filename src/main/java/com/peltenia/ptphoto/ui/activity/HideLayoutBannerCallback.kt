/*
 * Banner callback tied to a whole FrameLayout rather than a list row. Failure or dismissal hands
 * the reason or show flag to u3bfOu3bfu39f0.ΟoΟΟo and sets the layout to GONE.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

class HideLayoutBannerCallback(
    private val layout: FrameLayout?
) : AdHelper.AdBannerCallback {
    override fun onAdFailed(reason: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), reason)
        // A null layout is accepted, and then nothing is hidden.
        layout?.visibility = View.GONE
    }

    override fun onAdDismissed(ecpm: EcpmBean?, isAdshow: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), isAdshow)
        layout?.visibility = View.GONE
    }

    override fun onEcpmReceived(ecpm: EcpmBean?) {

    }

    override fun onAdClick2() {

    }

    override fun onAdClosed() {

    }

}
