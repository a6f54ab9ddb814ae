/*
 * Singleton click handler that, unless TimeUtil.shouldThrottle(500L) says to throttle, switches
 * the shared app state to the MINE tab, sets showMine to true and plays sound 4.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appState
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.utils.Tab

/**
 * @Description 点击后切换到我的tab
 */
object ApprovalMineTabClickListener : (View) -> Unit {
    override fun invoke(it: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
        // Returning here skips both state updates and the sound.
        if (TimeUtil.shouldThrottle(500L)) {
            return;
        }
        appState().selectedTab.value = Tab.MINE
        appState().showMine.value = true
        SoundManager.playSound(4)
    }
}
