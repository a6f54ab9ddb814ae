package com.peltenia.ptphoto.app.weight.loadCallBack

import com.kingja.loadsir.callback.Callback
import com.tjym.cmsrbfq.R

/** LoadSir state pages: loading, error (its text in error_text), empty. */
class LoadingCallback : Callback() {
    override fun onCreateView() = R.layout.layout_loading
}

class ErrorCallback : Callback() {
    override fun onCreateView() = R.layout.layout_error
}

class EmptyCallback : Callback() {
    override fun onCreateView() = R.layout.layout_empty
}
