/*
 * Handles a guide-layer item callback by sending one analytics event with a two-property JSON
 * payload, then writing a debug log line; the item is not read.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

internal object GuideItemClickLogger : (EasyGuideLayer.Item) -> Unit {

    override fun invoke(item: EasyGuideLayer.Item) {
        // If both decoded keys were equal, JSONObject.put would let the second value overwrite the
        // first.
        val props = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        // The decoded event name and the props object go to the thinkingdata analytics call.
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), props)
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
