/*
 * On click, asks the fragment to check the pending check-in, then reports attribution event 4.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View

import com.peltenia.ptphoto.app.util.AttributionApi

class CheckInPendingClick(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.checkPendingCheckIn()
        AttributionApi.reportEvent(4)
    }
}
