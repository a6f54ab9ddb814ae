package mineViewModel.view

/** The style-18 clean flow's "cleaning" step: plays, then calls back when it is done. */
interface CleaningView {
    fun play(listener: (() -> Unit)?)

    fun stopAnimation()

    fun release()

    fun applyCleanType(cleanType: Int)

    fun setOnFinishListener(listener: () -> Unit) = play(listener)

}
