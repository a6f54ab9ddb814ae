/*
 * Reports a guide-layer event: it fills a fresh JSON object with two decoded key/value pairs,
 * passes it with a decoded event name to the analytics call, then writes a debug log line.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

/**
 * 引导层的埋点上报。
 */
class GuideTrackingLogger: (EasyGuideLayer.EasyGuideLayerItem) -> Unit{
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        // A new object on each invoke, so no data carries over between reports.
        val eventJson = JSONObject()
        eventJson.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        eventJson.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        // Runs only after both entries are put, so the payload is complete when sent.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            eventJson
        )
        Log.d(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
    }
}
