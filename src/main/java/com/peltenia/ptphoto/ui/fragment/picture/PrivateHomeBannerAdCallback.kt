/*
 * Banner ad callback that reacts only to dismissal and failure: both pass a value to the same
 * utility call and hide the container, while close, eCPM and click events do nothing.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeFrameLayout
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

/**
 * 私人图片首页的广告回调。
 * 这里只负责隐藏广告容器。
 */
class PrivateHomeBannerAdCallback(
    private val layout: ShapeFrameLayout?
) : AdHelper.AdBannerCallback {

    // 记录状态后隐藏容器。
    override fun onAdDismissed(ecpmBean: EcpmBean, needAd: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), needAd)
        // The container is hidden whatever needAd is; the flag only reaches the utility call.
        layout?.visibility = View.GONE
    }

    // 失败时记录信息并隐藏容器。
    override fun onAdFailed(msg: String) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
        layout?.visibility = View.GONE
    }

    /**
     * Closing leaves the container visible; only dismissal or failure hides it.
     */
    override fun onAdClosed() = Unit

    override fun onEcpmReceived(ecpmBean: EcpmBean) = Unit

    override fun onAdClick2() = Unit
}
