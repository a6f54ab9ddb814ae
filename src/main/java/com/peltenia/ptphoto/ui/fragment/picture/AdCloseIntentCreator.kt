/*
 * Marks a caller-supplied Intent to start in a new task and adds an integer extra of 2.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

internal object AdCloseIntentCreator : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // putExtra returns the same Intent, so the argument itself is returned.
        val rs = intent.putExtra(StringDecoder.decode("", ""), 2)
        return rs
    }
}
