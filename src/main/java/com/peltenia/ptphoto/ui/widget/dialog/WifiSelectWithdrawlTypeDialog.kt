/*
 * Shows a full-screen dialog where the user picks Alipay or WeChat as the withdrawal method and
 * then presses a bind button. onCreate inflates the layout, sets the window up in initAttr, and
 * wires the views in initView. The two tab handlers restyle both tabs, swap the check icons and
 * set the button text. They also write the chosen tab into isSelectAlipay and, for WeChat only,
 * into isWithdrawlType. The bind handler reads that state and calls one WithdrawCallback method.
 * Each tab tap, each bind press and the dialog's setup send a JSONObject report that carries
 * mShowResoure.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.layout.ShapeRelativeLayout
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * withdrawlNumber is a public var that is only read inside the click handlers, so a new value
 * assigned after construction applies to the next WeChat tab tap or bind press.
 */
class WifiSelectWithdrawlTypeDialog(
    context: Context,
    private val mShowResoure: String,
    var withdrawlNumber: Double,
    private val mCallBack: WithdrawCallback
) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * 是否选择支付宝
     */
    private var isSelectAlipay = true

    //提现类型 1 或 2，点击绑定按钮时回调
    private var isWithdrawlType = 1

    //提现回调接口
    interface WithdrawCallback {
        /**
         * 关闭回调
         */
        fun onCancel()

        /**
         * 选择支付宝时点击绑定按钮
         */
        fun onAlipayConfirmed()

        /**
         * 选择微信时点击绑定按钮
         * @param type 提现类型 1 或 2
         */
        fun onWithdrawTypeSelected(type: Int)
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
            // With cancelling disabled, the back key and outside taps do nothing, so the close
            // view is the only path that fires onCancel.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            // The changed copy is assigned back to attributes so the window applies the
            // MATCH_PARENT size.
            val newAttrs = attributes
            newAttrs.width = ViewGroup.LayoutParams.MATCH_PARENT
            newAttrs.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes = newAttrs
        }
    }

    private fun initView() {
        val slSelectAlipay = findViewById<ShapeRelativeLayout>(R.id.sl_select_alipay)
        val slSelectWx = findViewById<ShapeRelativeLayout>(R.id.sl_select_wx)
        val imgSelectAlipayTrip = findViewById<ImageView>(R.id.img_select_alipay_trip)
        val imgSelectWxTrip = findViewById<ImageView>(R.id.img_select_wx_trip)
        val imgDialogClose = findViewById<LinearLayout>(R.id.dialog_close)
        val btnBind = findViewById<TextView>(R.id.btn_bind)
        val btnWxNoBind = findViewById<ShapeTextView>(R.id.btn_wx_no_bind)
        val tvTips = findViewById<TextView>(R.id.tv_tips)
        val btnLlBind = findViewById<RelativeLayout>(R.id.btn_ll_bind)
        val cache = KvCache
        cache.getDoubleWithDefault(StringDecoder.decode("", ""), 0.1)

        // The callback fires before dismiss, so the receiver still sees the dialog as showing.
        setOnclickNoRepeat(imgDialogClose) {
            mCallBack.onCancel()
            dismiss()
        }
        setOnclickNoRepeat(btnWxNoBind) {
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
        // Marks Alipay as selected, restyles both tab backgrounds through their shape builders
        // (the same value 6 goes to both), and shows only the Alipay check icon.
        setOnclickNoRepeat(slSelectAlipay) {
            isSelectAlipay = true
            val alipayBuilder = slSelectAlipay.shapeDrawableBuilder
            alipayBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            alipayBuilder.oo0οο(6)
            alipayBuilder.O0Oοο()
            val wxBuilder = slSelectWx.shapeDrawableBuilder
            wxBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            wxBuilder.oo0οο(6)
            wxBuilder.O0Oοο()
            imgSelectAlipayTrip.visibility = View.VISIBLE
            imgSelectWxTrip.visibility = View.INVISIBLE
            // The flag is read on every tap, so a change to the stored value shows up on the next
            // tab switch.
            val showAlipayButton =
                KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
            if (showAlipayButton) {
                btnBind.setBackgroundResource(R.drawable.btn_wifi_select_withdrawl_reward_alipay)
                btnBind.text = StringDecoder.decode("", "")
            } else {
                btnBind.setBackgroundResource(R.drawable.btn_wifi_select_withdrawl_reward)
                btnBind.text = StringDecoder.decode("", "")
            }
            // Hides the WeChat threshold tip and the no-bind button that the WeChat tab may have
            // shown.
            tvTips.visibility = View.GONE
            btnWxNoBind.visibility = View.GONE

            //切换到支付宝时埋点上报
            var parameters = JSONObject()
            parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            parameters.put(StringDecoder.decode("", ""), mShowResoure)
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                parameters
            )
        }

        // The report is sent before the selection state changes. This is the only place that sets
        // isWithdrawlType.
        setOnclickNoRepeat(slSelectWx) {
            //切换到微信时埋点上报
            var parameters = JSONObject()
            parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            parameters.put(StringDecoder.decode("", ""), mShowResoure)
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                parameters
            )
            isSelectAlipay = false
            val alipayBuilder = slSelectAlipay.shapeDrawableBuilder
            alipayBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            alipayBuilder.oo0οο(6)
            alipayBuilder.O0Oοο()
            val wxBuilder = slSelectWx.shapeDrawableBuilder
            wxBuilder.oοΟoO(Color.parseColor(StringDecoder.decode("", "")))
            wxBuilder.oo0οο(6)
            wxBuilder.O0Oοο()
            // On this tab the plain background is always used. The stored flag only picks the
            // first button text, and the threshold branch below then overwrites that text.
            btnBind.setBackgroundResource(R.drawable.btn_wifi_select_withdrawl_reward)
            if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                btnBind.text = StringDecoder.decode("", "")
            } else {
                btnBind.text = StringDecoder.decode("", "")
            }
            KvCache.getDoubleWithDefault(StringDecoder.decode("", ""), 0.0)
            // Chooses between two cases against 0.1. For example, 0.05 shows the tip and the
            // no-bind button and sets type 1, while 0.3 hides both and sets type 2.
            if (withdrawlNumber < 0.1) {
                //未达到提现门槛
                tvTips.visibility = View.VISIBLE
                btnWxNoBind.visibility = View.VISIBLE
                btnBind.text = StringDecoder.decode("", "")
                isWithdrawlType = 1
            } else if(withdrawlNumber >= 0.1){
                //达到提现门槛
                tvTips.visibility = View.GONE
                btnWxNoBind.visibility = View.GONE
                btnBind.text = StringDecoder.decode("", "")
                isWithdrawlType = 2
            }
            imgSelectAlipayTrip.visibility = View.INVISIBLE
            imgSelectWxTrip.visibility = View.VISIBLE
        }
        // Sends a report for the chosen method, then hands the result to the callback. The dialog
        // stays open here unless the WeChat amount is the special value.
        setOnclickNoRepeat(btnLlBind) {
            if(isSelectAlipay){
                //支付宝 弹窗上报
                var text =
                    StringDecoder.decode("", "")
                var parameters = JSONObject()
                parameters.put(StringDecoder.decode("", ""), text)
                parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                parameters.put(StringDecoder.decode("", ""), mShowResoure)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    parameters
                )
                // This branch does not read isWithdrawlType.
                mCallBack.onAlipayConfirmed()
            }else{
                //wx 弹窗上报
                var reportAdWithString =
                    StringDecoder.decode("", "")
                var parameters = JSONObject()
                parameters.put(StringDecoder.decode("", ""), reportAdWithString)
                parameters.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                parameters.put(StringDecoder.decode("", ""), mShowResoure)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                    StringDecoder.decode("", ""),
                    parameters
                )

                // Only an exact match of -0.01 dismisses the dialog without calling the callback.
                // Any other amount, for example 0.05, passes the value saved by the last WeChat
                // tab tap (1 in that case).
                if (withdrawlNumber == -0.01) {
                    //特殊值 -0.01 时直接关闭弹窗
                    dismiss()
                } else {
                    mCallBack.onWithdrawTypeSelected(isWithdrawlType)
                }
            }
        }
        // Runs once per onCreate, so one setup report is sent each time the dialog's view is
        // built.
        var reportAdStringSource =
            StringDecoder.decode("", "")
        var parame = JSONObject()
        parame.put(StringDecoder.decode("", ""), reportAdStringSource)
        parame.put(StringDecoder.decode("", ""), mShowResoure)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""),
            parame
        )
        // Puts the button into the same state that the Alipay tab handler produces, matching the
        // default isSelectAlipay value of true.
        val showAlipayButton =
            cache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
        if (showAlipayButton) {
            btnBind.setBackgroundResource(R.drawable.btn_wifi_select_withdrawl_reward_alipay)
            btnBind.text = StringDecoder.decode("", "")
        } else {
            btnBind.setBackgroundResource(R.drawable.btn_wifi_select_withdrawl_reward)
            btnBind.text = StringDecoder.decode("", "")
        }
    }

    /**
     * setContentView has to come before initView, because the findViewById lookups there need the
     * inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_select_withdrawl_type)
        initAttr()
        initView()
    }
}
