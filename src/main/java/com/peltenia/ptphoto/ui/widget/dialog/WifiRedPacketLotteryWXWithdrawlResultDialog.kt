/*
 * Shows a full-screen reward result with the amount in mRewardNumber and passes the user's choice
 * to a WXWithdrawlResultCallback. onCreate sets the layout before initAttr and initView, so the
 * findViewById calls find views that exist. Confirm first sends a JSON object with showResoure to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO. It then calls onConfirm and dismisses. Close only calls onClose and
 * dismisses.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * showResoure is a public var read only at click time, so a value assigned after construction but
 * before the tap is the one put into the JSON object.
 */
class WifiRedPacketLotteryWXWithdrawlResultDialog(
        context: Context,
        private val mRewardNumber:String,
        var showResoure:String,
        private val mCallback: WXWithdrawlResultCallback
) : BaseDialog(context, R.style.BaseDialog) {


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        // Back presses and outside taps do not close the dialog, so it closes through the two
        // buttons, and each of them calls a callback.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

    }

    private fun initView(){
        var tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        var btnSuccess = findViewById<TextView>(R.id.btn_success)

        var btnClose = findViewById<ImageView>(R.id.dialog_close)

        tvRewardNumber.text = mRewardNumber


        // setOnclickNoRepeat ignores quick repeat taps, so a double tap does not send the JSON
        // twice or call onConfirm twice.
        setOnclickNoRepeat(btnSuccess){

            val param = JSONObject()
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            param.put(StringDecoder.decode("", ""), showResoure)
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), param)

            // onConfirm runs before dismiss, so the dialog is still showing while the callback
            // executes.
            mCallback.onConfirm()
            dismiss()
        }

        setOnclickNoRepeat(btnClose){
            mCallback.onClose()
            dismiss()
        }

    }

    interface WXWithdrawlResultCallback{
        fun onConfirm()
        fun onClose()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_wifi_redpacket_lottery_wx_withdrawl_result)

        initAttr()
        initView()
    }
}
