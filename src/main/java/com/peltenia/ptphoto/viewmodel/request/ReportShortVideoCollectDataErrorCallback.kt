/*
 * Handles a failed collect report for one short drama: it sets the view model's collect result to
 * false, publishes the drama id app-wide, and passes the exception message to
 * u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.app
import me.hgj.jetpackmvvm.network.AppException

class ReportShortVideoCollectDataErrorCallback(private val model: RequestShortVideoViewModel,private val shortDramaId:Long) : ((AppException) -> Unit) {
    override fun invoke(e: AppException) {
        model.collectResultLiveData.value = false 
        // The id is published on failure as well, so observers of the shared LiveData can tell
        // which drama the false result belongs to.
        app.shortDramaIdLiveData.value = shortDramaId
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "") + e.message)
    }
}
