/*
 * Draws a dimmed layer over its whole area with a rounded transparent hole cut where the target
 * view sits, then fades in. The hole is worked out after a post, once both views have screen
 * positions. Every touch is consumed, and only a finger lift reports dismissal, when that is
 * enabled.
 */
package com.peltenia.ptphoto.ui.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.View

/**
 * Guide overlay: dims the screen except a rounded hole over a target view.
 * [show] fades it in and calls [GuideListener.finish]; a tap calls [GuideListener.onDismiss].
 */
class GuideView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : View(context, attrs) {

    interface GuideListener {
        fun finish()
        fun onDismiss()
    }

    /** Corner radius of the hole, in dp. */
    var radius = 0

    private var target: View? = null
    private var listener: GuideListener? = null
    private var touchToDismiss = true
    private val hole = RectF()
    private val clearPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        xfermode = PorterDuffXfermode(PorterDuff.Mode.CLEAR)
    }

    init {
        // With the software layer, CLEAR erases this view's own pixels, so what lies beneath shows
        // through the hole.
        setLayerType(LAYER_TYPE_SOFTWARE, null)
    }

    fun setTargetView(target: View, listener: GuideListener, touchToDismiss: Boolean = true) {
        this.target = target
        this.listener = listener
        this.touchToDismiss = touchToDismiss
    }

    fun show() {
        visibility = VISIBLE
        post {
            target?.let {
                val targetLocation = IntArray(2)
                val ownLocation = IntArray(2)
                it.getLocationOnScreen(targetLocation)
                getLocationOnScreen(ownLocation)
                // Screen positions are made relative to this view: a target at (100, 500) and this
                // view at (0, 80) give a hole starting at (100, 420).
                val left = (targetLocation[0] - ownLocation[0]).toFloat()
                val top = (targetLocation[1] - ownLocation[1]).toFloat()
                hole.set(left, top, left + it.width, top + it.height)
            }
            alpha = 0f
            animate().alpha(1f).setDuration(300).withEndAction { listener?.finish() }.start()
        }
    }

    fun dismiss() {
        // Only hides the view; no listener is called.
        visibility = GONE
    }

    override fun onDraw(canvas: Canvas) {
        canvas.drawColor(Color.parseColor("#B3000000"))
        // Converts dp to pixels: radius 8 at density 3 gives 24.
        val r = radius * resources.displayMetrics.density
        canvas.drawRoundRect(hole, r, r, clearPaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (event.action == MotionEvent.ACTION_UP && touchToDismiss) {
            listener?.onDismiss()
        }
        // Returning true keeps touches from reaching views beneath, even when tap-to-dismiss is
        // off.
        return true
    }
}
