/*
 * Fetches one page of home videos, sending the view model's sourceType as the page number and its
 * enabled flag as isEnabel.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import me.hgj.jetpackmvvm.network.BaseResponse

 internal suspend fun RequestHomeViewModel.getHomeData0( pageSize: Int): BaseResponse<ArrayList<HomeVideoEntity.RespData>>{
    return httpRequestCoroutine.getHomeVideoData0(page = sourceType, pagesize = pageSize,isEnabel = enabled)
}
