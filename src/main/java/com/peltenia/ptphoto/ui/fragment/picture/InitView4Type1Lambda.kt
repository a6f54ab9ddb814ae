/*
 * Stores 1 and the fragment's current pictureType under decoded keys and returns the same intent,
 * so calls can be chained.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent

import com.peltenia.ptphoto.StringDecoder

internal class InitView4Type1Lambda(private val fragment: GqysPictureHomeApprovalFragment) :
    (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        intent.putExtra(StringDecoder.decode("", ""), 1)
        return intent.putExtra(StringDecoder.decode("", ""), fragment.pictureType)
    }
}
