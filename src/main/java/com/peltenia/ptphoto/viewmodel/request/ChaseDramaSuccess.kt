/*
 * Publishes a received watch-record bean to the view model's chase-drama LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean

class ChaseDramaSuccess(
    private val viewModel: RequestShortVideoViewModel
) : (ShortVideoWatchRecordBean) -> Unit {
    override fun invoke(data: ShortVideoWatchRecordBean) {
        // A bean whose record list is null is dropped, so observers keep the earlier value.
        if (data.userShortDramaRecordVOList != null) {
            viewModel.chaseDramaLiveData().value = data
        }
    }
}
