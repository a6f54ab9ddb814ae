/*
 * Handles a LowGiftYuanBao config response: it numbers the rewards, stores two KvCache flags,
 * stamps the requested type on the bean and publishes it to the shared LiveData.
 */
package com.peltenia.ptphoto.viewmodel.request

import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean

class LowGiftYuanBaoConfigSuccess constructor(type : Int,lowGiftYuanBaoLiveData: MutableLiveData<LowGiftYuanBaoBean>) : (LowGiftYuanBaoBean) -> Unit {
    private val type = type
    private val lowGiftYuanBaoLiveData = lowGiftYuanBaoLiveData
    override fun invoke(bean: LowGiftYuanBaoBean) {
        for (i in bean.lowGiftYuanBaoRewardList.indices) {
            // Ids become 1-based list positions, so a three-item list gets ids 1, 2 and 3,
            // replacing any ids the bean already held.
            bean.lowGiftYuanBaoRewardList[i].id = i + 1
        }

        //模板为null时按关闭处理
        KvCache.putBoolean(StringDecoder.decode("", ""),
                bean.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) //1开，否则关

        bean.type=type
        lowGiftYuanBaoLiveData.value=bean

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode(
                        "", ""), StringDecoder.decode(
                        "", "") + bean)

        // A userRewardStatus of 0 stores false under this key; any other value stores true.
        if (bean.userRewardStatus == 0) {
            KvCache.putBoolean(StringDecoder.decode("", ""), false)
        } else {
            KvCache.putBoolean(StringDecoder.decode("", ""), true)
        }
    }
}
