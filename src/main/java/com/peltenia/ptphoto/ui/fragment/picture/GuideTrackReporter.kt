package com.peltenia.ptphoto.ui.fragment.picture

import android.util.Log
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.EasyGuideLayer
import org.json.JSONObject

/**
 * Guide track reporter – sends an analytics event for the guide and logs it.
 * Kotlin SAM: (EasyGuideLayer.EasyGuideLayerItem) -> Unit
 */
object GuideTrackReporter : (EasyGuideLayer.EasyGuideLayerItem) -> Unit {

    override fun invoke(item: EasyGuideLayer.EasyGuideLayerItem) {
        val jsonObject = JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        Log.d(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
