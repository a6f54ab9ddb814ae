package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

/**
 * Ad close intent builder – builds intent for PrivacyAssetsActivity after ad close.
 * Kotlin SAM: (Intent) -> Intent
 */
object AdCloseIntentBuilder : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return intent.putExtra(StringDecoder.decode("", ""), 2)
    }
}
