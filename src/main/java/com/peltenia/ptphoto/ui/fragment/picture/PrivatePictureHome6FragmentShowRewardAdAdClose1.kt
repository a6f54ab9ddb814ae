/*
 * Intent setup passed as extras when opening PrivacyAssetsActivity: adds FLAG_ACTIVITY_NEW_TASK
 * and an int extra of 2, then returns the same intent.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

object PrivatePictureHome6FragmentShowRewardAdAdClose1 : (Intent) -> Intent {
    override fun invoke(it: Intent): Intent {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        it.putExtra(StringDecoder.ΟΟoΟ0("", ""),
            2)

        return it
    }
}
