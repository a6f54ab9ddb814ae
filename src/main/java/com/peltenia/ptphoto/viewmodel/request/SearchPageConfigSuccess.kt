/*
 * Success callback that stores the loaded SearchPageConfigBean in the view model's search page
 * config LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.SearchPageConfigBean

internal class SearchPageConfigSuccess(private val model: RequestShortVideoViewModel) :
    (SearchPageConfigBean) -> Unit {
    override fun invoke(p1: SearchPageConfigBean) {
        // A direct value assignment, so this must run on the main thread.
        model.searchPageConfigLiveData().value = p1
    }
}
