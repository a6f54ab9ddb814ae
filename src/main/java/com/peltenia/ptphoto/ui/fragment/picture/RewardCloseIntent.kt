/*
 * Adds FLAG_ACTIVITY_NEW_TASK and an int extra of 2 to the given Intent, then returns it.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

object RewardCloseIntent : (Intent) -> Intent {

    override fun invoke(intent: Intent): Intent = intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).putExtra(StringDecoder.decode("", ""), 2)
}
