/*
 * Handles a failed getHomeData request. It passes the error code and message to
 * u3bfOu3bfu39f0.ΟoΟΟo, then publishes a failed, empty list state with the message and refresh
 * flag to homeVideo.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.network.state.ListState
import com.peltenia.ptphoto.home.play.entity.HomeVideoEntity
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.network.AppException

internal class RequestHomeViewModelGetHomeDataError(
    private val isRefresh: Boolean,
    private val viewModel: RequestHomeViewModel
) :
    Function1<AppException, Unit> {

    override fun invoke(it: AppException) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it.errCode + "+" + it.errorMsg)
        val listState2 : ListState<HomeVideoEntity.RespData> = ListState(false, it.errorMsg, isRefresh, items = arrayListOf())
        // sourceType is not advanced on failure, so a retry requests the same page.
        viewModel.homeVideo.value = listState2

    }
}
