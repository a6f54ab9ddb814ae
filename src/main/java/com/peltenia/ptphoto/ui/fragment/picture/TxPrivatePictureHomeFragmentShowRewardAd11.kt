/*
 * Reward-ad callback tied to one fragment, one numeric ad type and one ad config, turning ad
 * lifecycle events into fragment actions. Failure and dismissal read the same cached flag, which
 * defaults to true, to choose between the video reward and fragment.of(225). On dismissal, pending
 * flags on the fragment are cleared before their follow-up runs, and the success flag then decides
 * between opening activities and hiding the loading with a toast. Closing the ad shows a reward
 * toast for a fixed set of ad types.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.ui.activity.PrivacyAssetsActivity
import com.peltenia.ptphoto.ui.activity.PrivacyPictureActivity
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import me.hgj.jetpackmvvm.ext.startNewActivity

internal class TxPrivatePictureHomeFragmentShowRewardAd11(private val adType: Int,
                                                          private val fragment: TxPrivatePictureHomeFragment,
                                                          private val adConfig: AdConfigBean) :
        AdHelper.AdBannerCallback {
    override fun onEcpmReceived(ecpm: EcpmBean) {

    }

    override fun onAdFailed(message: String?) {

        // With the flag false only type 182 reacts, and with it true only type 62 gets the video
        // reward; every other type does nothing on failure.
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            when (adType) {
                182 -> {
                    fragment.of(225)
                }
            }
        } else {
            when (adType) {
                62 -> {
                    fragment.onVideoReward()
                }
            }
        }
    }

    override fun onAdClick() {

    }

    override fun onAdDismissed(ecpmBean: EcpmBean, bool: Boolean) {

        when {
            // The flag is reset before the activity opens, so a second dismissal does not reopen
            // it, and the return skips all later steps, including the bool branch.
            fragment.isPendingAssets && adType == 150 -> {
                fragment.isPendingAssets = false
                fragment.startNewActivity(PrivacyAssetsActivity::class.java) {
                    addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    putExtra(
                            StringDecoder.decode("", ""),
                            2
                    )
                }
                return
            }
            // Unlike the branch above, this one falls through to the flag and bool checks below.
            adType == 183 && fragment.isPendingAd -> {
                fragment.isPendingAd = false
                fragment.of(183)
            }

        }
        // The branch order is the reverse of onAdFailed's, but each type maps to the same action,
        // so 62 gets the reward and 182 calls of(225) whether the ad failed or was dismissed.
        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            when (adType) {
                62 -> {
                    fragment.onVideoReward()
                }
            }
        } else {
            when (adType) {
                182 -> {
                    fragment.of(225)
                }
            }
        }
        when {
            bool -> {
                when (adType) {
                    150 -> {
                        fragment.startActivity(Intent(YoYoApplication.getAppContext(),
                        PrivacyAssetsActivity::class.java)
                        .apply {
                            addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                            putExtra(
                                    StringDecoder.decode("", ""),
                                    fragment.picId
                            )
                        })
                    }
                }
                // This check runs apart from the adType check, so type 150 with ad place 170
                // starts both activities.
                when (adConfig.adPlace) {
                    170 -> {
                        fragment.startActivity(Intent(fragment.requireContext(),
                        PrivacyPictureActivity::class.java)
                        .apply {
                            putExtra(
                                    StringDecoder.decode("", ""),
                                    true
                            )
                        })
                    }
                }
            }
            else -> {
                // When bool is false, the loading is hidden and a toast is shown instead of
                // opening anything.
                fragment.dismissLoading()
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }

    }

    override fun onAdClosed() {

        when (adType) {
            // Only these five types show the toast, and the !! throws if highlightBold returns
            // null.
            150, 151, 167, 163, 152 -> {
                ToastLayoutHelper.showRewardToast(null,
                        TextFormatter.highlightBold(StringDecoder.decode("", ""),
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                        )!!, 5
                )

            }
        }

    }
}
