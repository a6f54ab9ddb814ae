/*
 * Guide-layer callback that ignores its item, builds a two-entry JSON payload from decoded
 * strings, sends it under a decoded event name to the analytics call, then writes a debug log.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

object TxPrivatePictureHomeFragmentShowFristGuideItem4  : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        val jsonObject = JSONObject()
        // Keys and values come from StringDecoder at run time, so the payload's contents cannot be
        // read from this code.
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
