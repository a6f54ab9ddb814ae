/*
 * Success callback for receive-Wx: it publishes the result to LiveData, then triggers getWxTaskNew
 * on the view model.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData

import com.peltenia.ptphoto.data.model.bean.ReceiveWxBean

class ReceiveWxSuccessHandler(private val receiveWxResp: MutableLiveData<ReceiveWxBean>, private val viewModel: RequestHomeViewModel) : (ReceiveWxBean) -> Unit {

    override fun invoke(data: ReceiveWxBean) {
        // setValue must run on the main thread.
        receiveWxResp.value = data
        viewModel.getWxTaskNew()
    }
}
