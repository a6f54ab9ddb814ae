/*
 * Reads two strings from KvCache into private fields and returns them. Each fetch overwrites its
 * field, so clearCache only blanks them until the next fetch.
 */
package com.peltenia.ptphoto.app.util

import com.peltenia.ptphoto.StringDecoder

object StringCache {
    /**
     * Exposes the object itself as a static field for Java callers.
     */
    @JvmField val instance = this
    /**
     * Goes through fetchCachedValue, so every call re-reads storage instead of using the stored
     * field.
     */
    fun getTitle() = fetchCachedValue()
    private var cachedValue: String = "" // 缓存的值
    private var lastValue: String = ""
    fun fetchCachedValue(): String {
        // If getString returns null, toString yields the text "null" rather than throwing.
        cachedValue = KvCache.getString(StringDecoder.decode(""), StringDecoder.decode("")).toString()
        return cachedValue

    }

    fun fetchLastValue(): String {
        lastValue = KvCache.getString(StringDecoder.decode(""), StringDecoder.decode("")).toString()
        return lastValue

    }

    fun clearCache() {
        cachedValue = ""
        lastValue = ""
    }
}
