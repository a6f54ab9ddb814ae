/*
 * Ignores the clicked view, makes one utility call with two decoded strings, then sets two
 * app-wide live data values.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.app
import com.peltenia.ptphoto.utils.Tab
import kotlin.jvm.internal.Lambda

/**
 * Click handler that switches the app to the home tab.
 */
internal object NewTaskDtzzFragmentCreateObserver13 : Lambda<Unit>(1), (View) -> Unit {
    override fun invoke(view: View) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The tab is set before the flag, so anything reacting to the flag already reads Tab.HOME.
        app().tabLiveData.value = Tab.HOME
        app().boolLiveData.value = true
    }
}
