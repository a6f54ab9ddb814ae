package com.peltenia.ptphoto.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.tjym.cmsrbfq.R

/** The list pages' error state (LoadSir). */
class ErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_error
}
