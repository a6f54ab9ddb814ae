/*
 * Horizontal ProgressBar built with the platform's horizontal style attribute. start only makes it
 * visible and leaves progress unchanged.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.ProgressBar

/** 充电页的电量水位：横向进度条，progress 为电量百分比，start 后显示。 */
class WaveLoadingView(context: Context, attrs: AttributeSet?) :
    ProgressBar(context, attrs, android.R.attr.progressBarStyleHorizontal) {

    fun start() {
        visibility = View.VISIBLE
    }
}
