/*
 * A click handler that switches the shared app view model to the home tab. It sets the selected
 * tab first, then fires the home-switch event.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.utils.Tab

object OpenHomeTabClick: (View) -> Unit {
    override fun invoke(view: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        appViewModel.selectedTab.setValue(Tab.HOME)
        appViewModel.switchToHomeEvent.setValue(true)
    }
}
