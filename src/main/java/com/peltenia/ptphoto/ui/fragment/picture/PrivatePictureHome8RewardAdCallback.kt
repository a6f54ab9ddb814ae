/*
 * Routes reward-ad events for one ad position shown from PrivatePictureHome8Fragment, using the
 * fragment's getter and setter methods. Closing 150 to 152, 163 or 167 shows a reward toast. If
 * the password-dialog flag is set when position 150 is dismissed, the flag is cleared and the
 * assets screen opens. Otherwise dismissal runs the one-time 183 replay, then the stored-flag
 * choice between chaining 182 to 225 and the set-password dialog for 62, and then the reward
 * outcome.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import me.hgj.jetpackmvvm.ext.startNewActivity

/**
 * Reward ad callback – handles reward ad lifecycle events.
 */
class PrivatePictureHome8RewardAdCallback(
    private val adPosition: Int,
    private val fragment: PrivatePictureHome8Fragment
) : AdHelper.AdBannerCallback {

    override fun onAdClosed() {
        if (adPosition == 167 || adPosition == 163 ||
            adPosition == 150 || adPosition == 151 || adPosition == 152
        ) {
            val toastText = TextFormatter.highlightBold(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            ToastLayoutHelper.showRewardToast(null, toastText!!, 5)
        }
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, rewardVerify: Boolean) {
        if (fragment.isPasswordDialogShown() && adPosition == 150) {
            fragment.setPasswordDialogShown(false)
            fragment.startNewActivity(
                PrivacyAssetsActivity::class.java,
                false,
                AdCloseIntentBuilder
            )
            return
        }
        // The allowed flag is cleared before the request, which limits 183 to one replay until
        // something sets the flag again.
        if (adPosition == 183 && fragment.getRewardAdAllowed()) {
            fragment.setRewardAdAllowed(false)
            fragment.requestRewardAd(183)
        }
        // The flag defaults to true when never stored, so the set-password branch is the default.
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            if (adPosition == 182) fragment.requestRewardAd(225)
        } else {
            if (adPosition == 62) fragment.showSetPasswordDialogFor()
        }
        if (rewardVerify) {
            // Only a rewarded 150 opens the assets screen, carrying getPictureType() as an extra.
            if (adPosition == 150) {
                val intent = Intent(
                    YoYoApplication.appContext,
                    PrivacyAssetsActivity::class.java
                )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), fragment.getPictureType())
                fragment.startActivity(intent)
            }
        } else {
            fragment.showOneUseOpportunityFor()
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    override fun onAdFailed(errorMessage: String?) {
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            if (adPosition == 182) fragment.requestRewardAd(225)
        } else {
            if (adPosition == 62) fragment.showSetPasswordDialogFor()
        }
    }

    override fun onEcpmReceived(ecpmBean: EcpmBean) {}

    override fun onAdClick2() {}
}
