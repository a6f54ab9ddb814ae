/*
 * Publishes the info bean to shortDramaInfoLiveData only when userShortDramaRecordVOList is
 * non-null. Otherwise observers keep whatever value was there before.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoWatchRecordBean

class ShortDramaInfoSuccess(private val viewModel: RequestShortVideoViewModel) :
    (ShortVideoWatchRecordBean) -> Unit {
    override fun invoke(bean: ShortVideoWatchRecordBean) {
        bean.userShortDramaRecordVOList?.let { viewModel.shortDramaInfoLiveData().value = bean }
    }
}
