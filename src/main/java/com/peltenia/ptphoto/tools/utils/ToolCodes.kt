/*
 * Maps integer tool codes to screens: the companion holds the code constants, and navigate starts
 * the activity that matches a given code. A code that matches no branch starts nothing. Both clean
 * codes are passed on to the same clean activity.
 */
package com.peltenia.ptphoto.tools.utils

import android.content.Context
import com.peltenia.ptphoto.tools.ui.activity.AntiRubbingNetStyle13Activity
import com.peltenia.ptphoto.tools.ui.activity.CommonCleanActivityStyle18
import com.peltenia.ptphoto.tools.ui.activity.NetworkDiagnoseScanningStyle13Activity
import com.peltenia.ptphoto.tools.ui.activity.NetworkSpeedMeasureStyle13Activity

class ToolCodes {
    companion object Navigator {
        /**
         * Returns the companion object itself.
         */
        val navigator: Navigator get() = this
        const val cleanIdPrimary = 41
        const val cleanIdSecondary = 19
        const val antiRubbingId = 24
        const val speedMeasureId = 22
        const val diagnoseId = 45
        /**
         * Shares the value 19 with cleanIdSecondary, so navigate treats it as that code.
         */
        const val altStyleCleanId = cleanIdSecondary

        fun getCleanIdPrimary() = ToolCodes.cleanIdPrimary

        fun getCleanIdSecondary() = ToolCodes.cleanIdSecondary

        fun getDiagnoseId() = ToolCodes.diagnoseId

        fun getAntiRubbingId() = ToolCodes.antiRubbingId

        fun getSpeedMeasureId() = ToolCodes.speedMeasureId

        /**
         * All five codes differ, so branch order does not change which activity starts; speed
         * measure is started with false.
         */
        fun navigate(context: Context, toolCode: Int) {
            when (toolCode) {
                getAntiRubbingId() -> {
                    AntiRubbingNetStyle13Activity.start(context)
                }

                getSpeedMeasureId() -> {
                    NetworkSpeedMeasureStyle13Activity.start(context, false)
                }

                getDiagnoseId() -> {
                    NetworkDiagnoseScanningStyle13Activity.start(context)
                }

                getCleanIdPrimary() -> {
                    CommonCleanActivityStyle18.start(context, getCleanIdPrimary())
                }

                getCleanIdSecondary() -> {
                    CommonCleanActivityStyle18.start(context, getCleanIdSecondary())
                }
            }
        }
    }
}
