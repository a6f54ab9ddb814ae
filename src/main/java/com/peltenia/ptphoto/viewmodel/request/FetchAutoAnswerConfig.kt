package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

//自动答题配置
suspend fun RequestHomeViewModel.fetchAutoAnswerConfig() = httpRequestCoroutine.getAutoAnswerConfig()
