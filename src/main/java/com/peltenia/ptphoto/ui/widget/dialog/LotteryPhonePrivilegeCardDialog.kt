/*
 * Shows a full-screen dialog with a rotating background image and two buttons, and reports the
 * user's choice through PrivilegeCardClickCallback. onCreate sets the layout, then initAttr
 * configures the window, then initView starts the rotation and wires both buttons. Each button
 * passes a decoded name and a JSONObject to ΟΟoΟ0.OοOΟO, calls its own callback method, and then
 * dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class LotteryPhonePrivilegeCardDialog constructor(
    private var mActivity: Activity,
    private var mOnClickBack: PrivilegeCardClickCallback
) : BaseDialog(
    mActivity,
    R.style.BaseDialog
) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window as Window
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Outside taps are blocked, but unlike the no-reward dialog, setCancelable is not changed
        // here.
        setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
        // These flags are added only above API 21. They let the window lay out over the whole
        // screen and extend beyond the screen's limits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initView() {
        val close = findViewById<ImageView>(R.id.dialog_close)
        val btnLottery = findViewById<ShapeLinearLayout>(R.id.btn_go_lottery)
        val bgGx = findViewById<ImageView>(R.id.bg_lottery_phone_gx)
        // ViewAnimations is used as an object, and the rotation starts as soon as
        // bg_lottery_phone_gx is found.
        val viewAn = ViewAnimations
        viewAn.startRotation(bgGx)
        setOnclickNoRepeat(close) {
            val obj = JSONObject().apply {
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            // Here the callback runs before dismiss(), which is the reverse of the order in
            // LotteryPhoneNoRewardberDialog.
            mOnClickBack.onCloseClick()
            dismiss()
        }
        setOnclickNoRepeat(btnLottery) {
            val obj = JSONObject().apply {
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            mOnClickBack.onGoLotteryClick()
            dismiss()
        }
        // This one-key event is sent during initView, so it is sent once per onCreate.
        val obj = JSONObject().apply {
            this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_phone_privilege_card)
        initAttr()
        initView()
    }

    /**
     * 按钮点击回调
     */
    interface PrivilegeCardClickCallback {
        /**
         * Invoked after the lottery button's event is sent and before the dialog dismisses.
         */
        fun onGoLotteryClick()
        /**
         * Invoked from the close icon only; outside taps do not reach it.
         */
        fun onCloseClick()
    }
}
