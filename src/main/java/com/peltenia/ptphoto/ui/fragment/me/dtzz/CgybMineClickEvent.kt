/*
 * Click handler that hands a decoded event name and a two-field JSON object to a call in
 * cn.thinkingdata.analytics, then raises the shared clicked flag.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.sharedViewModel
import com.peltenia.ptphoto.app.util.KvCache
import org.json.JSONObject

object CgybMineClickEvent : (View) -> Unit {
    override fun invoke(view: View) {
        val data = JSONObject()
        data.put(
            StringDecoder.decode("", ""),
            KvCache.instance.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        )
        data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), data)

        // This is set only after that call returns, so observers of clickedEvent react after the
        // event call.
        sharedViewModel().clickedEvent().value = true
    }
}
