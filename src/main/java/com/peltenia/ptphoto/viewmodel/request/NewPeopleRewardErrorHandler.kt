/*
 * Failure callback for the new-people reward request: it forwards the error message, then sets a
 * cached flag to true.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

import me.hgj.jetpackmvvm.network.AppException

/**
 * 领取新人引导任务
 */
object NewPeopleRewardErrorHandler : (AppException) -> Unit {

    /**
     * A null error.message is concatenated as the text "null".
     */
    override fun invoke(error: AppException) {
        //失败回调
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error.message)
        KvCache.putBoolean(StringDecoder.decode("", ""), true)
    }
}
