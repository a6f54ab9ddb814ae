/*
 * Handles ad events for the red packet shake page. On close it marks the fragment as animating and
 * shows a reward toast. A dismissal of placement 121 while the app is in the foreground requests
 * the shake reward from the view model. A failure for configured placement 121 notifies the
 * fragment and refreshes the page.
 */
package com.peltenia.ptphoto.ui.fragment.me

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.ext.isFragmentAlive
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.ToastLayoutHelper

class RedPacketShakeAdCallback(private val adConfig: AdConfigBean, private val fragment:RedPacketShakeFragment): AdHelper.AdBannerCallback {

    override fun onAdClosed() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Marks the fragment as animating before the reward toast is shown.
        fragment.isAnimating = true
        val str = StringDecoder.decode("", "")
        val spannable = TextFormatter.instance.highlightBold(
            str,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        ToastLayoutHelper.showRewardToast(
            null, spannable, 5
        )
    }

    override fun onAdDismissed(adIdInfo: EcpmBean, isAppOnForeground: Boolean) {
        val activity = YoYoApplication.instance().applicationContext

        // All three conditions must hold: the fragment is alive, the app is in the foreground, and
        // the dismissed ad's placement is 121. Otherwise the dismissal is ignored and no reward is
        // requested.
        if (fragment.isFragmentAlive(activity) && isAppOnForeground && adIdInfo.adPlacement == 121) {
            // Cleared before the reward request, so the fragment no longer treats the shake ad as
            // showing.
            fragment.shakeAdShow = false
            fragment.getViewModel().requestRedPacketShakeReward()
        }
    }

    override fun onEcpmReceived(adIdInfo: EcpmBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdClick2() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdFailed(dumpAdsInfo: String?) {
        // Checks the configured placement rather than the failed ad's, because this callback
        // receives only a string.
        if (adConfig.adPlace == 121) {
            fragment.notifyPageChange(
                adConfig.adPlace
            )
            fragment.refreshPage()
        }
    }
}
