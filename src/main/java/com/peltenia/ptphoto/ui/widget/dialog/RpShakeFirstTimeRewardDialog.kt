/*
 * Shows a full-screen reward dialog with the formatted reward value, a finish-time line, a looping
 * PAG animation and a three-step countdown. onCreate sets the content view, then initAttr
 * configures the window, then initViewAndData binds the views, starts the countdown and animation
 * and reports the formatted value through u39fu39fou39f0. The close image, the get button, a
 * back-key cancel and the delayed auto-close all end in the overridden dismiss, which reports a
 * second event, stops the countdown and invokes closeCallBack.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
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
import com.peltenia.ptphoto.utils.CountdownTimer
import com.peltenia.ptphoto.utils.FloatStringUtils
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class RpShakeFirstTimeRewardDialog(context: Context, var rewardValue: Float, var finishTime: Int, var closeCallBack: () -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * Kept in a field so dismiss can call stop on it; it stays null until initViewAndData runs,
     * hence the safe calls.
     */
    private var mCountDown: CountdownTimer? = null
    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        var window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key still cancels, and Dialog.cancel goes through dismiss, so closeCallBack
        // fires; taps outside the content do nothing.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        var params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params;
        // The check is strictly greater than 21, so API 21 itself skips the two layout flags.
        if (android.os.Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        // One try wraps every step, so if any step throws, for example PAGFile.Load, the later
        // steps are skipped and only a stack trace is printed, while a countdown that has already
        // started keeps running.
        try {
            val imgClose: ImageView = findViewById(R.id.img_close)
            val tvGet: ShapeTextView = findViewById(R.id.tv_get)
            val tvRewardValue: TextView = findViewById(R.id.tv_reward_value)
            val tvFinishTime: TextView = findViewById(R.id.tv_finish_time)
            val tvCountDown: TextView = findViewById(R.id.tv_count_down)
            val pag: PAGView = findViewById(R.id.pag)
            pag.layoutParams = pag.layoutParams.apply {
                // The height is 1.77 times u3bfo0u39f0.O0Oοο(), truncated; a value of 1080 gives
                // 1911.6, so the height is 1911.
                height = (u3bfo0u39f0.O0Oοο() * 1.77).toInt()
            }

            imgClose.setOnClickListener {
                dismiss()
            }
            tvGet.setOnClickListener {
                dismiss()
            }
            // The same formatted string is shown here and sent later in the event, so the reported
            // value matches the displayed one.
            var sRewardValue = FloatStringUtils.formatFloat(rewardValue, StringDecoder.decode("", ""))
            tvRewardValue.text = "$sRewardValue"
            tvFinishTime.text = StringDecoder.decode("", "") + finishTime + StringDecoder.decode("", "")
            imgClose.visibility = View.INVISIBLE
            tvCountDown.visibility = View.VISIBLE
            // Close button stays hidden during the countdown; afterwards it shows and the dialog closes itself
            mCountDown = CountdownTimer()
            // The first lambda writes each value it is given into tvCountDown; the second swaps
            // the countdown text for the close image.
            mCountDown?.start(3, 1, {
                tvCountDown.text = it.toString()
            }, {
                imgClose.visibility = View.VISIBLE
                tvCountDown.visibility = View.INVISIBLE
                imgClose.postDelayed({
                    // If the user has already closed the dialog, this skips a second dismiss that
                    // would resend the event and invoke closeCallBack again.
                    if (isShowing) dismiss()
                }, 1000)
            })
            val file: PAGFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pag.setComposition(file)
            pag.repeatCount = -1
            pag.play()
            var jsonObject = JSONObject()
            jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            jsonObject.put(StringDecoder.decode("", ""), sRewardValue)
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_first_time_reward)
        initAttr()
        initViewAndData()
    }

    /**
     * super.dismiss runs first; each call then sends the event and invokes closeCallBack, which is
     * why the auto-close checks isShowing.
     */
    override fun dismiss() {
        super.dismiss()
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        mCountDown?.stop()
        closeCallBack.invoke()
    }
}
