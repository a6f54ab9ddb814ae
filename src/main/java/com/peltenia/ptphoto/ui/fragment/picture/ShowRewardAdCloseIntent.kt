/*
 * Adds FLAG_ACTIVITY_NEW_TASK and stores 2 under a decoded key, then returns the same intent.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent

import com.peltenia.ptphoto.StringDecoder

internal val ShowRewardAdCloseIntent: (Intent) -> Intent = { intent ->
    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
    intent.putExtra(StringDecoder.decode("", ""), 2)
}
