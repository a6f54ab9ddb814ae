/*
 * Routes reward-ad events for one ad position shown from PrivatePictureHome4Fragment, reading and
 * clearing the fragment's properties directly. Closing positions 150 to 152, 163 or 167 shows a
 * reward toast. A dismissal either consumes a pending guide and opens the assets screen, or runs
 * three steps in turn. These are the one-time 183 replay, the stored-flag choice between chaining
 * 182 to 225 and set-password after 62, and the reward outcome for 150. Load failure runs only the
 * stored-flag choice.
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

class PrivatePictureHome4RewardAdCallback internal constructor(
    private val adPosition: Int,
    private val fragment: PrivatePictureHome4Fragment,
) : AdHelper.AdBannerCallback {

    override fun onAdClosed() {
        when (adPosition) {
            163, 167, 151, 152, 150 -> {
                val spannable = TextFormatter.highlightBold(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                ToastLayoutHelper.showRewardToast(null, spannable!!, 5)
            }
        }
    }

    override fun onAdDismissed(
        bean: EcpmBean,
        rewarded: Boolean,
    ) {
        // This is an early return. The guide flag is cleared so that the next 150 dismissal
        // reaches the reward handling below.
        if (fragment.isGuideShown && adPosition == 150) {
            fragment.isGuideShown = false
            fragment.startNewActivity(
                PrivacyAssetsActivity::class.java,
                block = { AdCloseIntentCreator(this) }
            )
            return
        }
        // isCanShowAds is cleared before the second request, so 183 replays once until the
        // fragment sets the flag again.
        if (adPosition == 183 && fragment.isCanShowAds) {
            fragment.isCanShowAds = false
            fragment.showRewardAdById(183)
        }
        val cache =
            KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        // The flag defaults to true when nothing is stored, so the 62 branch is the default.
        if (!cache) {
            if (adPosition == 182) {
                fragment.showRewardAdById(225)
            }
        } else if (adPosition == 62) {
            fragment.triggerSetPassword()
        }
        if (rewarded) {
            // A rewarded 150 opens the assets screen with fragment.selectedTab as an extra.
            if (adPosition == 150) {
                val context = YoYoApplication.appContext()
                val intent = Intent(context, PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), fragment.selectedTab)
                fragment.startActivity(intent)
            }
        } else if (adPosition == 150) {
            fragment.triggerOneUseDialog()
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    override fun onAdClick2() {
    }

    override fun onAdFailed(
        errorMsg: String,
    ) {
        val cache =
            KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (!cache) {
            if (adPosition == 182) {
                fragment.showRewardAdById(225)
            }
        } else if (adPosition == 62) {
            fragment.triggerSetPassword()
        }
    }

    override fun onEcpmReceived(
        rewardData: EcpmBean,
    ) {
    }
}
