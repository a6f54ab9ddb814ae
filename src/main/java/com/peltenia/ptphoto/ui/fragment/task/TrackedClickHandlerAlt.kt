/*
 * Works as a singleton (View) -> Unit handler, like TrackedClickHandler, but it skips the
 * AppStatsUtil event.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import org.json.JSONObject

// Plays the click sound, raises the shared flag and reports it to analytics
internal object TrackedClickHandlerAlt : Function1<View, Unit> {
    override fun invoke(view: View) {
        // The sound plays first, before any state is written, whereas TrackedClickHandler plays it
        // last.
        SoundManager.play(4)
        KvCache.putString(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // This is the same taskEntryClicked flag that TrackedClickHandler sets, so observers react
        // the same way to either handler.
        appViewModel().taskEntryClicked().value = true
        val jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }
}
