/*
 * Click handler that switches the app-wide selected tab to HOME, logs a stats event and reports
 * attribution event 4.
 */
package com.peltenia.ptphoto.ui.fragment.approval

import android.view.View

import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.Tab

/**
 * As an object, one shared instance serves every view it is attached to.
 */
object HomeTabClick : (View) -> Unit {
    override fun invoke(view: View) {
        appViewModel().selectedTab().setValue(Tab.HOME)
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AttributionApi.reportEvent(4)
    }
}
