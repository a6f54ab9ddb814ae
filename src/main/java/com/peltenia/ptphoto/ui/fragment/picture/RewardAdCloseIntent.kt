/*
 * Adds the new-task flag and an int extra of 2 under a decoded key. It returns the same Intent it
 * was given.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

private val RewardAdCloseIntent: (Intent) -> Intent = {
    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        .putExtra(StringDecoder.decode("", ""), 2)
}
