/*
 * Shows a full-screen reward dialog with a looping PAG animation, the formatted rewardValue and a
 * tip text. onCreate sets up the window in initAttr, then calls initViewAndData, which wires the
 * close image and the get button and sends a display event. Both buttons only dismiss. The dismiss
 * override then sends its own event and invokes closeCallBack, so the caller is told of every
 * dismissal in the same way, whichever control or the back key caused it.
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
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.FloatStringUtils
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * closeCallBack runs once for each call to dismiss, and rewardValue is read only when the views
 * are filled in.
 */
class RpShakeRewardRpDialog(context: Context, var rewardValue:Float, var closeCallBack:()->Unit) : BaseDialog(context, R.style.BaseDialog) {

    companion object {

        const val RATIO = 10000
        val TAG: String = StringDecoder.decode("","")
    }


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Cancelable, so the back key still reaches the dismiss override and triggers
        // closeCallBack; outside touches are ignored.
        this@RpShakeRewardRpDialog.setCancelable(true)
        this@RpShakeRewardRpDialog.setCanceledOnTouchOutside(false)
        val params = dialogWindow?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes object is what applies the MATCH_PARENT size to the window.
        dialogWindow?.attributes = params
        //布局铺满整个屏幕，不受系统栏限制
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            if (dialogWindow != null) {
                dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            }
            if (dialogWindow != null) {
                dialogWindow?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
            }
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must come before setContentView, because features cannot be requested once content is
        // set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_rp_shake_reward_rp)
        this.let { initAttr() }
        this.let { initViewAndData() }
    }

    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun initViewAndData() {
        try {
            //控件定义区
            val imgClose: ImageView = findViewById(R.id.img_close)
            val tvRewardValue: TextView = findViewById(R.id.tv_reward_value)
            val tvGet: ShapeTextView = findViewById(R.id.tv_get)
            val pag: PAGView = findViewById(R.id.pag)
            val tvTips: TextView = findViewById(R.id.tv_tips1)


            // Close and get behave the same: neither has its own callback, and both rely on
            // dismiss for the event and closeCallBack.
            imgClose.setOnClickListener {
                dismiss()
            }

            tvGet.setOnClickListener {
                dismiss()
            }

            // The value is passed through FloatStringUtils.formatFloat with a decoded pattern
            // argument, then converted with toString before display.
            tvRewardValue.text = FloatStringUtils.formatFloat(rewardValue, StringDecoder.decode("", "")).toString()
            tvTips.text = StringDecoder.decode("", "")

            val pagFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pag.setComposition(pagFile)
            pag.repeatCount = -1
            pag.play()

        } catch (e: java.lang.Exception) {
            // Setup failures are only logged; the dialog stays open and the display event below is
            // still sent.
            e.printStackTrace()
        }

        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun dismiss() {
        super.dismiss()
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        // Invoked after super.dismiss and the event, on every dismiss call, including ones caused
        // by the back key.
        closeCallBack.invoke()
    }
}
