/*
 * Calling NoticeConfigRequest() in a coroutine suspends on httpRequestCoroutine.getNoticeConfig()
 * and returns its BaseResponse<NoticeConfigResp>, adding no handling of its own.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

object  NoticeConfigRequest{
    suspend operator fun invoke(): BaseResponse<NoticeConfigResp> =
        httpRequestCoroutine.getNoticeConfig()
}
