/*
 * On a failed request for yesterday's hot rank, clears the view model's rank LiveData to null and
 * passes the exception message to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

class YesterdayHotRankErrorCallback(private val model: RequestShortVideoViewModel) : ((AppException) -> Unit) {
    override fun invoke(e: AppException) {
        // Observers must handle null here, because it replaces any list shown before.
        model.yesterdayHotRankLiveData.value = null
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
