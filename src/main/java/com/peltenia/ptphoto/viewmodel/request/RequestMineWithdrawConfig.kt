/*
 * Wraps the repository call in a parameterless suspend function object, so it can be passed
 * wherever a suspend () -> BaseResponse is expected.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

/**
 * Loads the withdraw configuration of the "mine" page.
 */
internal object RequestMineWithdrawConfig : suspend () -> BaseResponse<MineWithdrawBean?> {
    override suspend fun invoke(): BaseResponse<MineWithdrawBean?> {
        // The body type is nullable, so callers must handle a null payload.
        return httpRequestCoroutine.getMineWithdrawConfig()
    }
}
