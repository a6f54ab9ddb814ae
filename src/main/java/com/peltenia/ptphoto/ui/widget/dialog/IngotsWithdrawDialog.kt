/*
 * Shows a full-screen dialog with the user's ingot balance and withdrawable amount, and passes
 * withdrawal requests to a caller-supplied WithdrawCallback. onCreate sets the layout first, then
 * runs initAttr for window behaviour, initView to bind the IngotsWithdrawBean and wire taps, and
 * smoothScreen for extra layout flags. A withdrawal goes through only when the amount lies within
 * the template's min/max range and a counter in KvCache has reached 5; otherwise a toast explains
 * why. While a stored flag is still true, a guide overlay highlights one view, and dismissing that
 * overlay clears the flag.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.hjq.shape.view.ShapeImageView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.ui.widget.GuideView

import me.hgj.jetpackmvvm.ext.util.setOnclick

import toast.core.MessageHelper

@SuppressLint("ResourceAsColor")
class IngotsWithdrawDialog : BaseDialog {

    /**
     * Supplies the balance, the withdrawable amount and the template's exchange rate and extract
     * limits read by initView and the guide.
     */
    private val mData: IngotsWithdrawBean
    private val rightAnswer: Int
    private val ingotsNum: Int
    /**
     * Receives withdraw and close events; a withdrawal tap does not dismiss the dialog itself.
     */
    private val onBack: WithdrawCallback

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * From this dialog, onWithdraw's amount is canExtractYuanBaoNum as a Double, type is always 1,
     * and isChecked is true when the stored int (default 0) equals 0.
     */
    public interface WithdrawCallback{
        fun onWithdraw(amount:Double, type:Int, isChecked:Boolean)
        fun onClose()
    }

    constructor(
        context: Context, mData: IngotsWithdrawBean, rightAnswer: Int, ingotsNum:Int, onBack: WithdrawCallback
    ) : super(context, R.style.BaseDialog) {
        this.mData = mData
        this.onBack = onBack
        this.rightAnswer = rightAnswer
        this.ingotsNum = ingotsNum
    }

    /**
     * setContentView must run before initView and the guide, because both look up views by id.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_ingots_withdraw_view)
        initAttr()
        initView()
        smoothScreen()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside touches never close the dialog; only the close icon calls
        // dismiss.
        setCancelable(false) 
        setCanceledOnTouchOutside(false) 
        val layoutParams = window.getAttributes() 
        // Filling the screen lets the guide use on-screen coordinates as margins inside root_view.
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT 
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT 
        window.setAttributes(layoutParams)
    }

    private fun initView() {
        val tvWithdrawRecord = findViewById<TextView>(R.id.tv_withdraw_record)
        val imgType = findViewById<ImageView>(R.id.img_center_wx)
        val imgBtnType = findViewById<ShapeImageView>(R.id.tv_btn_right_label)
        val payHint = findViewById<TextView>(R.id.tv_center_copy)
        val tvHint = findViewById<TextView>(R.id.tv_hint)

        // A stored value of 1, or no stored value, selects the Alipay icons and hint; any other
        // value selects WeChat.
        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            imgType.setImageResource(R.drawable.icon_pay_type_alipay)
            imgBtnType.setImageResource(R.drawable.icon_pay_type_alipay)
            payHint.text = StringDecoder.decode("", "")
        } else {
            imgType.setImageResource(R.drawable.icon_pay_type_wechat)
            imgBtnType.setImageResource(R.drawable.icon_pay_type_wechat)
            payHint.text = StringDecoder.decode("", "")
        }

        val mViewParent = findViewById<ConstraintLayout>(R.id.root_view)
        val viewHighlight = findViewById<ShapeTextView>(R.id.view_highlight)

        // Assigning flags replaces every other paint flag on this TextView with the underline flag
        // alone.
        tvWithdrawRecord.paint.flags = Paint.UNDERLINE_TEXT_FLAG
        showHighLightGuide(viewHighlight, mViewParent)

        // Only notifies the caller through onClose; the dialog stays open unless the caller closes
        // it.
        setOnclick(tvWithdrawRecord){
            onBack?.onClose()
            SoundManager.playSound(4)
        }
        findViewById<ImageView>(R.id.dialog_task_reward_close).setOnClickListener {
            SoundManager.playSound(4)
            this.dismiss()
        }
        findViewById<TextView>(R.id.tv_ingots_number).text=mData.userHaveYuanBaoNum.toString()

        val headHint = findViewById<TextView>(R.id.tv_head_copy)
        val exchangeRate = mData.yuanBaoTemplate.yuanBaoExchangeRate
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + exchangeRate)
        headHint.text = StringDecoder.decode("", "") + rightAnswer + StringDecoder.decode("", "") +
                exchangeRate + StringDecoder.decode("", "")

        findViewById<TextView>(R.id.tv_wx_money).text=
            TextFormatter.formatSignificant(mData.canExtractYuanBaoNum.toString())

        // Shown while the stored counter is below 5, the same threshold that blocks withdrawal
        // further down.
        if (KvCache.getInt(StringDecoder.decode("", "")) < 5) {
            tvHint.visibility = View.VISIBLE
        }

        val llBtn = findViewById<ShapeLinearLayout>(R.id.llt_btn)
        llBtn.setOnClickListener {
            // ignore repeated taps within 1.5 s
            if (TimeUtil.shouldThrottle(1500L)) return@setOnClickListener
            val maps = HashMap<String, Any>()
            SoundManager.playSound(4)

            // Both bounds are inclusive: with min 10 and max 100, amounts of 10 and 100 pass,
            // while 9 or 101 go to the else branch.
            if (mData.canExtractYuanBaoNum >= mData.yuanBaoTemplate.extractMinAmount &&
                mData.canExtractYuanBaoNum <= mData.yuanBaoTemplate.extractMaxAmount
            ) {

                // With a counter of 4, the tap only shows a toast; at 5 or more, the withdrawal is
                // forwarded.
                if (KvCache.getInt(StringDecoder.decode("", "")) >= 5) {

                    onBack?.onWithdraw(
                        mData.canExtractYuanBaoNum.toDouble(), 1,
                        KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 0
                    )
                    maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")

                } else {
                    MessageHelper.show(StringDecoder.decode("", ""))
                }

            } else {
                // The two range checks are independent ifs, so an amount of 150 against min 10 and
                // max 100 triggers only the second one.
                if (mData.canExtractYuanBaoNum < mData.yuanBaoTemplate.extractMinAmount) {
                    // Layout and gravity are set before show so that this toast appears at the top
                    // with the custom view.
                    MessageHelper.setLayout(R.layout.custom_toast_system_maintain_view)
                    MessageHelper.setGravity(Gravity.TOP)
                    MessageHelper.show(StringDecoder.decode("", "") + mData.yuanBaoTemplate.extractMinAmount +
                            StringDecoder.decode("", ""))
                    maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "") +
                            mData.yuanBaoTemplate.extractMinAmount + StringDecoder.decode("", "")
                }

                if (mData.canExtractYuanBaoNum > mData.yuanBaoTemplate.extractMaxAmount) {
                    MessageHelper.setLayout(R.layout.custom_toast_system_maintain_view)
                    MessageHelper.setGravity(Gravity.TOP)
                    MessageHelper.show(StringDecoder.decode("", ""))
                    maps[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                }

            }

        }

    }

    private fun showHighLightGuide(
        textView: ShapeTextView,
        mViewParent: ConstraintLayout
    ) {
        // Defaults to true, so the guide appears on every open until the hint click stores false.
        val isShowDialog = KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)
        if (isShowDialog) {
            // Posting defers the work until after layout, so the target view's size and screen
            // position are known.
            textView.post {
                val layoutInflater = LayoutInflater.from(context)
                val view: View = layoutInflater.inflate(R.layout.dialog_first_ingots_guide, null)
                val guideView = view.findViewById<GuideView>(R.id.guideView)
                val hintView = view.findViewById<TextView>(R.id.tv_hint)
                // For an unscrolled view sized 200x80 and placed at screen (40,300), the rect
                // becomes (40,300,240,380), because right and bottom are shifted by the new left
                // and top.
                val rect = Rect()
                textView.getDrawingRect(rect)
                val location = IntArray(2)
                textView.getLocationOnScreen(location)
                rect.left = location[0]
                rect.top = location[1] 
                rect.right += rect.left
                rect.bottom += rect.top

                // The hint view's parent must be a RelativeLayout for this cast to succeed; its
                // top margin equals rect.bottom, placing the hint just below the highlighted view.
                val params = hintView.layoutParams as RelativeLayout.LayoutParams
                hintView.layoutParams = params.apply {
                    setMargins(0, rect.bottom, 0, 0)
                }
                // A zero balance gets a single plain text, while a nonzero balance builds a styled
                // text that includes the balance and the withdrawable amount.
                if(mData.userHaveYuanBaoNum == 0){
                    hintView.text = StringDecoder.decode("", "")
                }else{
                    val span = SpanUtils()
                    span.ΟΟoΟ0(StringDecoder.decode("", ""))
                    span.ΟΟoΟ0(mData.userHaveYuanBaoNum.toString()+StringDecoder.decode("", ""))
                    span.OoοOO(ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode("", ""))))
                    span.ΟΟoΟ0(StringDecoder.decode("", ""))
                    span.ΟΟoΟ0(StringDecoder.decode("", "") + TextFormatter
                        .formatSignificant(mData.canExtractYuanBaoNum.toString())+"")
                    hintView.text=span.oΟοOΟ()
                }
                // The overlay is attached before the target view is set and show runs, so the
                // guide draws over the dialog content.
                mViewParent.addView(view)
                // Dismissing the guide is routed through the hint's click handler, so it has the
                // same effect as tapping the hint.
                guideView.setTargetView(textView, object : GuideView.GuideListener {
                    override fun onDismiss() {
                        hintView.performClick()
                    }

                    override fun finish() {
                        hintView.visibility = View.VISIBLE
                    }
                })
                // Removes the overlay and stores false, so later openings skip the guide.
                hintView.setOnClickListener { v: View? ->
                    mViewParent.removeView(view)
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    SoundManager.playSound(4)
                }
                // Called last, after the listener and the hint's click handler are in place.
                guideView.show()
            }
        }
    }

    /**
     * Above API 21, adds flags that let the window lay out over the whole screen, including under
     * system bars.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > 21) {
            val decorView = findViewById<View>(android.R.id.content) as ViewGroup
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
