/*
 * Handles a successful reward status response by storing a boolean in KvCache and then passing the
 * status, after a decoded prefix, to u3bfOu3bfu39f0.ΟoΟΟo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.NewPeopleRewardBean

class NewPeopleRewardStatusSuccess {
    operator fun invoke(bean: NewPeopleRewardBean) {
        // Only status 1 stores false; any other value, such as 0 or 2, stores true.
        if (bean.status == 1){
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
        }else{
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean.status)
    }
}
