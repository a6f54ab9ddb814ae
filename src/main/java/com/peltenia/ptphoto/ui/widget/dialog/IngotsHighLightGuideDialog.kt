/*
 * Shows a full-screen, undimmed dialog that spotlights a caller-supplied target view through
 * GuideView and points at it with a pulsing hand icon. onCreate sets the layout first so that
 * initView's findViewById calls can find the views; initAttr sizes the window before them. When
 * GuideView calls finish, the hand appears and starts an endless scale animation, which is kept in
 * handAnimator so dismiss can stop it. Tapping tv_click notifies the BackListener, plays a sound
 * and closes the dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.utils.RxTimer

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("ResourceAsColor")
class IngotsHighLightGuideDialog(context: Context, private val mTagView: View, private val mShowTripContent: Boolean, private val onBack: BackListener) : BaseDialog(context, R.style.BaseDialogTransparent) {

    /**
     * Set only by addHandGuideAnimation; dismiss cancels it, because its animators repeat forever
     * and would otherwise keep running.
     */
    private var handAnimator: AnimatorSet? = null

    /**
     * Called only from the tv_click handler, not when GuideView's onDismiss closes the dialog.
     */
    interface BackListener {
        fun onDismissed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_get_ingots)
        initAttr()
        initView()
    }

    override fun dismiss() {
        handAnimator?.cancel()
        super.dismiss()
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {

        val guideView = findViewById<GuideView>(R.id.guideView)
        val tvClick = findViewById<TextView>(R.id.tv_click)
        val ivHint = findViewById<TextView>(R.id.iv_hint)
        if (mShowTripContent) {
            // The hint shows only after a 1000 ms delay; the empty error callback ignores timer
            // failures.
            RxTimer.delay(1000L).subscribe({
                ivHint.visibility = View.VISIBLE
                val spanUtils = SpanUtils().append(StringDecoder.decode("", "")).append(StringDecoder.decode("", "")).setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", "")))).append(StringDecoder.decode("", ""))
                ivHint.text = spanUtils.create()
            }, {})
        } else {
            ivHint.visibility = View.GONE
        }
        val ivHand = findViewById<ImageView>(R.id.iv_hand)
        // Place the hand icon just below the highlighted target view
        mTagView.post {
            // Posting defers this until the target is laid out. The drawing rect supplies width
            // and height, and the screen location then shifts it, e.g. a 200x100 view at (40, 300)
            // becomes 40,300,240,400 when unscrolled.
            val mRect = Rect()
            mTagView.getDrawingRect(mRect)
            val location = IntArray(2)
            mTagView.getLocationOnScreen(location)
            mRect.left = location[0]
            mRect.top = location[1]
            mRect.right += mRect.left
            mRect.bottom += mRect.top
            val layoutParams = ivHand.layoutParams as RelativeLayout.LayoutParams
            // The left margin is a fixed 146 dp whatever the target's x; the top is the target's
            // bottom plus 8 dp, e.g. 400 + 8 dp.
            layoutParams.setMargins(DensityUtil.dp2px(context, 146f), mRect.bottom + DensityUtil.dp2px(context, 8f), 0, 0)
            ivHand.layoutParams = layoutParams
        }
        guideView.radius = 7
        guideView.setTargetView(mTagView, object : GuideView.GuideListener {
            override fun onDismiss() {
                dismiss()
            }

            // The hand stays hidden until GuideView reports finish.
            override fun finish() {
                ivHand.visibility = View.VISIBLE
                addHandGuideAnimation(ivHand)
            }

        }, true)

        guideView.show()
        setOnclickNoRepeat(tvClick) {
            onBack.onDismissed()
            SoundManager.playSound(4)
            dismiss()
        }
    }

    /**
     * Each axis scales 1 → 1.15 → 1 over 500 ms and repeats forever. bringToFront draws the hand
     * above the guide overlay.
     */
    fun addHandGuideAnimation(ivHand: ImageView) {
        ivHand.visibility = View.VISIBLE
        val mAnimatorSet = AnimatorSet()
        val scaleX = ObjectAnimator.ofFloat(ivHand, View.SCALE_X, 1f, 1.15f, 1.0f)
        scaleX.repeatCount = ValueAnimator.INFINITE
        val scaleY = ObjectAnimator.ofFloat(ivHand, View.SCALE_Y, 1f, 1.15f, 1.0f)
        scaleY.repeatCount = ValueAnimator.INFINITE
        mAnimatorSet.setDuration(500)
        mAnimatorSet.interpolator = DecelerateInterpolator()
        mAnimatorSet.play(scaleX).with(scaleY)
        ivHand.bringToFront()
        mAnimatorSet.start()
        handAnimator = mAnimatorSet
    }

    /**
     * 初始化 Dialog 属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setBackgroundDrawableResource(R.color.transparent)
        window?.setDimAmount(0f)
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        // layoutInDisplayCutoutMode exists only from API 28; SHORT_EDGES lets the window extend
        // into a display cutout.
        if (Build.VERSION.SDK_INT >= 28) {
            attributes?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = attributes
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Lays content out behind the status bar so that screen coordinates from
        // getLocationOnScreen line up with the dialog's own layout.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
    }

}
