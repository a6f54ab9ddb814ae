/*
 * Handles a successful other-reward request: the bean is appended to a decoded string for
 * u3bfOu3bfu39f0.ΟoΟΟo and is then written into the LiveData given at construction.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.LotteryResultBean

internal class AddLowGiftYuanBaoOtherRewardSuccess(
    private val newUserRewardResponse: MutableLiveData<LotteryResultBean>
) : (LotteryResultBean) -> Unit {

    override fun invoke(bean: LotteryResultBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
        // LiveData value must be set on the main thread, and observers of newUserRewardResponse
        // then receive this bean.
        newUserRewardResponse.value = bean
    }
}
