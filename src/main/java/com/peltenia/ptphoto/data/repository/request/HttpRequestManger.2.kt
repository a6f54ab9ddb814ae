package com.peltenia.ptphoto.data.repository.request

import com.peltenia.ptphoto.app.network.getApiService
import com.peltenia.ptphoto.data.model.bean.ApiResponse
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import kotlinx.coroutines.async
import kotlinx.coroutines.coroutineScope

class HttpRequestManger {

    /**
     * @describe 领取任务奖励
     */
    suspend fun getClaimBonus(taskId: Int): ApiResponse<Any> {
        return coroutineScope {
            val getConfig = async {
                getApiService().claimBonus(taskId)
            }
            getConfig.await()
        }
    }

    /**
     * @describe 领取有限金币奖励，watchAd 表示是否观看广告
     */
    suspend fun getCoinLimitedReward(watchAd: Boolean): ApiResponse<CoinRewardBean> {
        return coroutineScope {
            val answerConfig = async {
                getApiService().getCoinLimitedReward(watchAd)
            }
            answerConfig.await()
        }
    }

    /**
     * @describe 领取无限金币奖励，watchAd 表示是否观看广告
     */
    suspend fun getCoinNoLimitedReward(watchAd: Boolean): ApiResponse<CoinRewardBean> {
        return coroutineScope {
            val answerConfig = async {
                getApiService().getCoinNoLimitedReward(watchAd)
            }
            answerConfig.await()
        }
    }
}
