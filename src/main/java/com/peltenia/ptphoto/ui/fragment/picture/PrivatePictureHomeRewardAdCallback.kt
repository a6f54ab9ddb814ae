/*
 * Routes reward-ad events for one ad place shown from PrivatePictureHomeFragment, through helpers
 * that read and set the fragment's state. On dismissal, a ready reward for 150 is consumed and
 * opens the assets screen. Otherwise, place 183 may call setPlace once more, and a stored flag
 * picks between refreshPage for 62 and setPlace with 225 after 182. Finally clickAd picks between
 * opening the assets screen for 150 and the failure handling. Load failure repeats only the
 * stored-flag choice, and an ad click on 150 to 152, 163 or 167 shows the reward toast.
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

class PrivatePictureHomeRewardAdCallback internal constructor(private val adPlace: Int, private val fragment: PrivatePictureHomeFragment) : AdHelper.AdBannerCallback {
    override fun onAdDismissed(ecpmBean: EcpmBean, clickAd: Boolean) {
        if (isRewardReady(fragment) && adPlace == 150) {
            setRewardReady(fragment, false)
            fragment.startNewActivity(PrivacyAssetsActivity::class.java) { }
            return
        }
        if (adPlace == 183) {
            if (isAdShowing(fragment)) {
                setAdShowing(fragment, false)
                // The showing flag is cleared first, so a later 183 dismissal does not call
                // setPlace again.
                setPlace(fragment, 183)
            }
        }
        if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            if (adPlace == 62) {
                refreshPage(fragment)
            }
        } else {
            if (adPlace == 182) {
                setPlace(fragment, 225)
            }
        }
        if (clickAd) {
            if (adPlace == 150) {
                val intent = Intent(YoYoApplication.appContext(), PrivacyAssetsActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), getPageSize(fragment))
                fragment.startActivity(intent)
            }
        } else {
            onRewardFailed(fragment)
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    override fun onAdLoadFailed(adPlace: String?) {
        if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
            // The adPlace parameter shadows the field, so the qualified this is needed to compare
            // the field, for example 62, instead of the string.
            if (this@PrivatePictureHomeRewardAdCallback.adPlace == 62) {
                refreshPage(fragment)
            }
        } else {
            if (this@PrivatePictureHomeRewardAdCallback.adPlace == 182) {
                setPlace(fragment, 225)
            }
        }
    }

    override fun onAdLoadSuccess(ecpmBean: EcpmBean) {}

    override fun onAdShowComplete() {}

    override fun onAdClick() {
        if (adPlace == 167 || adPlace == 163 || adPlace == 150 || adPlace == 151 || adPlace == 152) {
            val spannableString: SpannableString? = TextFormatter.instance.highlightBold(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            ToastLayoutHelper.showRewardToast(null, spannableString!!, 5)
        }
    }
}
