/*
 * Runs for a guide layer item: it fills a JSON object with two key–value pairs, sends it with an
 * event name through an analytics call, then writes a debug log line. The item argument is never
 * read.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

internal object ShowFristGuideLogger : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        val properties = JSONObject()
        // JSONObject.put replaces an existing key, so if both decoded keys were equal only the
        // second pair would remain.
        properties.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        properties.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            properties
        )
        android.util.Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
