/*
 * Reads yes/no switches from the shared KvCache store, each under a key built by
 * StringDecoder.decode. Each getter reads the store again on every call, so a value written to
 * KvCache shows up on the next call. The init block runs once, when the object is first used,
 * before any getter returns.
 */
package com.peltenia.ptphoto.network

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

object FeatureFlags {
    var expiryTime: Long = 0
        private set
    var cachedTimestamp: Long = 0

    fun isWifiScanEnabled(): Boolean {
        return KvCache.instance.getBoolean(StringDecoder.decode("", ""))
    }

    fun isBackgroundEnabled(): Boolean {
        return KvCache.instance.getBoolean(StringDecoder.decode("", ""))
    }

    /**
     * None of the getters read state that this method could touch, since they read only KvCache.
     */
    fun setTrackingEnabled(enabled: Boolean) {
        // Intentionally does nothing.
    }

    fun isLocationEnabled(): Boolean {
        return KvCache.instance.getBoolean(StringDecoder.decode("", ""))
    }

    /**
     * True when either stored flag is set. Because of the || operator, the second key is read only
     * when the first lookup gives false.
     */
    fun isMediaAccessEnabled(): Boolean {
        val kv = KvCache.instance
        return kv.getBoolean(StringDecoder.decode("", "")) || kv.getBoolean(StringDecoder.decode("", ""))
    }

    /**
     * Returns the same stored value as isWifiScanEnabled.
     */
    fun isScanAllowed(): Boolean {
        return isWifiScanEnabled()
    }

    /**
     * Runs once, when the object is first initialised, so the decode work here happens before the
     * first getter call completes.
     */
    init {
        // The results of these calls are not kept.
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
        StringDecoder.decode("", "")
    }
}
