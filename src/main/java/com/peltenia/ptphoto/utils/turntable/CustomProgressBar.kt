/*
 * Draws a horizontal rounded progress track with a filled part and evenly spaced circular markers.
 * Each setter stores its value and calls invalidate, so onDraw recomputes every shape from
 * progress, maxProgress and markerCount on the next frame.
 */
package com.peltenia.ptphoto.utils.turntable

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import com.peltenia.ptphoto.StringDecoder

class CustomProgressBar @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : View(context, attrs, defStyleAttr) {

    /**
     * Colors are parsed once at construction; markerPaint's color is overwritten for every marker
     * drawn.
     */
    private val progressPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode("", ""))
    }
    private val backgroundPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode("", ""))
    }
    private val markerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        color = Color.parseColor(StringDecoder.decode("", ""))
    }

    private var progress = 0

    fun setProgress(value: Int) {
        progress = value
        invalidate()
    }

    private var maxProgress = 100

    fun setMaxProgress(value: Int) {
        maxProgress = value
        invalidate()
    }

    private var markerCount = 3

    fun setMarkerCount(value: Int) {
        markerCount = value
        invalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)

        val width = width
        // Track and fill occupy the middle half of the height, from height/4 to 3*height/4, with
        // corner radius height/2.
        val height = height
        // The filled width is width scaled by progress/maxProgress: width 400, progress 30, max
        // 100 gives 120.
        val progressWidth = (width * progress).toFloat() / maxProgress

        // 绘制背景
        canvas.drawRoundRect(
            RectF(0f, height / 4f, width.toFloat(), (height * 3) / 4f),
            height / 2f,
            height / 2f,
            backgroundPaint
        )

        // 绘制进度
        canvas.drawRoundRect(
            RectF(0f, height / 4f, progressWidth, (height * 3) / 4f),
            height / 2f,
            height / 2f,
            progressPaint
        )

        // 绘制标记点
        val markerSpacing = (width - height / 2f) / markerCount
        // Spacing is width minus height/2 divided by markerCount, so the last marker sits at width
        // - height/2: width 400, height 40 and three markers give x of about 126.7, 253.3 and 380.
        repeat(markerCount) {
            val x = markerSpacing * (it + 1)
            // A marker at or left of the filled end takes the progress color, one beyond it the
            // background color.
            markerPaint.color = if (x > progressWidth) backgroundPaint.color else progressPaint.color
            // Radius height/2 makes markers span the full view height, twice the track's
            // thickness.
            canvas.drawCircle(x, height / 2f, height / 2f, markerPaint)
        }
    }
}
