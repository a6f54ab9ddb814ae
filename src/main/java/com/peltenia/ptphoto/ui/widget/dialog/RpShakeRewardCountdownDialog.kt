/*
 * Shows a full-screen countdown dialog with two looping PAG animations, a countdown text and a
 * hidden close image, and reports the user's choice through RewardDialogListener. onCreate sets up
 * the window in initAttr. It then calls initViewAndData, which wires both click handlers, starts
 * the animations and a CountdownTimer, and sends an event through u39fu39fou39f0.ΟΟoΟ0.OοOΟO. When
 * the countdown finishes, the close image appears. A second later onGetClick fires on its own,
 * unless a click has already set isClick. dismiss stops the timer.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.CountdownTimer
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class RpShakeRewardCountdownDialog(context: Context, onClickListener:RewardDialogListener) : BaseDialog(context, R.style.BaseDialog) {


    companion object {
        val TAG: String = StringDecoder.decode("","")
    }

    var onClickListener = onClickListener
    /**
     * Both click handlers set this before dismissing, and the delayed auto-get checks it, so
     * onGetClick is not called a second time after a manual choice.
     */
    var isClick = false
    /**
     * Created in initViewAndData and stopped in dismiss; it stays null if setup throws first,
     * which the safe call in dismiss allows for.
     */
    private var mCountDown: CountdownTimer? = null

    interface RewardDialogListener {
        fun onCloseClick()
        fun onGetClick()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key still closes the dialog through the dismiss override below, but touches
        // outside the content do not.
        this@RpShakeRewardCountdownDialog.setCancelable(true)
        this@RpShakeRewardCountdownDialog.setCanceledOnTouchOutside(false)
        val params = dialogWindow?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        // Reassigning the attributes object is what applies the MATCH_PARENT width and height to
        // the window; changing the fields alone does not.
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
        // Must run before setContentView, because window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        this.setContentView(R.layout.dialog_rp_shake_reward_countdown)
        this.let { initAttr() }
        this.let { initViewAndData() }
    }


    @SuppressLint("SetTextI18n", "ResourceAsColor")
    private fun initViewAndData() {
        try {
            //控件定义区
            val imgClose: ImageView = findViewById(R.id.img_close)
            val pag: PAGView = findViewById(R.id.pag)
            val pagButton: PAGView = findViewById(R.id.pag_button)
            val tvCountDown: TextView = findViewById(R.id.tv_count_down)

            val pagLl = pag.layoutParams
            // The height is a fixed multiple of the value from O0Oοο, truncated by toInt: 500
            // gives 500 × 1.77 = 885.
            pagLl.height = (u3bfo0u39f0.O0Oοο() * 1.77).toInt()
            pag.layoutParams = pagLl

            imgClose.setOnClickListener {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                // Set before the listener call and dismiss, so the pending auto-get in the finish
                // callback, if one is scheduled, returns early.
                isClick = true
                onClickListener.onCloseClick()
                dismiss()
            }

            pagButton.setOnClickListener {

                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
                isClick = true
                onClickListener.onGetClick()
                dismiss()
            }

            val pagFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pag.setComposition(pagFile)
            pag.repeatCount = -1
            pag.play()


            val pagButtonFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pagButton.setComposition(pagButtonFile)
            pagButton.repeatCount = -1
            pagButton.play()

            mCountDown = CountdownTimer()
            // Each tick writes the remaining value into tvCountDown; the finish callback swaps the
            // countdown text for the close image and schedules the automatic onGetClick.
            mCountDown?.start(3, 1, { remaining ->
                tvCountDown.text = remaining.toString()
            }, {
                imgClose.visibility = View.VISIBLE
                tvCountDown.visibility = View.INVISIBLE
                // Posted on imgClose to run 1000 ms after the countdown ends; if neither button
                // was pressed by then, the dialog acts as if the get button had been pressed.
                imgClose.postDelayed({
                    if (isClick){
                        return@postDelayed
                    }
                    onClickListener.onGetClick()
                    dismiss()
                }, 1000)

            })

        } catch (e: java.lang.Exception) {
            // Any failure while wiring views is only logged; the dialog stays shown and the event
            // below is still sent.
            e.printStackTrace()
        }

        // Sent once per onCreate, after setup, whether or not setup succeeded.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun dismiss() {
        super.dismiss()
        // The timer is stopped after the window is removed; the safe call covers a timer that was
        // never created.
        mCountDown?.stop()
    }


}
