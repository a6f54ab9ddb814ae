/*
 * Builds a JSON object from two decoded key and value pairs and passes it, with a decoded string,
 * to OοOΟO. It then writes one debug log line under a decoded tag.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer

import org.json.JSONObject

internal val ShowFristGuideLogAction: (EasyGuideLayer.EasyGuideLayerItem) -> Unit = {
    val json = JSONObject()
    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
    Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
}
