/*
 * Reads and writes boolean flags in a named MMKV store.
 */
package com.peltenia.ptphoto.app.util

import com.tencent.mmkv.MMKV
import com.peltenia.ptphoto.StringDecoder

object FlagStore {
    /**
     * Returns false when the key has never been written.
     */
    fun isEnabled(): Boolean {
        return MMKV.mmkvWithID(
            StringDecoder.decode("")
        )
            .decodeBool(StringDecoder.decode(""), false)
    }

    /**
     * The key is a decoded prefix with the id appended, so each id gets its own entry.
     */
    fun setFlag(id: Int, value: Boolean) {
        MMKV.mmkvWithID(StringDecoder.decode("")).encode(StringDecoder.decode("") + id, value)
    }
}
