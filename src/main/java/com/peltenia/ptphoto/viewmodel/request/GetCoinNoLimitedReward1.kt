/*
 * Asks the coroutine HTTP client for the non-limited coin reward, passing the watchAd flag through
 * and returning its response.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.repository.request.getHttpRequestCoroutine
import me.hgj.jetpackmvvm.network.BaseResponse

internal suspend fun getCoinNoLimitedReward(watchAd: Boolean): BaseResponse<CoinRewardBean> =
    getHttpRequestCoroutine().getCoinNoLimitedReward(watchAd)
