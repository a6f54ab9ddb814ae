/*
 * Handles reward-ad events for the private picture fragment and routes each outcome by the ad type
 * code given at construction. On dismissal it may open the assets screen, request another reward
 * ad or show the password dialog, depending on the type, flags held on the fragment and a stored
 * boolean. Closing an ad of certain types shows a bold-highlighted reward toast. A failed ad
 * repeats the stored-flag branch of dismissal, so that follow-up still happens.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import android.text.SpannableString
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

class ShowRewardAdCallback internal constructor(
    private val adType: Int,
    private val fragment: PrivatePictureHome2Fragment
) : AdHelper.AdBannerCallback {
    override  fun onEcpmReceived(bean: EcpmBean) {

    }

    override  fun onAdDismissed(
        bean: EcpmBean,
        completed: Boolean
    ) {
        // The flag is cleared before the activity starts, and the early return means a type 150
        // dismissal with the prompt shown skips every check below.
        if (PrivatePictureHome2Fragment.isVipPromptShown(fragment) && adType == 150) {
            PrivatePictureHome2Fragment.setVipPromptShown(fragment, false)
            fragment.startNewActivity(
                PrivacyAssetsActivity::class.java,
                block = { ShowRewardAdCloseIntent(this) }
            )
            return
        }
        // Clearing the fragment flag first keeps a later 183 dismissal from requesting 183 again;
        // this call then continues into the checks below.
        if (adType == 183 && PrivatePictureHome2Fragment.isAdEnabled(fragment)) {
            PrivatePictureHome2Fragment.setAdEnabled(fragment, false)
            PrivatePictureHome2Fragment.showRewardAdFor(fragment, 183)
        }
        // The stored flag counts as true when absent. Then type 62 opens the password dialog;
        // otherwise type 182 chains a type 225 reward ad.
        if (KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""), true
            )
        ) {
            if (adType == 62) {
                PrivatePictureHome2Fragment.showSetPasswordDialogFor(fragment)
            }
        } else {
            if (adType == 182) {
                PrivatePictureHome2Fragment.showRewardAdFor(fragment, 225)
            }
        }
        // For type 150, a completed view opens the assets screen with the fragment's media type as
        // an extra. FLAG_ACTIVITY_NEW_TASK accompanies the application-context intent. An
        // incomplete view shows the one-use dialog and a toast instead.
        if (completed) {
            if (adType == 150) {
                val viewIntent = Intent(
                    YoYoApplication.getContext(),
                    PrivacyAssetsActivity::class.java
                )
                viewIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                viewIntent.putExtra(
                    StringDecoder.decode("", ""),
                    PrivatePictureHome2Fragment.getMediaType(fragment)
                )
                fragment.startActivity(viewIntent)
            }
        } else if (adType == 150) {
            PrivatePictureHome2Fragment.showOneUseDialogFor(fragment)
            ToastUtils.ΟΟoΟO(
                StringDecoder.decode("", "")
            )
        }
    }

    override  fun onAdClosed() {
        // Only these five types show the reward toast; the 5 is passed unchanged to the helper.
        if (adType == 167 || adType == 163 || adType == 150 || adType == 151 || adType == 152) {
            val successText =
                StringDecoder.decode("", "")
            val spannable: SpannableString? = TextFormatter.highlightBold(
                successText,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            ToastLayoutHelper.showRewardToast(null, spannable!!, 5)
        }
    }

    /**
     * Same stored-flag branch as onAdDismissed, so a failed ad still leads to the password dialog
     * or the chained 225 ad.
     */
    override  fun onAdFailed(message: String) {
        if (KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""), true
            )
        ) {
            if (adType == 62) {
                PrivatePictureHome2Fragment.showSetPasswordDialogFor(fragment)
            }
        } else {
            if (adType == 182) {
                PrivatePictureHome2Fragment.showRewardAdFor(fragment, 225)
            }
        }
    }

    override  fun onAdClick2() {

    }
}
