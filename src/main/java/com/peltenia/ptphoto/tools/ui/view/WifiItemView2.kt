/*
 * Behaves exactly like WifiItemView but inflates a different layout, because the base constructors
 * call getLayoutId while inflating.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.content.Context
import android.util.AttributeSet
import com.tjym.cmsrbfq.R

open class WifiItemView2 : WifiItemView {
    constructor(context: Context) : super(context) {
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
    }

    override fun getLayoutId() =  R.layout.tools_wifi_item_view_layout2
}
