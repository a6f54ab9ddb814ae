/*
 * Callback holding one RequestShortVideoViewModel that writes each received banner list bean into
 * its shortVideoBanners value.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.data.model.bean.ShortVideoBannerListBean

internal class ShortVideoBannerSuccess(private val viewModel: RequestShortVideoViewModel) : (ShortVideoBannerListBean) -> Unit {
    override fun invoke(bean: ShortVideoBannerListBean) {
        viewModel.shortVideoBanners.value = bean
    }
}
