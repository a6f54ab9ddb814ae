/*
 * Writes each received FlopBean into the MutableLiveData supplied by the caller. Setting value
 * this way requires the main thread.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.peltenia.ptphoto.data.model.bean.FlopBean

class FlopConfigSuccess(private val resp: MutableLiveData<FlopBean>) :
    (FlopBean) -> Unit {
    override fun invoke(bean: FlopBean) {
        resp.value = bean
    }
}
