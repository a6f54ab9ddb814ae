/*
 * Acts as a view click action that clears a cached guide flag and hides the fragment's guide view
 * in one step.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

/**
 * 隐藏引导视图
 */
internal class HideGuideAction(private val fragment: XmztsMineFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        // The flag is set to false under the key that StringDecoder returns, before the view is
        // hidden.
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
        fragment.mViewBind.guideView.visibility = View.GONE
    }
}
