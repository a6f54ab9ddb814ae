/*
 * Decides what happens after a rewarded ad for one fragment, using the ad id and the config's
 * adPlace. It reads and writes the fragment's flags (returnedFromVip, needsRefresh,
 * showGuideEnabled), may chain another ad through triggerRewardAd, and starts the next activity
 * when a reward is granted. onAdDismissed does most of the work, onAdClosed only shows a toast for
 * a fixed set of ids, and onAdFailed repeats the cached-flag fallback.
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

/**
 * 激励广告回调：根据广告位处理奖励、关闭与失败后的页面跳转
 */
class RewardAdCallback(
    private val adId: Int,
    private val fragment: JmPrivatePictureHomeFragment,
    private val adConfig: AdConfigBean
) : AdHelper.AdBannerCallback {

    override fun onAdDismissed(ecpm: EcpmBean, isRewarded: Boolean) {
        // Returning from the VIP page with ad 150 consumes returnedFromVip and marks a refresh. It
        // then opens PrivacyAssetsActivity directly, skipping all later steps whatever isRewarded
        // is.
        if (fragment.returnedFromVip && adId == 150) {
            fragment.returnedFromVip = false
            fragment.needsRefresh = true
            fragment.startNewActivity(
                PrivacyAssetsActivity::class.java
            ) {
                RewardCloseIntentBuilder(this)
            }
            return
        }
        // The flag is cleared before the replay, so a later dismissal of ad 183 finds it false and
        // does not chain 183 again.
        if (adId == 183 && fragment.showGuideEnabled) {
            fragment.showGuideEnabled = false
            fragment.triggerRewardAd(183)
        }
        // The cached boolean defaults to true when unset. If it is false, ad 182 chains into ad
        // 225; if it is true, ad 62 opens the VIP page.
        if (!KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )
        ) {
            if (adId == 182) {
                fragment.triggerRewardAd(225)
            }
        } else {
            if (adId == 62) {
                fragment.openVipPage()
            }
        }
        if (isRewarded) {
            if (adId == 150) {
                fragment.needsRefresh = true
                if (fragment.sourceTag.equals(StringDecoder.decode(
                        "",
                        ""
                    ))
                    && fragment.pictureType == 1
                ) {
                    val intent = Intent(
                        YoYoApplication.instance,
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), fragment.pictureType
                        )
                    }
                    fragment.startActivity(intent)
                } else {
                    val intent = Intent(
                        YoYoApplication.instance,
                        PrivacyAssetsActivity::class.java
                    ).apply {
                        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        putExtra(
                            StringDecoder.decode(
                                "",
                                ""
                            ), fragment.pictureType
                        )
                    }
                    fragment.startActivity(intent)
                }
            }
            // This check is separate from the id checks. A rewarded ad whose config place is 170
            // also opens PrivacyPictureActivity, even after the 150 branch has launched its own
            // activity.
            if (adConfig.adPlace == 170) {
                fragment.needsRefresh = true
                // requireContext() throws IllegalStateException if the fragment is detached when
                // the ad is dismissed.
                val intent = Intent(
                    fragment.requireContext(),
                    PrivacyPictureActivity::class.java
                ).apply {
                    putExtra(StringDecoder.decode("", ""), true)
                }
                fragment.startActivity(intent)
            }
        } else {
            // Every id without a reward shows the fragment's one-use dialog, and ad 150 also gets
            // a decoded message.
            fragment.showOneUseDialogOf()
            if (adId == 150) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onEcpmReceived(ecpm: EcpmBean) {
    }

    override fun onAdClick2() {
    }

    override fun onAdClosed() {
        // Only these five ids get the reward toast. The !! throws NullPointerException if
        // buildSpannable returns null, and 5 is passed as the last argument.
        if (adId == 167 || adId == 163 || adId == 150 || adId == 151 || adId == 152) {
            ToastLayoutHelper.showRewardToast(null,
                TextFormatter.buildSpannable(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )!!, 5)
        }
    }


    /**
     * A failed ad takes the same fallback as a dismissal, so 182 still chains to 225 or 62 still
     * opens the VIP page.
     */
    override fun onAdFailed(error: String?) {
        if (!KvCache.getBooleanWithDefault(
                StringDecoder.decode("", ""),
                true
            )
        ) {
            if (adId == 182) {
                fragment.triggerRewardAd(225)
            }
        } else {
            if (adId == 62) {
                fragment.openVipPage()
            }
        }
    }

}
