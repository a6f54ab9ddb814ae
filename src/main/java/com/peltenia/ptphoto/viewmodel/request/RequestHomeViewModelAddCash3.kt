/*
 * Failure callback that stores the AppException itself in the Any-typed LiveData, so observers
 * must tell errors from results by type.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

class RequestHomeViewModelAddCash3(private val resp: MutableLiveData<Any>) : ((AppException) -> Unit) {
    override fun invoke(e: AppException) {
        resp.value = e
        // Passes decoded text and the exception message to u3bfOu3bfu39f0.ΟoΟΟo.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
    }
}
