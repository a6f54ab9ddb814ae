/*
 * Suspends while fetching the resident notice configuration through httpRequestCoroutine; the
 * BaseResponse is returned as is, so error checking is left to the caller.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestResidentNoticeConfig(): BaseResponse<ResidentNoticeConfigBean> {
    return httpRequestCoroutine.getResidentNoticeConfig()
}
