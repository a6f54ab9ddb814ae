/*
 * Success callback that stores each received ShortVideoListBean in the view model's
 * startShowDramaLiveData, replacing the previous value.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

class RequestShortVideoViewModelGetStartShowDrama2(private val viewModel: RequestShortVideoViewModel) :
    Function1<ShortVideoListBean, Unit> {
    override fun invoke(it: ShortVideoListBean) {
        viewModel.startShowDramaLiveData.value=it
    }

}
