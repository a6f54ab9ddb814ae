/*
 * Success callback that publishes the fetched ShortVideoListBean into the view model's every-day
 * random ad short drama LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

internal class EveryDayRandomAdShortDramaSuccess(private val model: RequestShortVideoViewModel) :
    (ShortVideoListBean) -> Unit {
    override fun invoke(p1: ShortVideoListBean) {
        // Setting value directly, rather than posting it, requires calling this on the main
        // thread.
        model.everyDayRandomAdShortDramaLiveData().value = p1
    }
}
