/*
 * Publishes a successful hot-rank result by setting yesterdayHotRankLiveData to the received bean.
 * Assigning value directly needs the main thread.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

class YesterdayHotRankSuccessCallback(val model: RequestShortVideoViewModel) : ((ShortVideoListBean) -> Unit) {
    override fun invoke(bean: ShortVideoListBean) {
        model.yesterdayHotRankLiveData.value = bean 
    }
}
