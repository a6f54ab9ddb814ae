/*
 * Shows a full-screen auto-answer offer for mAutoAnswerNumer questions, with a message built from
 * that count, an estimated time of five seconds per question and an amount capped at 50. The
 * dialog can close three ways: the close button, the open button, or the end of an optional
 * countdown whose length is read from KvCache. Each way dismisses the dialog and reports to
 * Callback2. The shared isClick flag stops an expiring countdown from triggering onOpenAutoAnswer
 * after a button was already pressed. onCreate must set the layout before initAttr and
 * initViewAndData run, because both rely on the window and its views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.text.style.ForegroundColorSpan
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.ui.widget.AnimButton

import kotlinx.coroutines.Job

import me.hgj.jetpackmvvm.ext.util.dp2px
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONObject

class OpenAutoAnswerDialog(context: Context,private var mAutoAnswerNumer:Int, private val mCallBack: Callback2) : BaseDialog(context, R.style.BaseDialog) {
    /**
     * Set to true by either button; the countdown's finish block checks it so the dialog does not
     * open auto-answer a second time.
     */
    private var isClick = false
    private var showTime= ""
    /**
     * 自动答题，倒计时
     */
    private var autoDoubleJob: Job? = null
    /**
     * Cancels any earlier job first, so only one countdown writes to the button. Each tick puts
     * the remaining second into the button text. On finish, with no click, it logs, dismisses,
     * then calls onOpenAutoAnswer.
     */
    private fun dialogCountDown(duration: Int) {
        autoDoubleJob?.let {
            it.cancel()
            autoDoubleJob = null
        }
        autoDoubleJob = TimeUtil.countDownCoroutines(duration, { second ->
            tv_open_auto_answer?.let {
                it.setText(StringDecoder.decode("", "") + second + StringDecoder.decode("", ""))
            }
        }, {
            if (!isClick){
                val level1Properties = JSONObject()
                level1Properties.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), level1Properties)
                dismiss()
                mCallBack.onOpenAutoAnswer()
            }
        })
    }

    /**
     * Kept as a field rather than a local because the countdown lambdas write to it after
     * initViewAndData returns; it stays null until findViewById runs.
     */
    private var tv_open_auto_answer: AnimButton?=null
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window exists only after setContentView in onCreate, so this must not be called any
        // earlier.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With back-press and outside taps disabled, only the two buttons or the countdown can
        // close the dialog.
        setCancelable(false) //设置不可取消
        setCanceledOnTouchOutside(false)
        //设置宽度充满屏幕
        val lp = window.attributes
        //设置屏幕宽度
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        //设置屏幕高度
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val dialog_close = findViewById<ImageView>(R.id.dialog_close)
        val btn_open_auto_answer = findViewById<RelativeLayout>(R.id.btn_open_auto_answer)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val icon_dialog_auto_answer_trip = findViewById<ImageView>(R.id.icon_dialog_auto_answer_trip)
        tv_open_auto_answer = findViewById<AnimButton>(R.id.tv_open_auto_answer)

        // Close path: marks the click, plays sound 4, calls onClose and then dismisses.
        arrayOf(dialog_close).setOnclickNoRepeat {
            val level1Properties = JSONObject()
            level1Properties.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), level1Properties)
            isClick = true

            SoundManager.playSound(4)
            mCallBack.onClose()
            dismiss()
        }
        // Open path: unlike the countdown, it calls the callback before dismissing.
        arrayOf(btn_open_auto_answer).setOnclickNoRepeat {
            val level1Properties = JSONObject()
            level1Properties.put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), level1Properties)
            isClick = true
            mCallBack.onOpenAutoAnswer()
            SoundManager.playSound(4)
            dismiss()
        }
        // 自动计算答题时间显示
        val totalSeconds = mAutoAnswerNumer * 5
        // For example, 15 questions give 75 s, which is over 60, so the text uses 75/60 = 1 and
        // 75%60 = 15. Exactly 60 s is not over 60, so it is shown as 60 seconds.
        if (totalSeconds > 60) {
            showTime = StringDecoder.decode("", "") + totalSeconds / 60 + "" + totalSeconds % 60 + StringDecoder.decode("", "")
        } else {
            showTime = StringDecoder.decode("", "") + totalSeconds + StringDecoder.decode("", "")
        }
        var KvCache = KvCache.instance
        // A stored duration of 0, which is also the default, means no countdown is started.
        var auto_start_zhishidianTitle = KvCache.getString(StringDecoder.decode("", ""), "")
        var auto_answer_zhishidian_time = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        // 自动计算答题金额显示
        var totalMoney = AppStateHelper.instance.getStoredAmount().toDouble() * mAutoAnswerNumer
        // Stored amount times question count, capped; 0.5 × 120 = 60, which becomes 50.00. The
        // value is floored when formatted.
        if (totalMoney>50){
            totalMoney = 50.00
        }
        // 使用SpanUtils创建富文本
        val SpanUtils = SpanUtils()
        // The count and the amount each get a colour span and a 16dp size span; the other pieces
        // keep the TextView's default style.
        SpanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
            .ΟΟoΟ0(mAutoAnswerNumer.toString())
            .OoοOO(
                ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(context.dp2px(16))
            ) // 字体大小16
            .ΟΟoΟ0(showTime)
            .ΟΟoΟ0(StringDecoder.decode("", ""))
            .ΟΟoΟ0("${TextFormatter.instance.formatFloor(totalMoney)}")
            .OoοOO(
                ForegroundColorSpan(android.graphics.Color.parseColor(StringDecoder.decode("", ""))),
                AbsoluteSizeSpan(context.dp2px(16))
            ) // 字体大小16
        tv_content.text = SpanUtils.oΟοOΟ()

        //小旅行动画
        ViewAnimations.instance.startBounce(icon_dialog_auto_answer_trip)
        //按钮选中的图标
        tv_open_auto_answer?.showIcon()
        if (!auto_start_zhishidianTitle.orEmpty().contains("")){
            tv_open_auto_answer?.setText(auto_start_zhishidianTitle.toString())
        }else{
            tv_open_auto_answer?.setText(StringDecoder.decode("", ""))
        }
        // When it runs, the countdown overwrites the button text set just above with each tick.
        if (auto_answer_zhishidian_time != 0) {
            dialogCountDown(auto_answer_zhishidian_time)
        }
        tv_open_auto_answer?.startAnimation(1,-1)


        // The event is sent with an empty properties object each time the content is set up.
        val level1Properties = JSONObject()
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), level1Properties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        //设置内容
        setContentView(R.layout.dialog_open_auto_answer)
        // 设置样式
        initAttr()
        // 初始化控件相关
        initViewAndData()
    }

    override fun show() {
        super.show()
    }

    /**
     * onOpenAutoAnswer can come from the button or from the countdown; onClose comes only from the
     * close button.
     */
    interface Callback2 {
        fun onOpenAutoAnswer()
        fun onClose()
    }
}
