/*
 * Callback for an EcpmAvgBean result that stores the bean in the injected MutableLiveData,
 * notifying its observers, then passes a decoded string and the bean's string form after a decoded
 * prefix to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean

class EcpmAvgLiveDataSetter(private val ecpmAvgBean: MutableLiveData<EcpmAvgBean>) :(EcpmAvgBean) ->Unit{
    override fun invoke(t: EcpmAvgBean) {
        // Assigning value must happen on the main thread, because LiveData's setValue throws
        // elsewhere.
        ecpmAvgBean.value = t
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+t)
    }
}
