/*
 * Banner ad callback for an optional container: dismissal and failure each pass a decoded string
 * plus the result flag or message to u3bfOu3bfu39f0.ΟoΟΟo, then set the container GONE.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeFrameLayout
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper

// 处理广告关闭/失败的统一回调：隐藏占位布局，避免出现空盒子
class PrivatePictureHomeBannerCallback(private val layout: ShapeFrameLayout?) :
    AdHelper.AdBannerCallback {
    override fun onAdDismissed(bean: EcpmBean?, result: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), result)
        layout?.visibility = View.GONE
    }

    override fun onAdFailed(message: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), message)
        layout?.visibility = View.GONE
    }

    /**
     * Clicks, eCPM reports and close events leave the container as it is.
     */
    override fun onAdClick2() {
    }

    override fun onEcpmReceived(bean: EcpmBean?) {
    }

    override fun onAdClosed() {
    }
}
