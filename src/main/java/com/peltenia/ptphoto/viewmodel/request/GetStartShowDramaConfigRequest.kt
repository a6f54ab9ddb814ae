/*
 * Fetches the start-show drama config as a suspending call and returns the BaseResponse from
 * httpRequestCoroutine unchanged.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.RecommedStartVideoConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getStartShowDramaConfigRequest():BaseResponse<RecommedStartVideoConfigBean> {
    return httpRequestCoroutine.getStartShowDramaConfig()
}
