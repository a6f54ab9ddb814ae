/*
 * Handles a successful collect report by setting the view model's collect result to true and
 * publishing the drama id through the app-wide LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.app.app

class ReportShortVideoCollectDataSuccessCallback(private val model: RequestShortVideoViewModel,private val shortDramaId:Long) : ((Any) -> Unit) {
    override fun invoke(o: Any) {
        model.collectResultLiveData.value = true
        app.shortDramaIdLiveData.value = shortDramaId
    }
}
