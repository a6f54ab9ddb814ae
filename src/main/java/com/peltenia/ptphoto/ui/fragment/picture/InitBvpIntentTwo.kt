/*
 * Returns the passed Intent after adding FLAG_ACTIVITY_NEW_TASK and an extra holding the
 * fragment's pageType as read on each call.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

class InitBvpIntentTwo(private val fragment: PrivatePictureHome3Fragment) : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent =
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(StringDecoder.decode("", ""), fragment.pageType)
}
