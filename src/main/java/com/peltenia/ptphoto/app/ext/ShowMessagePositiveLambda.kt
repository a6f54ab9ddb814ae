/*
 * Wraps a no-argument positive action as a dialog callback, ignoring the dialog passed on invoke.
 */
package com.peltenia.ptphoto.app.ext

import com.afollestad.materialdialogs.MaterialDialog

internal class ShowMessagePositiveLambda(private val positiveAction: () -> Unit) : kotlin.Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        positiveAction()
    }
}
