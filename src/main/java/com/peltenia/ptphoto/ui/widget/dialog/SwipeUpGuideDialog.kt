/*
 * Shows a full-screen guide dialog that loops a PAG animation from the app assets and waits for an
 * upward swipe on the ll_step_three area. onCreate must inflate the layout before initAttr,
 * initView and smoothScreen run, because those look up views and window settings. A touch listener
 * stores the press and move positions in the four coordinate fields. On release it decides whether
 * the gesture was a swipe up, and if so it notifies the OnSwipeUpListener and then dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.View.OnTouchListener
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.LinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.libpag.PAGFile
import org.libpag.PAGView
import kotlin.math.abs

@SuppressLint("ResourceAsColor")
class SwipeUpGuideDialog constructor(context: Context,private val onBack: OnSwipeUpListener) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Touch positions from MotionEvent.x/y are relative to ll_step_three, so they are not screen
     * coordinates.
     */
    var downX = 0F
    var downY = 0F
    var moveX = 0F
    var moveY = 0F

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Makes the dialog window full screen and as large as its parent, so the guide covers the
        // whole display.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        val lp = window!!.attributes
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        window!!.attributes = lp
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        // The composition is loaded from assets under a decoded name and must be set on the view
        // before play() starts it.
        val file = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
        val pagView = findViewById<PAGView>(R.id.pag_player)
        pagView.composition = file
        pagView.setRepeatCount(-1)
        pagView.play()
        findViewById<LinearLayout>(R.id.ll_step_three).setOnTouchListener(OnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    downX = event.x
                    downY = event.y
                }

                MotionEvent.ACTION_MOVE -> {
                    moveX = event.x
                    moveY = event.y
                }

                MotionEvent.ACTION_UP -> {
                    // Mostly vertical movement going upwards counts as a swipe up
                    if (abs(moveX - downX) < abs(moveY - downY) && moveY - downY < 0) {
                        onBack?.onSwipeUp()
                        dismiss()
                    }
                }
            }
            // Returning true on ACTION_DOWN keeps the following MOVE and UP events coming to this
            // listener; otherwise the gesture could never be seen.
            return@OnTouchListener true
        })
    }

    /**
     * Applies only above API 21. It pads the root content view at the top by a dimension resource,
     * then lets the window lay out past the screen limits while the content stays below that
     * padding.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val top: ViewGroup = findViewById<View>(android.R.id.content) as ViewGroup
            // If getIdentifier finds nothing it returns 0, and getDimensionPixelSize then throws
            // Resources.NotFoundException.
            val resourceId: Int = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            top.setPadding(0, context.resources.getDimensionPixelSize(resourceId), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_swip_up_guide_view)
        initAttr()
        initView()
        smoothScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    interface OnSwipeUpListener{
        fun onSwipeUp()
    }
}
