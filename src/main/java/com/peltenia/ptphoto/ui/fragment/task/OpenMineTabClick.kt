/*
 * A click handler that selects the mine tab in the shared app view model, raises the mine-switch
 * event and then plays sound number 4 through SoundManager.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.Tab

object OpenMineTabClick: (View) -> Unit {
    override fun invoke(view: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        appViewModel.selectedTab.setValue(Tab.MINE)
        appViewModel.switchToMineEvent.setValue(true)
        SoundManager.playSound(4)
    }
}
