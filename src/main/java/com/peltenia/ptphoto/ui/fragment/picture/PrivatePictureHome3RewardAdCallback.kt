/*
 * Routes reward-ad events for one ad code shown from PrivatePictureHome3Fragment. On dismissal, a
 * pending guide for code 150 wins and opens the assets screen. Otherwise, code 183 may replay
 * once, and a stored flag picks between chaining to 225 after 182 and the set-password dialog
 * after 62. For 150, the reward result then picks between opening the assets screen with the
 * fragment's extra and the one-use dialog. Load failure repeats only the stored-flag choice.
 * Closing codes 150 to 152, 163 or 167 shows a reward toast.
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

class PrivatePictureHome3RewardAdCallback(
    private val adCode: Int,
    private val fragment: PrivatePictureHome3Fragment
) : AdHelper.AdBannerCallback {

    override fun onAdDismissed(ad: EcpmBean, isSuccess: Boolean) {
        // With the guide pending, nothing below runs for this dismissal. The flag is cleared
        // first, so the next 150 dismissal takes the normal path.
        if (PrivatePictureHome3Fragment.getGuideShown(this.fragment) && adCode == 150) {

            PrivatePictureHome3Fragment.setGuideShown(this.fragment, false)

            this.fragment.startNewActivity(PrivacyAssetsActivity::class.java) { }
            return
        }

        // Clearing the flag before requesting again lets 183 replay only once, because the
        // replay's own dismissal sees the flag false.
        if (adCode == 183 && PrivatePictureHome3Fragment.getAdEnabled(this.fragment)) {
            PrivatePictureHome3Fragment.setAdEnabled(this.fragment, false)

            PrivatePictureHome3Fragment.requestRewardAd(
                this.fragment,
                183
            )
        }

        // The flag defaults to true when never stored, which makes the 62 branch the default path.
        if (!KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            if (adCode == 182) {
                PrivatePictureHome3Fragment.requestRewardAd(
                    this.fragment,
                    225
                )
            }
        } else if (adCode == 62) {
            PrivatePictureHome3Fragment.requestSetPasswordDialog(this.fragment)
        }

        if (isSuccess) {
            if (adCode == 150) {
                val intent = Intent(YoYoApplication.getAppContext(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(
                    StringDecoder.decode("", ""),
                    PrivatePictureHome3Fragment.getAssetsExtra(this.fragment)
                )
                this.fragment.startActivity(intent)
            }
        } else if (adCode == 150) {
            PrivatePictureHome3Fragment.requestOneUseDialog(this.fragment)
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    override fun onAdFailed(errMsg: String) {
        val value = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (!value) {
            if (adCode == 182) {
                PrivatePictureHome3Fragment.requestRewardAd(
                    this.fragment,
                    225
                )
            }
        } else if (adCode == 62) {
            PrivatePictureHome3Fragment.requestSetPasswordDialog(this.fragment)
        }
    }

    override fun onAdClick2() {
        // 空实现
    }

    override fun onAdClosed() {
        when (adCode) {

            167,

            163,

            150,

            151,

            152 -> {
                val message = StringDecoder.decode("", "")
                val rawColor = TextFormatter.highlightBold(
                    message,
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )

                ToastLayoutHelper.showRewardToast(null, rawColor!!, 5)
            }

            else -> {
                return
            }
        }
    }

    override fun onEcpmReceived(ad: EcpmBean) {
        // 空实现
    }
}
