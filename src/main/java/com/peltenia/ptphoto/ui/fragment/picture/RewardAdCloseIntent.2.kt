package com.peltenia.ptphoto.ui.fragment.picture

import android.content.Intent
import com.peltenia.ptphoto.StringDecoder

val RewardAdCloseIntent: (Intent) -> Intent = {
    it.apply {
        // 添加标志，使新的 Activity 在新的任务栈中启动
        addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        putExtra(StringDecoder.decode("", ""), 2)
    }
}
