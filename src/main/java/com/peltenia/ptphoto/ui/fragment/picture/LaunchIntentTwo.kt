/*
 * Does the same as LaunchIntentOne: adds the new-task flag and puts the fragment's entryType as an
 * extra.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

/**
 * 从私人图片首页跳转时，以新任务启动并带上当前分类。
 */
class LaunchIntentTwo(private val fragment: JmPrivatePictureHomeFragment1) : (Intent) -> Intent {
    override fun invoke(intent: Intent): Intent {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        // entryType is read at call time, not when this object is built.
        return intent.putExtra(StringDecoder.decode("", ""), fragment.entryType)
    }
}
