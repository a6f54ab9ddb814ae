/*
 * Handles a successful resident notice config response by passing the bean's string form, after a
 * decoded prefix, to u3bfOu3bfu39f0.ΟoΟΟo and then handing the bean to the ConfigCallback.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.notification.bean.ResidentNoticeConfigBean

class ResidentNoticeConfigSuccess(private val noticeConfigListener: RequestConfigViewModel.ConfigCallback) {

    operator fun invoke(bean: ResidentNoticeConfigBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
        // This runs after the call above, so the callback is reached only if that call returns
        // normally.
        noticeConfigListener.onSuccess(bean)
    }

}
