/*
 * Handles a guide layer item by building a JSON object with two decoded key-value pairs, sending
 * it to the analytics call, then writing a debug log line.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

internal class PrivatePictureHome1FragmentShowFristGuideItem4 : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {
    override fun invoke(p1: EasyGuideLayer.EasyGuideLayerItem) {
        JSONObject().let {
            it.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            it.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // The object is sent only after both put calls have filled it; the item argument is
            // never read.
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), it)
        }
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""));
    }
}
