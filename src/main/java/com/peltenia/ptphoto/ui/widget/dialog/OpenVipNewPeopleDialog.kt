/*
 * Shows a full-screen VIP offer dialog filled from payConfig, and reports what the user does to
 * mCallBack. onCreate sets the layout, then calls initAttr to set up the window, then
 * initViewAndData to bind the views. initViewAndData must run after setContentView because it
 * relies on findViewById. The close and buy buttons each build a JSON object, pass it to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO, call the listener and dismiss the dialog. A countdown of 8 to 10
 * minutes rewrites tv_count_down every second, and a clickable span in the rule text forwards taps
 * to onAgreementClick.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.os.CountDownTimer
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.View
import android.view.Window
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.SpanUtils
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.data.model.bean.VipPriceConfigItemBean
import com.peltenia.ptphoto.utils.FeatureFlags
import kotlin.random.Random
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * 新人开通Vip弹框弹框
 *
 */
class OpenVipNewPeopleDialog(
    context: Context,
    var openSource: String,
    var payConfig: VipPriceConfigItemBean.PayVipConfigVOBean,
    val mCallBack: Listener
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Assigned in initViewAndData and written on each timer tick. It is nullable, so a tick does
     * nothing if the view was not found.
     */
    var tv_count_down : ShapeTextView?=null

    /**
     * Holds the timer started from initViewAndData.
     */
    private var countDownTimer: CountDownTimer? = null


    /**
     * The dialog dismisses itself after calling onVipPurchase or onClose, but stays open after
     * onAgreementClick.
     */
    interface Listener{
        fun onVipPurchase(payConfig:VipPriceConfigItemBean.PayVipConfigVOBean)
        fun onAgreementClick()
        fun onClose()
    }


    /**
     * Ticks every 1000 ms for mSetTime ms and shows the remaining minutes mod 60 and seconds mod
     * 60. For example, 545000 ms left gives 545000/60000 = 9 minutes and 545 % 60 = 5 seconds.
     */
    private fun countDownTimer(mSetTime: Long) {
        countDownTimer = object : CountDownTimer(mSetTime, 1000L) {
            override fun onTick(millisUntilFinished: Long) {
                val hours = millisUntilFinished / 3600000L % 24
                tv_count_down?.text = StringDecoder.decode("", "") + (millisUntilFinished / 60000L) % 60 +
                        "" + (millisUntilFinished / 1000L) % 60 + ""
            }

            // Nothing happens at the end, so the label keeps the text of the last tick.
            override fun onFinish() {

            }
        }
        countDownTimer?.start()
    }


    /**
     * Makes the window fullscreen and MATCH_PARENT in both directions. Cancelling is turned off,
     * so the back key and taps outside do not close it; only the close or buy buttons dismiss it.
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.apply {
            setSoftInputMode(android.view.WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN,
                android.view.WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            //设置窗口的大小
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val lp = attributes
            lp.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
            lp.height = android.view.WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
            //设置全屏代码
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
                // These layout flags are added only when the API level is above LOLLIPOP, so API
                // 21 itself does not get them.
                addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
                addFlags(android.view.WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }

    }

    private fun initViewAndData() {
        val dialog_close = findViewById<ImageView>(R.id.dialog_close)
        tv_count_down = findViewById(R.id.tv_count_down)
        val tv_price = findViewById<View>(R.id.tv_price)
        val btn_open_vip = findViewById<TextView>(R.id.btn_open_vip)
        val tv_vip_title = findViewById<TextView>(R.id.tv_vip_title)
        val check_agree = findViewById<CheckBox>(R.id.check_agree)
        val tv_rule_content = findViewById<TextView>(R.id.tv_rule_content)

        // The close handler sends a three-key JSON object that includes openSource. It calls
        // onClose before dismiss, so the listener runs while the dialog is still showing.
        setOnclickNoRepeat(dialog_close) {
            var jsonObject =
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), openSource)
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObject
            )
            mCallBack.onClose()
            dismiss()
        }

        if (payConfig != null){
            (tv_price as ShapeTextView).text = payConfig.preferentialPrice.toString()
            tv_vip_title.text = payConfig.cardTitle
        }



        // The purchase handler sends an event with the same shape as the close handler, then
        // passes the unchanged payConfig to onVipPurchase.
        setOnclickNoRepeat(btn_open_vip) {
            FeatureFlags.isPremiumAllowed()
            var jsonObject =
                JSONObject().apply {
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    put(StringDecoder.decode("", ""), openSource)
                    put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObject
            )

            mCallBack.onVipPurchase(payConfig)
            dismiss()
        }

        // The !! throws a NullPointerException if alipayAutoRenewAmount is null, which stops
        // initViewAndData at this point.
        payConfig?.alipayAutoRenewAmount!!
        StringDecoder.decode("", "")
        // Time units 1, 2 and 3 each pick a decoded string; any other value, or null, picks
        // nothing.
        when (payConfig?.alipayAutoRenewTimeUnit) {
            1 -> {
                StringDecoder.decode("", "")
            }
            2 -> {
                StringDecoder.decode("", "")
            }
            3 -> {
                StringDecoder.decode("", "")
            }
            else -> {}
        }
        check_agree.visibility = View.GONE
        // LinkMovementMethod is what lets the ClickableSpan below receive taps.
        tv_rule_content.movementMethod = LinkMovementMethod.getInstance();
        val ssb = SpanUtils()
        ssb.ΟΟoΟ0(StringDecoder.decode("", ""))
        ssb.ΟΟoΟ0(StringDecoder.decode("", ""))
        ssb.OοOΟO(object : ClickableSpan() {
            override fun updateDrawState(ds: TextPaint) {
                // The span colour depends on FeatureFlags.isFeatureDisabled29().
                if (FeatureFlags.isFeatureDisabled29()) {
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                } else {
                    ds.color = Color.parseColor(StringDecoder.decode("", ""))
                }
            }

            override fun onClick(widget: View) {
                mCallBack.onAgreementClick()
            }
        })
        tv_rule_content.text = ssb.oΟοOΟ()
        // The range 8..10 includes both ends. For example, 9 becomes 9 * 60 * 1000 = 540000 ms.
        val randomTime = (8..10).random(Random.Default)
        countDownTimer( randomTime * 60 * 1000L)
        // This display event has two keys and is sent once for each onCreate.
        var jsonObject =
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), openSource)
            }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            jsonObject
        )

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        //基本属性配置
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_open_vip_new_people)
        initAttr()
        // initAttr needs the window from the base dialog, and initViewAndData needs the layout set
        // above.
        initViewAndData()

    }


    override fun show() {
        super.show()
    }


}
