/*
 * Shows a full-screen dialog that the user cannot cancel, in one of two modes chosen by mType. A
 * value of 0 shows the double layout with mNumer as "+value". Any other value shows the relive
 * layout, where a six-second countdown runs on the confirm button. onCreate sets the content view
 * before initAttr adjusts the window and initViewAndData looks up the views, so every findViewById
 * finds its view. Confirm calls mCallBack.onRelive and dismisses, close only dismisses, and in
 * relive mode the end of the countdown also calls onRelive.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.style.ForegroundColorSpan
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import java.util.HashMap

/**
 *复活/翻倍弹窗
 */
class ReliveOrDoubleDialog(context: Context, private val mType: Int, private val mNumer: Double = 0.0, val mCallBack:ReliveCallback)
    : BaseDialog(context, R.style.BaseDialog) {
    private val reports: MutableMap<String, String> = HashMap()
    /**
     * Assigned only in the relive branch and stays null when mType is 0, so every use of it goes
     * through a safe call.
     */
    var countDownTimer: CountDownTimer? = null
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        );
        // The back key and outside taps cannot close the dialog, so it ends only through close,
        // confirm or the end of the relive countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false);
        // The window attributes are read, widened to match the parent in both directions and
        // written back, so the dialog covers the whole screen.
        val params = window!!.attributes
        params.width = LinearLayout.LayoutParams.MATCH_PARENT;
        params.height = LinearLayout.LayoutParams.MATCH_PARENT;
        window!!.attributes = params
        // The layout flags are added only above API 21, letting the window be laid out over the
        // full screen area.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * The timer is cancelled on every dismiss, whatever its cause, so no later tick or finish runs
     * on a closed dialog. With no timer the safe call does nothing.
     */
    override fun dismiss() {
        super.dismiss()
      countDownTimer?.cancel()
    }

    private fun initViewAndData() {
        val iv_bg:ImageView = findViewById(R.id.iv_bg);
        val tv_text_top:TextView = findViewById(R.id.tv_text_top);
        val tv_text_middle:TextView = findViewById(R.id.tv_text_middle);
        val tv_text_bottom:TextView = findViewById(R.id.tv_text_bottom);
        val llConfirm:ShapeLinearLayout = findViewById(R.id.sll_confirm);
        val tvConfirm:TextView = findViewById(R.id.tv_confirm);
        val ivClose:ImageView = findViewById(R.id.iv_close);

        // Close records an event, plays sound 4 and dismisses without calling the callback.
        ivClose.setOnClickListener {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            dismiss()
        }
        // In both modes confirm calls onRelive before dismissing, so the caller acts before the
        // dialog closes.
        llConfirm.setOnClickListener {
            mCallBack.onRelive()
            SoundManager.playSound(4)
            dismiss()
        }
        // Only 0 selects the double layout, and every other value falls through to the relive
        // branch.
        if (mType == 0) {
            // 翻倍
            iv_bg.setImageResource(R.drawable.bg_dialog_double)
            val mSpanStart: SpanUtils? = SpanUtils()
            // mNumer is put into the string as a Double, so a value of 2.0 gives "+2.0".
            mSpanStart?.ΟΟoΟ0("+$mNumer" + "")
            tv_text_top.text = mSpanStart?.oΟοOΟ()

            val mSpanMiddle: SpanUtils? = SpanUtils()
            mSpanMiddle?.ΟΟoΟ0(StringDecoder.decode("", ""))?.OoοOO(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ?.ΟΟoΟ0(StringDecoder.decode("", ""))
            tv_text_middle.text = mSpanMiddle?.oΟοOΟ()
            tv_text_bottom.text = StringDecoder.decode("", "")
            tv_text_bottom.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            val ttShapeBuilder = llConfirm.shapeDrawableBuilder
            ttShapeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            ttShapeBuilder.O0Oοο()
            tvConfirm.text = StringDecoder.decode("", "")
        }else{
            iv_bg.setImageResource(R.drawable.bg_dialog_relive)
            val mSpanStart:SpanUtils? = SpanUtils()
            mSpanStart?.ΟΟoΟ0(StringDecoder.decode("", ""))?.OoοOO(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            tv_text_top.text = mSpanStart?.oΟοOΟ()

            val mSpanMiddle:SpanUtils? = SpanUtils()
            mSpanMiddle?.ΟΟoΟ0(StringDecoder.decode("", ""))
                ?.OoοOO(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))?.ΟΟoΟ0(StringDecoder.decode("", ""))
            tv_text_middle.text = mSpanMiddle?.oΟοOΟ()

            val mSpanBottom: SpanUtils? = SpanUtils()
            mSpanBottom?.ΟΟoΟ0(StringDecoder.decode("", ""))?.OoοOO(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
                ?.ΟΟoΟ0(StringDecoder.decode("", ""))?.OoοOO(
                    ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
            tv_text_bottom.text = mSpanBottom?.oΟοOΟ()
            tv_text_bottom.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
            val ttShapeBuilder = llConfirm.shapeDrawableBuilder
            ttShapeBuilder.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
            ttShapeBuilder.O0Oοο()
            tvConfirm.text = StringDecoder.decode("", "")
            // 复活按钮6s计时
            countDownTimer = object : CountDownTimer(6000, 1000) {
                override fun onTick(millisUntilFinished: Long) {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),StringDecoder.decode("", "")+ millisUntilFinished)
                    if (tvConfirm != null){
                        // millisUntilFinished / 1000 % 60 gives the whole seconds left: 5999 ms
                        // shows 5 and 1200 ms shows 1. The label is then closed with ")".
                        tvConfirm.text = StringDecoder.decode("", "") + millisUntilFinished / 1000 % 60 + ")"
                    }
                }

                // When the time runs out, the dialog acts as if confirm were pressed: onRelive is
                // called and the dialog closes, but the button sound is not played.
                override fun onFinish() {
                    countDownTimer?.cancel()
                    mCallBack.onRelive()
                    dismiss()
                }
            }
            countDownTimer?.start()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The no-title feature must be requested before setContentView adds content to the window,
        // so this order has to stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);//无标题
        setContentView(R.layout.dialog_relive_or_double)
        initAttr()
        initViewAndData()
    }
    /**
     * The caller implements this. onRelive runs on confirm in either mode and when the relive
     * countdown finishes.
     */
    interface ReliveCallback{
        /**
         *复活
         */
        fun onRelive()
    }
}
