/*
 * Reroutes a check-in tap by performing a click on the fragment's cash amount view, reusing that
 * view's handler.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View

class CheckInClick(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.mViewBind.cashAmount.performClick()
    }
}
