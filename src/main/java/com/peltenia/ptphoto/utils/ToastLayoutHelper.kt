/*
 * Shows a centred reward toast through MessageHelper, choosing the layout and the text form from a
 * numeric type code.
 */
package com.peltenia.ptphoto.utils

import android.text.SpannableString
import android.view.Gravity

import com.tjym.cmsrbfq.R

import toast.core.MessageHelper

object ToastLayoutHelper {
    /**
     * Returns the object itself, so instance.showRewardToast and a direct call do the same thing.
     */
    val instance get() = this

    fun showRewardToast(text: String?, spannableText: SpannableString, type: Int) {
        MessageHelper.setGravity(Gravity.CENTER)
        // 根据类型选择居中吐司的布局和文本
        when (type) {
            1 -> {
                MessageHelper.setLayoutRes(R.layout.custom_center_toast_task_award)
                MessageHelper.setText(text)
            }
            2 -> {
                MessageHelper.setLayoutRes(R.layout.custom_center_toast_video_double)
                MessageHelper.setText(text)
            }
            3, 5, 6 -> {
                MessageHelper.setLayoutRes(R.layout.custom_center_toast_video_withdraw)
                MessageHelper.setText(spannableText)
            }
            4, 7, 8 -> {
                MessageHelper.setLayoutRes(R.layout.custom_center_toast_more_withdraw)
                MessageHelper.setText(spannableText)
            }
            9 -> {
                MessageHelper.setLayoutRes(R.layout.custom_center_toast_answer_bonus)
                MessageHelper.setText(text)
            }
        }
    }
}
