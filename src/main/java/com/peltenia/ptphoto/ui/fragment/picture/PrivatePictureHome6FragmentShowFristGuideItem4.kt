/*
 * Guide-layer item callback that builds a JSON object of two key/value pairs, then passes an event
 * name and that object to an analytics call and writes a debug log line. Every key, value, event
 * name and log text comes from StringDecoder.ΟΟoΟ0.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

object PrivatePictureHome6FragmentShowFristGuideItem4 : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        // Report the guide event to analytics
        val properties = JSONObject().apply {
            put(
                StringDecoder.ΟΟoΟ0("", ""),
                StringDecoder.ΟΟoΟ0("", "")
            )
            put(
                StringDecoder.ΟΟoΟ0("", ""),
                StringDecoder.ΟΟoΟ0("", "")
            )
        }

        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.ΟΟoΟ0("", ""), properties)
        Log.d(StringDecoder.ΟΟoΟ0("", ""), StringDecoder.ΟΟoΟ0("", ""))
    }
}
