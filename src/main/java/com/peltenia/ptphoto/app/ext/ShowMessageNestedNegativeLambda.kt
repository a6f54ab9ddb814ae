/*
 * Adapts a no-argument negative action into a dialog callback; the dialog argument goes unused.
 */
package com.peltenia.ptphoto.app.ext

import com.afollestad.materialdialogs.MaterialDialog

internal class ShowMessageNestedNegativeLambda(private val negativeAction: () -> Unit) : kotlin.Function1<MaterialDialog, Unit> {
    override fun invoke(dialog: MaterialDialog) {
        negativeAction()
    }

}
