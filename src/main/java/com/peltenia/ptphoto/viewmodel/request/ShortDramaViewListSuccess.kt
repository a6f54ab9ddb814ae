/*
 * Callback bound to one RequestShortVideoViewModel; each call overwrites shortDramaList.value with
 * the received bean.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoListBean

internal class ShortDramaViewListSuccess(private val viewModel: RequestShortVideoViewModel) : (ShortVideoListBean) -> Unit {
    override fun invoke(bean: ShortVideoListBean) {
        viewModel.shortDramaList.value = bean
    }
}
