/*
 * Hides a FrameLayout on load results: only onFail acts, passing the error on and hiding the
 * layout when it is not null.
 */
package com.peltenia.ptphoto.ui.activity

import android.view.View
import android.widget.FrameLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper

class HideLayoutLoadCallback(private val layout: FrameLayout?) : AdHelper.AdLoadCallback {
    override fun onSuccess() {}

    override fun onFail(error: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), error)
        layout?.visibility = View.GONE
    }
}
