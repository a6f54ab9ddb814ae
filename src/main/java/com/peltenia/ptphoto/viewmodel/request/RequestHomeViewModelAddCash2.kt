/*
 * Success callback that publishes the result into the LiveData; setting value requires the main
 * thread.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData

/**
 * 请求成功回调
 */
class RequestHomeViewModelAddCash2(private val resp: MutableLiveData<Any>): ((Any) -> Unit) {
    override fun invoke(it: Any) {
        resp.value = it
    }
}
