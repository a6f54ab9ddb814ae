/*
 * Success callback that writes each RecommedStartVideoConfigBean into the view model's
 * startShowDramaConfigLiveData; because it assigns LiveData's value, invoke must run on the main
 * thread.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.RecommedStartVideoConfigBean

class RequestShortVideoViewModelGetStartShowDramaConfig2(private val viewModel: RequestShortVideoViewModel)
    : Function1<RecommedStartVideoConfigBean, Unit> {
    override fun invoke(it: RecommedStartVideoConfigBean) {
        viewModel.startShowDramaConfigLiveData.value=it
    }

}
