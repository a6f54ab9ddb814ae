/*
 * Each call starts a new coroutine on the main dispatcher and returns at once. runCatching
 * swallows any failure and the result is discarded, so callers get nothing back.
 */
package com.peltenia.ptphoto.utils.sf

import com.peltenia.ptphoto.data.repository.request.productModeConfigAnswerConfig
import kotlinx.coroutines.MainScope
import kotlinx.coroutines.launch

/**
 * 产品模式：启动时向服务端查询产品模式配置
 */
class SfModeUtils private constructor() {

    fun setQueryProductPattern() {
        MainScope().launch {
            runCatching { productModeConfigAnswerConfig() }
        }
    }

    companion object {
        private val single by lazy { SfModeUtils() }

        @JvmStatic
        fun getInstance() = single
    }
}
