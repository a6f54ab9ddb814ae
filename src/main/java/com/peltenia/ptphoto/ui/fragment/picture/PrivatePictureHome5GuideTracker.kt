/*
 * Reports a guide event when invoked for a guide item. It builds a JSON params object holding two
 * entries, passes it with an event name to the analytics call, then writes a debug log. The item
 * argument itself is not read, so every call sends the same data.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

internal object PrivatePictureHome5GuideTracker : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(easyGuideLayerItem: EasyGuideLayer.EasyGuideLayerItem) {
        val params = JSONObject()
        // JSONObject.put replaces the value of an existing key, so these two keys must differ for
        // both entries to be sent.
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
