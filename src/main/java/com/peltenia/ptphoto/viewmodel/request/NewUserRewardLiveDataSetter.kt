/*
 * Callback for a NewUserRewardBean that publishes it through the injected MutableLiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.NewUserRewardBean

class NewUserRewardLiveDataSetter(private val newUserRewardResponse: MutableLiveData<NewUserRewardBean>) : (NewUserRewardBean) -> Unit{
    override fun invoke(t: NewUserRewardBean) {
        // This call runs before the value is stored, so observers of newUserRewardResponse are
        // notified only after it returns, the reverse of EcpmAvgLiveDataSetter's order.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+t)
        // Assigning value must happen on the main thread, because LiveData's setValue throws
        // otherwise.
        newUserRewardResponse.value = t
    }
}
