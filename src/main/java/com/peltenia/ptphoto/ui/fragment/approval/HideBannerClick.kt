/*
 * Click handler that hides the fragment's banner as GONE, freeing its layout space, and reports
 * attribution event 4.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View

import com.peltenia.ptphoto.app.util.AttributionApi

class HideBannerClick(private val fragment: VideoApprovalFragment) : (View) -> Unit {
    override fun invoke(view: View) {
        fragment.mViewBind.banner.visibility = View.GONE
        AttributionApi.reportEvent(4)
    }
}
