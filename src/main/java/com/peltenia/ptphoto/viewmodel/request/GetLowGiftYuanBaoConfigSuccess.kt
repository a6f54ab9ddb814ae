/*
 * Handles a loaded config: it keeps the type it was built with, passes type and bean to
 * u3bfOu3bfu39f0.ΟoΟΟo, then hands both to viewModel.applyLowGiftYuanBao.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean

internal class GetLowGiftYuanBaoConfigSuccess(
    private val type: Int,
    private val viewModel: RequestMineViewModel
) : (LowGiftYuanBaoBean) -> Unit {

    override fun invoke(bean: LowGiftYuanBaoBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + "$type" + StringDecoder.decode("", "") + bean)

        // The stored type goes through unchanged, because this callback does no mapping of its
        // own.
        viewModel.applyLowGiftYuanBao(
            type, bean
        )
    }
}
