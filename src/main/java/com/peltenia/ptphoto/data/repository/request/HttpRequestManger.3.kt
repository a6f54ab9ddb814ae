package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.AbTestConfigBean
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HttpRequestManger {

    // 获取提现配置
    suspend fun getMineWithdrawConfig(): ApiResponse<MineWithdrawBean> {
        return coroutineScope {
            val getConfig = async {
                getApiService().getMineWithdrawConfig()
            }
            getConfig.await()
        }
    }

    // 获取提现配置2
    suspend fun getMineWithdrawTwoConfig(): ApiResponse<MineWithdrawBean> {
        return coroutineScope {
            val getConfig = async {
                getApiService().getMineWithdrawTwoConfig()
            }
            getConfig.await()
        }
    }

    // 获取答题配置
    suspend fun getNewUserInfo(): ApiResponse<AbTestConfigBean> {
        return coroutineScope {
            val answerConfig = async {
                getApiService().getAnswerConfig()
            }
            answerConfig.await()
        }
    }
}
