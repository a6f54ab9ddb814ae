/*
 * Reports how ad SDK initialisation ended. Both callbacks measure the milliseconds since the
 * shared startTime holder, write a boolean to KvCache (true on success, false on failure) and send
 * a three-entry JSONObject through u39fu39fou39f0.ΟΟoΟ0.OοOΟO. Failure also passes the raw map to
 * AppStatsUtil.
 */
package com.peltenia.ptphoto.app

import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.yoyo.ad.ads.GmReportUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.utils.AppStatsUtil
import kotlin.jvm.internal.Ref
import kotlin.math.abs
import org.json.JSONObject

/**
 * startTime is a holder that is read when a callback fires, so the caller can set its element
 * after constructing this object.
 */
class AdReportCallback(private val startTime: Ref.LongRef) : GmReportUtils.ReportCallback {

    override fun adSdkInitSuccess(adNum: Int, time: Long) {
        KvCache.instance.putBoolean(StringDecoder.decode("", ""),true)
        // Time elapsed since SDK initialisation started
        val ads = abs(System.currentTimeMillis() - startTime.element)
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The duration is stored as a string, for example "250", not as a number.
        json.put(StringDecoder.decode("", ""), "$ads")
        json.put(StringDecoder.decode("", ""), "")
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
    }

    override fun adFailed(map: MutableMap<String?, String?>?) {
        KvCache.instance.putBoolean(StringDecoder.decode("", ""),false)
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map);
        val ads = abs(System.currentTimeMillis() - startTime.element)
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        json.put(StringDecoder.decode("", ""), "$ads")
        // The third entry holds the failure map here, where the success path puts an empty string.
        json.put(StringDecoder.decode("", ""), map)
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
    }
}
