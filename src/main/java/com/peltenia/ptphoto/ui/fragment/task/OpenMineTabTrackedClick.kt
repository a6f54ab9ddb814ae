/*
 * A click handler like OpenMineTabClick, except that it records a stats event first and raises the
 * separate tracked mine-switch event before playing sound 4.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab

object OpenMineTabTrackedClick : (View) -> Unit {
    override fun invoke(view: View) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        appViewModel.selectedTab.setValue(Tab.MINE)
        appViewModel.switchToMineTrackedEvent.setValue(true)
        SoundManager.playSound(4)
    }
}
