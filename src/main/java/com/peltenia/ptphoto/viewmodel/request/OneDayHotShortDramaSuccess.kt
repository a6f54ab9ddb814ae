/*
 * Success callback that publishes a hot short drama page to the view model's LiveData, but only
 * when it carries records.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean

internal class OneDayHotShortDramaSuccess(private val model: RequestShortVideoViewModel) :
    (ShortVideoWatchRecordBean) -> Unit {
    override fun invoke(p1: ShortVideoWatchRecordBean) {
        // A result whose userShortDramaRecordVOList is null is dropped, so the LiveData keeps its
        // previous value and observers are not notified.
        if (p1.userShortDramaRecordVOList != null) {
            model.oneDayHotShortDramaLiveData().value = p1
        }
    }
}
