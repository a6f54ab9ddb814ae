/*
 * Success callback for the V2 double sign request: it holds the view model it was built with, logs
 * the CheckInResp, then publishes it through checkInV2 for observers.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.CheckInResp

class AlipaySignDoubleV2Success(private val viewModel: RequestHomeViewModel) : (CheckInResp) -> Unit {

    override fun invoke(resp: CheckInResp) {
        // log the response under a tag
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + resp)
        viewModel.checkInV2.value = resp
    }
}
