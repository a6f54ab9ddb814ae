/*
 * Suspending wrapper that returns the BaseResponse of httpRequestCoroutine.getShortPlayConfig()
 * unchanged, taking no parameters and adding no handling.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortPlayConfigBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine

import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun fetchShortPlayConfig(): BaseResponse<ShortPlayConfigBean> =
    httpRequestCoroutine.getShortPlayConfig()
