package com.peltenia.ptphoto.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.tjym.cmsrbfq.R

/** The list pages' loading state (LoadSir). */
class LoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_loading
}
