/*
 * Suspending call that returns the response of httpRequestCoroutine.getUserShortDramaView as is,
 * with the bean type ShortDramaViewSuccess accepts.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun requestUserShortDramaView(): BaseResponse<ShortVideoWatchRecordBean> {
    return httpRequestCoroutine.getUserShortDramaView()
}
