/*
 * Shows a full-screen reward dialog that displays rewardValue, formatted by FloatStringUtils, over
 * a PAG animation loaded from the app's assets. onCreate sets the layout, then initAttr configures
 * the window, then initViewAndData binds the views, starts the animation and reports a JSON event
 * through u39fu39fou39f0.OοOΟO. dismiss can be reached from the close icon, from the get button or
 * from the back key. It reports a second event and then calls closeCallBack.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FloatStringUtils
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class RpShakeRewardCashDialog(context: Context, var rewardValue: Float, var closeCallBack: () -> Unit) : BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // Outside touches are ignored, but the back key goes through the overridden dismiss.
        setCancelable(true)
        setCanceledOnTouchOutside(false)//外部不能取消
        val lp = window?.attributes
        lp?.width = WindowManager.LayoutParams.MATCH_PARENT//宽高可设置具体大小
        lp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.setAttributes(lp)
        // These extra layout flags apply only on API 22 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)

        }
    }


    private fun initViewAndData() {
        try {
            val imgClose: ImageView = findViewById(R.id.img_close)
            val tv_get: ShapeTextView = findViewById(R.id.tv_get)
            val tv_rewardValue: TextView = findViewById(R.id.tv_reward_value)
            val mPAGView: PAGView = findViewById(R.id.pag)
            val lp: ViewGroup.LayoutParams = mPAGView.layoutParams
            // The height is u3bfo0u39f0.O0Oοο() times 1.77, truncated to an Int. For a result of
            // 1080 it becomes 1911, from 1911.6 truncated.
            lp.height = (u3bfo0u39f0.O0Oοο() * 1.77).toInt()
            mPAGView.layoutParams = lp

            imgClose.setOnClickListener {
                dismiss()
            }

            tv_get.setOnClickListener {
                dismiss()
            }

            // formatFloat receives a decoded pattern, and its result is turned into text with
            // toString.
            tv_rewardValue.setText(FloatStringUtils.formatFloat(rewardValue, StringDecoder.decode("", "")).toString())

            // Loads the composition from assets using a decoded path. setRepeatCount(-1) and play
            // start it as soon as the dialog is set up.
            val pagFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            mPAGView.setComposition(pagFile)
            mPAGView.setRepeatCount(-1)
            mPAGView.play()
        } catch (e: Exception) {
            // A failure in view lookup, formatting or asset loading is only printed, and the setup
            // steps after it are skipped. The show event below is still sent.
            e.printStackTrace()
        }


        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObj)
    }

    override fun dismiss() {

        // Closes the window first, then sends a two-field JSON event, then notifies the caller.
        // This order holds whichever control triggered the close.
        super.dismiss()

        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObj)

        closeCallBack.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView. initViewAndData
        // comes last because it needs this layout's views.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//设置无标题
        setContentView(R.layout.dialog_rp_shake_reward_cash)
        initAttr()
        initViewAndData()
    }

}
