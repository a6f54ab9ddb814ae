/*
 * Acts as a singleton click handler that can be used wherever a (View) -> Unit is expected, and it
 * ignores the view it is given.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.Tab

// Switches to the "mine" tab
internal object MineTabClickHandler : (View) -> kotlin.Unit {
    override operator fun invoke(view: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The selected tab is set to MINE before the mineTabSelected flag is raised, and sound 4
        // plays only after both updates.
        appViewModel().selectedTab().value = Tab.MINE
        appViewModel().mineTabSelected().value = true
        SoundManager.play(4)
    }
}
