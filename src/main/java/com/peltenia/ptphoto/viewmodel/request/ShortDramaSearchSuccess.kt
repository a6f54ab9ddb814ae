/*
 * Publishes every search result bean to shortDramaSearchLiveData without filtering, while search
 * failures leave that LiveData as it is.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SearchShortVideoResultBean

class ShortDramaSearchSuccess(private val viewModel: RequestShortVideoViewModel) :
    (SearchShortVideoResultBean) -> Unit {
    override fun invoke(bean: SearchShortVideoResultBean) {
        viewModel.shortDramaSearchLiveData().value = bean
    }
}
