/*
 * Adds FLAG_ACTIVITY_NEW_TASK and the integer 2 as an extra to the given Intent, then returns that
 * Intent.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

internal class PrivatePictureHome1FragmentShowRewardAdAdClose : (Intent) -> Intent {
    override fun invoke(it: Intent): Intent {
        it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // putExtra gives back the same Intent object, so the result can be chained.
        return it.putExtra(StringDecoder.decode("", ""), 2)
    }
}
