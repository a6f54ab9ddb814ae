package com.peltenia.ptphoto.cache

/** The style-18 clean flow's "scanning" step: plays, then calls back when it is done. */
interface ScanningView {
    fun start(listener: (() -> Unit)?)

    fun stopAnimation()

    fun setType(type: Int)

    fun release()

    fun setOnFinishListener(listener: () -> Unit) = start(listener)

}
