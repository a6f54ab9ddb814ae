/*
 * On success, passes a decoded string with the received IngotsWithdrawBean appended to
 * u3bfOu3bfu39f0.ΟoΟΟo, then publishes the bean through the application's ingotsWithdrawConfig
 * holder.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.yoYoApplication
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean

class IngotsWithdrawConfigSuccess : (IngotsWithdrawBean) -> Unit {
    override fun invoke(bean: IngotsWithdrawBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode(
                        "", ""), StringDecoder.decode(
                        "", "") + bean)
        yoYoApplication().ingotsWithdrawConfig.value = bean
    }
}
