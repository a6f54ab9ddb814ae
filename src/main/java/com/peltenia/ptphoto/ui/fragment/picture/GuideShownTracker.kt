/*
 * When invoked, ignores the guide item and builds a JSON object from two decoded key-value pairs.
 * It passes that object, with a decoded event name, to a method in the cn.thinkingdata.analytics
 * package, then writes a debug log line.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer.EasyGuideLayerItem
import org.json.JSONObject

/**
 * 引导教程：上报埋点事件并打印日志
 */
object GuideShownTracker : (EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayerItem) {
        val eventData = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""),
                StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), eventData)
        Log.d(StringDecoder.decode("", ""),
            StringDecoder.decode("", ""))
    }
}
