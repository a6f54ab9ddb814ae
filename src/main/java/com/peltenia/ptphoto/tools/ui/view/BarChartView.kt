/*
 * setChartData replaces both lists and invalidates the view. onDraw then gives each value an equal
 * slot of the width and draws its bar and its label there. The animate and styles arguments are
 * never read.
 */
package com.peltenia.ptphoto.tools.ui.view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.util.AttributeSet
import android.view.View

/** 七日柱状图（步数、充电次数）：每个值一根柱子，按最大值缩放，下方是日期。 */
class BarChartView(context: Context, attrs: AttributeSet?) : View(context, attrs) {
    private val barPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.parseColor("#2972FE") }
    private val textPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.DKGRAY
        textSize = 24f
        textAlign = Paint.Align.CENTER
    }
    var values: List<Double> = emptyList()
        private set
    var labels: List<String> = emptyList()
        private set

    /** styles（颜色等文字样式）这里不用 */
    fun setChartData(values: List<Double>, labels: List<String>, animate: Boolean, styles: List<String>) {
        this.values = values
        this.labels = labels
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        if (values.isEmpty()) return
        // A maximum of zero or less falls back to 1.0, so the division is defined. For example,
        // values [2, 4] draw bars at half and full height.
        val max = values.maxOrNull()?.takeIf { it > 0 } ?: 1.0
        val slot = width.toFloat() / values.size
        // Keeps 1.5 text heights free at the bottom for the labels, which is 36 px with the 24 px
        // text size.
        val bottom = height - textPaint.textSize * 1.5f
        values.forEachIndexed { i, v ->
            val left = slot * i + slot / 4
            // Each bar fills the middle half of its slot. With a width of 700 and seven values the
            // slot is 100, so bar 0 runs from 25 to 75.
            canvas.drawRect(left, bottom - (bottom * (v / max)).toFloat(), left + slot / 2, bottom, barPaint)
            labels.getOrNull(i)?.let { canvas.drawText(it, slot * i + slot / 2, height - textPaint.textSize / 3, textPaint) }
        }
    }
}
