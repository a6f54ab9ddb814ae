/*
 * Success callback that stores seven values from bean.shortDramaConfigVO in KvCache, each under
 * its own decoded key, and then hands the whole bean to the view model's shortPlayConfig.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.ShortPlayConfigBean
import com.peltenia.ptphoto.StringDecoder

internal class ShortPlayConfigSuccess(private val viewModel: RequestShortVideoViewModel) : (ShortPlayConfigBean) -> Unit {
    override fun invoke(bean: ShortPlayConfigBean) {
        // Three counts are written with putInt and four flags with putBoolean.
        KvCache.putInt(StringDecoder.decode("", ""), bean.shortDramaConfigVO.adUnlockDramaNum)
        KvCache.putBoolean(StringDecoder.decode("", ""), bean.shortDramaConfigVO.isChooseDramaBanner)
        KvCache.putBoolean(
            StringDecoder.decode("", ""),
            bean.shortDramaConfigVO.isTab12ExtractBannerShow
        )
        KvCache.putBoolean(
            StringDecoder.decode("", ""),
            bean.shortDramaConfigVO.isTab18ExtractBannerShow
        )
        KvCache.putBoolean(StringDecoder.decode("", ""), bean.shortDramaConfigVO.isShowLastView)
        KvCache.putInt(StringDecoder.decode("", ""), bean.shortDramaConfigVO.noAdDramaNum)
        KvCache
            .putInt(StringDecoder.decode("", ""), bean.shortDramaConfigVO.closeButtonAppearCountdown)
        // Set only after every KvCache write above has been issued.
        viewModel.shortPlayConfig.value = bean
    }
}
