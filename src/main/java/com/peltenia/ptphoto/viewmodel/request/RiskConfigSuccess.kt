/*
 * Handles a successful risk config response by passing the bean's string form, after a decoded
 * prefix, to u3bfOu3bfu39f0.ΟoΟΟo and then giving the bean to the optional RiskConfigCallback.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.antifraud.bean.RiskConfigBean

class RiskConfigSuccess(private val iRiskConfigListener: RequestConfigViewModel.RiskConfigCallback?){

    operator fun invoke(bean: RiskConfigBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
        // A null callback is skipped by the safe call, which leaves the call above as the only
        // effect.
        iRiskConfigListener?.onSuccess(bean)
    }

}
