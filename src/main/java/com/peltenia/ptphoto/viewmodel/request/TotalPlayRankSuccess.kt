/*
 * Publishes each received rank list to the view model's total-play-rank LiveData, with no null
 * check.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

class TotalPlayRankSuccess(
    private val viewModel: RequestShortVideoViewModel
) : (ShortVideoListBean) -> Unit {
    override fun invoke(data: ShortVideoListBean) {
        viewModel.totalPlayRankLiveData().value = data
    }
}
