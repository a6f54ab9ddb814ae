package mineViewModel.view

/** The style-18 clean flow's "scanned" step: plays, then calls back when it is done. */
interface ScannedView {
    fun start(listener: (() -> Unit)?)

    fun stop()

    fun setType(type: Int)

    fun release()

    fun setButtonText(text: String)

    fun setOnFinishListener(listener: () -> Unit) = start(listener)

}
