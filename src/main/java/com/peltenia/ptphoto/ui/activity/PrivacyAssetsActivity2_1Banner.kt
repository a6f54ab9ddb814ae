/*
 * Banner ad callback for an optional container: when the ad is dismissed or fails, it passes a
 * decoded label and the click flag or error text to u3bfOu3bfu39f0.ΟoΟΟo, then hides the
 * container. Click, close and eCPM events do nothing.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

class PrivacyAssetsActivity2_1Banner(private val layout: FrameLayout?) : AdHelper.AdBannerCallback {
    override fun onAdClick2() {
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, clicked: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), clicked)
        // If layout is null, the call above still runs but nothing is hidden.
        layout?.visibility = View.GONE
    }

    override fun onAdFailed(errorMsg: String) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), errorMsg)
        layout?.visibility = View.GONE
    }

    override fun onAdClosed() {
    }

    override fun onEcpmReceived(ecpmBean: EcpmBean) {
    }
}
