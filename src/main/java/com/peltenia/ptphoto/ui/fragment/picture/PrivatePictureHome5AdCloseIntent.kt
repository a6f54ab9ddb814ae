/*
 * Prepares the given intent in place and returns the same instance, adding FLAG_ACTIVITY_NEW_TASK
 * and an integer extra of 2.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

internal object PrivatePictureHome5AdCloseIntent : (Intent) -> Intent {
    override fun invoke(intent: Intent) = intent.apply {
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(StringDecoder.decode("", ""), 2)
    }
}
