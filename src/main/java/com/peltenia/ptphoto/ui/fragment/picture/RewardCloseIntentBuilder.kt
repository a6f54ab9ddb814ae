/*
 * Adds FLAG_ACTIVITY_NEW_TASK and an int extra of 2 under a decoded key, then returns the same
 * Intent it received.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

/**
 * 激励广告关闭后跳转页面所用的 Intent 配置
 */
object RewardCloseIntentBuilder : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            .putExtra(StringDecoder.decode("", ""), 2)
        return intent
    }

}
