/*
 * Suspending wrapper that returns httpRequestCoroutine.getUserEcpmAvg()'s BaseResponse as is,
 * carrying the EcpmAvgBean type that EcpmAvgLiveDataSetter accepts.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.repository.request.httpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

 suspend fun fetchUserEcpmAvg():BaseResponse<EcpmAvgBean> {
     return httpRequestCoroutine.getUserEcpmAvg()
 }
