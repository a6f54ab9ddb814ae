/*
 * Ad load callback that does nothing on success and, on failure, passes the message to a utility
 * call and hides the ad container.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeFrameLayout
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper

/**
 * 私人图片首页的广告加载回调。
 */
class PrivateHomeAdLoadCallback(private val layout: ShapeFrameLayout?) : AdHelper.AdLoadCallback {
    override fun onSuccess() = Unit

    override fun onFail(msg: String) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), msg)
        // With a null layout nothing is hidden.
        layout?.visibility = View.GONE
    }
}
