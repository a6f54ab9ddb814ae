/*
 * Shows a full-screen result dialog that cannot be cancelled. It shows the reward formatted by
 * TextFormatter.formatFloor and plays a PAG animation on the background view. It passes a JSON
 * object to cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO once when the view is set up, and
 * again on each button tap. A tap dismisses the dialog and then calls ResultCallback.onConfirm,
 * which is the only way out, because back press and outside taps are disabled.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGView

/**
 * mRewardNumber must parse as a double. showResoure is a var that the click handler reads at tap
 * time, so changing it after showing alters only the tap payload.
 */
class WifiRedPacketLotteryResultDialog(context: Context,private val mRewardNumber:String, var showResoure: String,private val mCallBack:ResultCallback):
    BaseDialog(context,R.style.BaseDialog){

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val mWindow = window
        // setCancelable and setCanceledOnTouchOutside resolve to the dialog, not the Window
        // receiver of run.
        mWindow!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val lp = attributes
            lp.width = WindowManager.LayoutParams.MATCH_PARENT //设置对话框的宽度为手机屏幕的宽度
            lp.height = WindowManager.LayoutParams.MATCH_PARENT
            attributes = lp
        }
    }

    private fun initView() {
        val tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        val rltBtn = findViewById<RelativeLayout>(R.id.rlt_btn)
        tvRewardNumber.text = TextFormatter.formatFloor(mRewardNumber.toDouble())
        val pagBg = findViewById<PAGView>(R.id.pag_bg)
        setOnclickNoRepeat(rltBtn) {

            // A fresh object is built on each tap with three keys, the last one carrying
            // showResoure's current value.
            val jsonObject = JSONObject()
            jsonObject.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), showResoure)
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""),
                jsonObject
            )

            // dismiss runs before onConfirm, so the callback runs after this dialog has been asked
            // to close.
            dismiss()
            mCallBack.onConfirm()
        }
        // 埋点上报
        val thinkJo = JSONObject()
        // This object is built and passed once per initView call, using showResoure as it is at
        // that moment.
        thinkJo.put(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "")
        )
        thinkJo.put(StringDecoder.decode("", ""), showResoure)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""),thinkJo )
        // The animation starts last, using the dialog's context and the PAG view found above.
        ViewAnimations.playPagAnimation(context,pagBg,StringDecoder.decode("", ""))

    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_redpacket_lottery_result)
        initAttr()
        initView()
    }

    /**
     * The caller supplies this. onConfirm fires only from the button handler, after dismiss.
     */
    interface  ResultCallback{
        fun onConfirm()
    }
}
