package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.apiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CheckInResp
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.withContext

object HttpRequestManger {

    suspend fun bindAlipay(
        code: String,
        alipayOpenId: String,
        userId: String
    ): ApiResponse<UserLoginInfo> {
        return coroutineScope {
            val bindData = withContext(Dispatchers.IO) {
                apiService().bindAlipay(code, alipayOpenId, userId)
            }
            bindData
        }
    }



    suspend fun alipaySignNew(id: Int, attachAmount: Int,doubleReward:Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignNew(id,attachAmount,doubleReward)
            }
        }

    }

    suspend fun alipaySignNewV2(id: Int, attachAmount: Int,doubleReward:Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignNewV2(id,attachAmount,doubleReward)
            }
        }

    }

    suspend fun alipaySignDoubleV2(id: Int): ApiResponse<CheckInResp> {
        return coroutineScope {
            withContext(Dispatchers.IO) {
                apiService().alipaySignDoubleV2(id)
            }
        }

    }
}
