/*
 * Fetches one page of hot short dramas for a group through httpRequestCoroutine. pageNum, pageSize
 * and groupId are forwarded unchanged, in that order.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

suspend fun oneDayHotShortDramaRequest(pageNum: Int, pageSize: Int,groupId:Int): BaseResponse<ShortVideoWatchRecordBean> = httpRequestCoroutine.getOneDayHotShortDrama(pageNum, pageSize,groupId)
