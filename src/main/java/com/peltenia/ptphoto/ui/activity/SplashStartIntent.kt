/*
 * Returns a function that sets one boolean extra to true on an Intent and returns that same
 * Intent.
 */
package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

/**
 * 为Intent添加布尔型额外参数
 */
fun SplashStartIntent(): (Intent) -> Intent {
    return { intent -> 
        intent.putExtra(StringDecoder.decode("", ""), true)
        intent
    }
}
