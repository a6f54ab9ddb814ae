/*
 * Success callback that first passes the response's text to u3bfOu3bfu39f0.ΟoΟΟo, then assigns the
 * response to the view model's checkIn value.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.CheckInResp

/**
 * 请求成功回调
 */
class RequestHomeViewModelAlipaySignDouble2(private val viewModel: RequestHomeViewModel) : ((CheckInResp) -> Unit) {
    override fun invoke(resp: CheckInResp) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + resp.toString()
        )
        viewModel.checkIn.value = resp
    }
}
