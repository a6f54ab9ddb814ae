/*
 * Success handler for the notice config: passes the NoticeConfigResp's string form to
 * u3bfOu3bfu39f0.ΟoΟΟo, then the response object to the listener, skipped when null.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.notification.bean.NoticeConfigResp

class NoticeConfigSuccess(private val listener: RequestConfigViewModel.NoticeConfigListener?):(NoticeConfigResp)->Unit{
    override fun invoke(resp: NoticeConfigResp) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resp)

        listener?.onSuccess(resp)
    }
}
