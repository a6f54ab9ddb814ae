/*
 * Click handler for the mine fragment's guide overlay. It stores false in KvCache under the key
 * from StringDecoder.decode, then sets guideLayout to GONE.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.view.View
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.fragment.me.ttdnj.TtdnjMineFragment

private class GuideCloseClickListener(
    private val fragment: TtdnjMineFragment
) : Function1<View, Unit> {
    override fun invoke(view: View) {
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
        fragment.mViewBind.guideLayout.visibility = View.GONE
    }
}
