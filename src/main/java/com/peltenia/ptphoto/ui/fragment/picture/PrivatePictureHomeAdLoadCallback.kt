/*
 * Ad load callback for an optional container: a failure passes a decoded string and its message to
 * u3bfOu3bfu39f0.ΟoΟΟo and sets the container GONE unless it is null, while success changes
 * nothing.
 */
package com.peltenia.ptphoto.ui.fragment.picture

import android.view.View
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeFrameLayout
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper

// 广告加载回调：统一处理成功/失败，避免空容器残留
class PrivatePictureHomeAdLoadCallback(private val layout: ShapeFrameLayout?) :
    AdHelper.AdLoadCallback {
    override fun onFail(message: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), message)
        layout?.visibility = View.GONE
    }

    override fun onSuccess() {
        // 加载成功时无需额外调整
    }
}
