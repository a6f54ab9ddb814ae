package com.peltenia.ptphoto.ui.widget.dialog

import android.view.View
import android.widget.TextView
import com.peltenia.ptphoto.ui.widget.GuideView

/** Check-in guide: shows the hint once the highlight is up; a tap closes the guide dialog. */
class CheckInHighLightGuideListener(
    private val hint: TextView,
    private val dialog: CheckInHighLightGuideDialog
) : GuideView.GuideListener {
    override fun finish() {
        hint.visibility = View.VISIBLE
    }

    override fun onDismiss() {
        dialog.dismiss()
    }
}
