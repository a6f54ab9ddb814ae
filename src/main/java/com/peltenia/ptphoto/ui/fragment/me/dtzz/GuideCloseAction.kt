/*
 * Click handler for the guide overlay: it writes false to the key-value cache first, then sets the
 * guide layout to GONE so it no longer takes space.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

/**
 * 引导关闭动作
 */
internal class GuideCloseAction(private val fragment: DtzzMineFragment) : Function1<View, Unit> {
    override fun invoke(view: View) {
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
        fragment.mViewBind.guideLayout.visibility = View.GONE
    }
}
