/*
 * When a guide item triggers it, builds a JSON object from two decoded key/value pairs and passes
 * it, with a decoded event name, to ΟΟoΟ0.OοOΟO in the thinkingdata analytics package, then writes
 * a debug log line.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

object FristGuideTrackAction : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }.let {
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), it)
        }
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
