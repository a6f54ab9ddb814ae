package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

//获取视频组件
suspend fun RequestHomeViewModel.fetchHomeData(pageSize: Int) =
    httpRequestCoroutine.getHomeVideoData(sourceType, pageSize,enabled)
