/*
 * Reads one stored integer from KvCache on each call, or 0 when nothing is stored. The key comes
 * from StringDecoder, and the single instance is created lazily.
 */
package com.peltenia.ptphoto.utils.sf

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

/**
 * 审核模式与安全模式：公共配置下发后 AdConfigManager 存下的审核开关
 */
class AtModeAndStModeUtils private constructor() {

    fun getIsAuditAndSecurity(): Int = KvCache.getInt(StringDecoder.decode("", ""), 0)

    companion object {
        private val single by lazy { AtModeAndStModeUtils() }

        @JvmStatic
        fun getInstance() = single
    }
}
