/*
 * Ad callback that turns reward-ad outcomes into follow-up actions on the owning
 * PrivatePictureHome6Fragment, branching on the adCode given at construction. Failure and
 * dismissal share a KvCache-driven choice between password setup for code 62 and a chained ad for
 * 225 from code 182. Dismissal also consumes the fragment's adPending and canShowAd flags.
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

class PrivatePictureHome6FragmentShowRewardAd11(
    private val adCode: Int,
    private val fragment: PrivatePictureHome6Fragment
) :AdHelper.AdBannerCallback {
    /**
     * When the flag is unset, its default of true applies, so only code 62 reacts; when it is
     * false, only code 182 reacts, and it requests the ad for 225.
     */
    override fun onAdFailed(message: String?) {
        if (KvCache.instance.getBooleanWithDefault(
                StringDecoder.ΟΟoΟ0("", ""),
                true
            )
        ) {
            if (adCode == 62) {
                fragment.openSetPassword()
            }
        } else {
            if (adCode == 182) {
                fragment.showRewardAdFor(225)
            }
        }
    }

    override fun onAdClick2() {

    }

    override fun onAdClosed() {
        // Only these five codes show the reward toast, which passes amount 5 and three decoded
        // strings to highlightBold.
        if (adCode == 167
            || adCode == 163
            || adCode == 150
            || adCode == 151
            || adCode == 152
        ) {
            //自定义高亮
            ToastLayoutHelper.showRewardToast(
                null,
                msg = TextFormatter.instance.highlightBold(
                    "${StringDecoder.ΟΟoΟ0("", "")}",
                    "${StringDecoder.ΟΟoΟ0("", "")}",
                    "${StringDecoder.ΟΟoΟ0("", "")}"
                )!!,
                amount = 5
            )
        }
    }

    override fun onAdDismissed(info: EcpmBean, success: Boolean) {
        // A pending album open for code 150 takes priority over everything below. Clearing
        // adPending first stops a second dismissal from reopening the album, and the early return
        // skips the success and failure handling.
        if (fragment.adPending && adCode == 150) {
            //打开相簿
            fragment.adPending = false

            fragment.startNewActivity(clazz = PrivacyAssetsActivity::class.java, extras = PrivatePictureHome6FragmentShowRewardAdAdClose1)

            return
        }

        // Code 183 requests itself again only once, because canShowAd is cleared before the new
        // request, so the next dismissal does not loop.
        if (adCode == 183)
            if (fragment.canShowAd) {
                fragment.canShowAd = false
                fragment.showRewardAdFor(183)
            }

        if (KvCache.instance.getBooleanWithDefault(
                StringDecoder.ΟΟoΟ0("", ""),
                true
            )
        ) {
            if (adCode == 62) {
                fragment.openSetPassword()
            }

        } else {
            if (adCode == 182) {
                fragment.showRewardAdFor(225)
            }

        }
        if (success) {
            if (adCode == 150) {
                //正常流程 open
                val intent =
                    Intent(
                        YoYoApplication.getAppContext(),
                        PrivacyAssetsActivity::class.java
                    )
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(
                    StringDecoder.ΟΟoΟ0("", ""),
                    fragment.privacyType
                )
                fragment.startActivity(intent)
            }

        } else {
            // Every unsuccessful dismissal, whatever its adCode, calls showOneUseOpportunityFor
            // and shows a toast.
            fragment.showOneUseOpportunityFor()
            ToastUtils.ΟΟoΟO("${StringDecoder.ΟΟoΟ0("", "")}")
        }


    }

    override fun onEcpmReceived(info: EcpmBean) {

    }

}
