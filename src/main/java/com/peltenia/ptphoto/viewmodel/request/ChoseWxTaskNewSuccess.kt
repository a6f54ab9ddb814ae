/*
 * Success handler that publishes each response into a caller-owned MutableLiveData for its
 * observers.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean

class ChoseWxTaskNewSuccess(private val wxTaskNewResp: MutableLiveData<WxTaskNewBean>) :
    (WxTaskNewBean) -> Unit {
    override fun invoke(resp: WxTaskNewBean) {
        // Setting value directly must run on the main thread, as LiveData requires.
        wxTaskNewResp.value = resp
    }
}
