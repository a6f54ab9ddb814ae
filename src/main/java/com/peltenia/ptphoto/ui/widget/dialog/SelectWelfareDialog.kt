/*
 * Shows a full-screen dialog that the user cannot cancel. It offers three reward options whose
 * texts come from a WxTaskNewBean, alongside a formatted amount and the cached user nickname.
 * onCreate sets the layout, then adjusts the window, binds the views and clicks, and finally pads
 * the content. Picking an option or closing passes an index to the OnWelfareSelectedListener,
 * records tracking and dismisses. dismiss also stops the looping hand animation kept in
 * handAnimator.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.KeyEvent
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.WxTaskNewBean
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.HashMap

/**
 * mWxTaskNewBean may be null, and every read of it uses a safe call, so the dialog still builds
 * without it.
 */
class SelectWelfareDialog(context: Context, private val mAmount: Int, private val mWxTaskNewBean: WxTaskNewBean?, private val onBack: OnWelfareSelectedListener) : BaseDialog(context, R.style.BaseDialog) {
    /**
     * Cleared at the start of each option click.
     */
    private val reports: MutableMap<String, String> = HashMap()
    /**
     * Holds the running hand animation so dismiss can cancel it; it stays null until
     * addHandGuideAnimation runs.
     */
    private var handAnimator: AnimatorSet? = null

    /**
     * A fun interface, so callers can pass a lambda; it receives 1 to 3 from the buttons, or
     * defaultConfigNum from the close icon.
     */
    fun interface OnWelfareSelectedListener {
        fun onSelected(index: Int)
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window exists here because onCreate calls this after setContentView.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.decorView.setPadding(0, 0, 0, 0)
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        window.statusBarColor = Color.TRANSPARENT
        window.navigationBarColor = Color.TRANSPARENT
        // Together with onKeyDown, this leaves only the close icon and the three buttons able to
        // dismiss the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        // The display-cutout field exists only from API 28, so older devices skip it.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params
    }


    private fun initViewAndData() {
        val ivDismiss = findViewById<ImageView>(R.id.iv_close)
        val tvTypeTop = findViewById<TextView>(R.id.tv_type_top)
        val tvTypeMiddle = findViewById<TextView>(R.id.tv_type_middle)
        val tvTypeBottom = findViewById<TextView>(R.id.tv_type_bottom)
        val tvAmount = findViewById<TextView>(R.id.tv_amount)
        val nickName = findViewById<TextView>(R.id.tv_account)

        val tvTopSpan = findViewById<TextView>(R.id.tv_top)
        val tvTopSubSpan = findViewById<TextView>(R.id.tv_top_sub)
        val tvMiddleSpan = findViewById<TextView>(R.id.tv_middle)
        val tvMiddleSubSpan = findViewById<TextView>(R.id.tv_middle_sub)
        val tvBottomSpan = findViewById<TextView>(R.id.tv_bottom)
        val tvBottomSubSpan = findViewById<TextView>(R.id.tv_bottom_sub)


        // The builder gets the formatted mAmount, a 40 dp AbsoluteSizeSpan and then a decoded
        // string, and its result becomes tvAmount's text.
        val spannableStringBuilder = SpanUtils()
        spannableStringBuilder.ΟΟoΟ0(TextFormatter.formatAmount(mAmount.toString()))
        spannableStringBuilder.OoοOO(AbsoluteSizeSpan(40, true))
        spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
        tvAmount.text = spannableStringBuilder.oΟοOΟ()

        setOnclickNoRepeat(ivDismiss) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            AttributionApi.track(4)
            // If the bean or defaultConfigNum is null, no index is reported, but the dialog still
            // dismisses.
            mWxTaskNewBean?.defaultConfigNum?.let { onBack.onSelected(it) }
            dismiss()
        }


        // The top, middle and bottom rows read the bean's fields numbered 1, 2 and 3 in turn.
        tvTopSpan.text = TextFormatter.highlightKeywords(mWxTaskNewBean?.mainText1, StringDecoder.decode("", ""), mWxTaskNewBean?.mainTextPoint1.toString())
        tvTopSubSpan.text = mWxTaskNewBean?.subText1
        tvTypeTop.text = mWxTaskNewBean?.buttonText1

        tvMiddleSpan.text = TextFormatter.highlightKeywords(mWxTaskNewBean?.mainText2, StringDecoder.decode("", ""), mWxTaskNewBean?.mainTextPoint2.toString())
        tvMiddleSubSpan.text = mWxTaskNewBean?.subText2
        tvTypeMiddle.text = mWxTaskNewBean?.buttonText2

        tvBottomSpan.text = TextFormatter.highlightKeywords(mWxTaskNewBean?.mainText3, StringDecoder.decode("", ""), mWxTaskNewBean?.mainTextPoint3.toString())
        tvBottomSubSpan.text = mWxTaskNewBean?.subText3
        tvTypeBottom.text = mWxTaskNewBean?.buttonText3

        //获取个人信息回显昵称
        val userInfo = KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
        nickName.text = userInfo?.nickName
        // A single handler serves all three buttons, and the clicked view's id picks the index.
        setOnclickNoRepeat(tvTypeTop, tvTypeMiddle, tvTypeBottom) {
            reports.clear()
            // For example, the bottom button yields 3, the middle yields 2, and any other id, here
            // the top button, falls through to 1.
            val index = when (it.id) {
                R.id.tv_type_bottom -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    3
                }

                R.id.tv_type_middle -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    2
                }

                else -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    1
                }
            }
            // The listener runs before dismiss, so it receives the index while the dialog is still
            // showing.
            onBack.onSelected(index)
            AttributionApi.track(4)
            dismiss()
        }
        //获取手mm所在的控件
        val ivHand = findViewById<ImageView>(R.id.iv_hand)
        addHandGuideAnimation(ivHand)
    }


    private fun smoothScreen() {
        // 设置透明状态栏,这样才能让 ContentView 向上
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // android.R.id.content is the container that holds the inflated layout.
            val content = findViewById<View>(android.R.id.content) as ViewGroup
            // ContentView 设置一个顶部 padding
            content.setPadding(0, context.resources.getDimensionPixelSize(context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))), 0, 0)
            // These flags let the content extend over the full screen, while the top padding above
            // keeps it below the top edge.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Each cycle scales the view from 1.0 up to 1.15 and back on both axes, so it pulses without
     * distortion.
     */
    private fun addHandGuideAnimation(targetView: ImageView) {
        targetView.visibility = View.VISIBLE
        // 1. Create the ObjectAnimator for scaleX
        val sineAnimator = ObjectAnimator.ofFloat(
            targetView,
            View.SCALE_X,
            1.0f, 1.15f, 1.0f // Scale up by 15% and then return to normal
        ).apply {
            repeatCount = ObjectAnimator.INFINITE // Loop indefinitely
        }

        // 2. Add a similar animation for scaleY to maintain proportional scaling
        val scaleYAnimator = ObjectAnimator.ofFloat(
            targetView,
            View.SCALE_Y,
            1.0f, 1.15f, 1.0f // Scale up by 15% and then return to normal
        ).apply {
            repeatCount = ObjectAnimator.INFINITE // Loop indefinitely
        }

        // 3. Create an AnimatorSet to play multiple animations simultaneously
        val animatorSet = AnimatorSet().apply {
            // The 500 ms duration applies to each child animator, so one pulse lasts 500 ms.
            // Because both children repeat forever, the set never ends by itself.
            duration = 500
            interpolator = DecelerateInterpolator()
            // Play scaleX and scaleY animations together
            play(sineAnimator).with(scaleYAnimator)
        }
        // Moves the hand above its sibling views so the pulse is drawn on top.
        targetView.bringToFront()
        // 4. Start the animation
        animatorSet.start()
        handAnimator = animatorSet
    }

    override fun dismiss() {
        // Cancelling before super.dismiss stops the infinite animators on every dismissal path.
        handAnimator?.cancel()
        super.dismiss()
    }

    /**
     * setContentView must come first, because initAttr and initViewAndData both rely on the window
     * and views it creates.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_select_welfare_type)

        initAttr()
        initViewAndData()
        smoothScreen()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // Only the first back-key event is consumed, which logs an event and keeps the dialog
        // open; repeats from a held key go to super.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.repeatCount == 0) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            return true
        }
        return super.onKeyDown(keyCode, event)
    }

    override fun show() {
        super.show()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        // Records in application state that this gift-choice dialog is the current screen.
        YoYoApplication.instance.homePress = HomePress.wechat_gift_choice_dialog
    }
}
