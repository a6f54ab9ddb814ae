/*
 * Publishes a received watch-record bean to the view model's short-drama-view LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean

class ShortDramaViewSuccess(
    private val viewModel: RequestShortVideoViewModel
) : (ShortVideoWatchRecordBean) -> Unit {
    override fun invoke(data: ShortVideoWatchRecordBean) {
        // A bean whose record list is null is dropped, so observers keep whatever value was set
        // before.
        if (data.userShortDramaRecordVOList != null) {
            viewModel.shortDramaViewLiveData().value = data
        }
    }
}
