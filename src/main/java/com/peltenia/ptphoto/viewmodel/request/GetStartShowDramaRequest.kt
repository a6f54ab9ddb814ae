/*
 * Suspending wrapper that passes the page and filter arguments, in the same order, to
 * httpRequestCoroutine.getStartShowDrama and returns its BaseResponse of ShortVideoListBean as is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun getStartShowDramaRequest(pageNum: Int, pageSize: Int, commonConfigId: Int, startType: Int)
        :BaseResponse<ShortVideoListBean> {
            return httpRequestCoroutine.getStartShowDrama(pageNum,pageSize,commonConfigId,startType)
}
