package com.peltenia.ptphoto.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.tjym.cmsrbfq.R

/** The list pages' empty state (LoadSir). */
class EmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_empty
}
