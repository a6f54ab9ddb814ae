/*
 * Publishes a successful chase-rank result by setting yesterdayChaseRankLiveData to the received
 * bean. Assigning value directly needs the main thread.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

class YesterdayChaseRankSuccessCallback(val model: RequestShortVideoViewModel) : ((ShortVideoListBean) -> Unit) {
    override fun invoke(bean: ShortVideoListBean) {
        model.yesterdayChaseRankLiveData.value = bean
    }
}
