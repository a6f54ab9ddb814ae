/*
 * On click, stores false under a decoded key in KvCache and sets the fragment's guide layout to
 * GONE.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.view.View

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.databinding.FragmentMineBinding

/**
 * 引导点击后不再提示
 */
class GuideDismissLambda(private val fragment: MineFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        KvCache.putBoolean(StringDecoder.decode("", ""), false)
        fragment.mViewBind.guideLayout.visibility = View.GONE
    }
}
