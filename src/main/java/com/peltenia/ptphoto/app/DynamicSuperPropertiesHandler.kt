/*
 * Builds a fresh JSONObject of super properties each time the analytics SDK asks for them. It
 * combines AppStatsUtil values, the package name, cached KvCache values and a one-shot boolean.
 * AppStatsUtil.updateLaunchCount runs inside every call, so how often it runs depends on how often
 * the SDK requests properties.
 */
package com.peltenia.ptphoto.app

import cn.thinkingdata.analytics.TDAnalytics
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.utils.AppStatsUtil
import org.json.JSONObject

class DynamicSuperPropertiesHandler : TDAnalytics.TDDynamicSuperPropertiesHandler {
    override fun getDynamicSuperProperties(): JSONObject {
        val json = JSONObject()
        // Network type is read twice in this method, here and again under a second key.
        json.put(StringDecoder.decode("", ""), AppStatsUtil.getNetworkType())
        json.put(StringDecoder.decode("", ""), AppStatsUtil.updateLaunchCount())
        json.put(StringDecoder.decode("", ""), AppStatsUtil.daysSinceInstall())
        json.put(StringDecoder.decode("", ""), AppStatsUtil.checkEnabled())
        json.put(StringDecoder.decode("", ""), ou39fu3bfOu39f.OO0oO())
        json.put(StringDecoder.decode("", ""), YoYoApplication.getInstance().packageName)
        json.put(StringDecoder.decode("", ""), AppStatsUtil.getNetworkType())
        // Missing cache entries fall back to an empty string here and to 0 on the next line.
        json.put(StringDecoder.decode("", ""), KvCache.instance.getString(StringDecoder.decode("", ""),""))
        json.put(StringDecoder.decode("", ""), KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""),0))
        // The flag is reported as true only once, then cleared
        if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""),true)){
            json.put(StringDecoder.decode("", ""),true)
            KvCache.instance.putBoolean(StringDecoder.decode("", ""),false)
        }else{
            json.put(StringDecoder.decode("", ""),false)
        }
        return json
    }
}
