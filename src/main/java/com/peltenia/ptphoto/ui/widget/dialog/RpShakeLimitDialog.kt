/*
 * Shows a full-screen dialog that puts shakeNum inside a highlighted title and counts down the
 * time left until the next local midnight. onCreate sets the layout, then initAttr adjusts the
 * window, then initViewAndData binds the views, builds the title and starts a coroutine Job whose
 * callback, getTomorrowTime, refreshes the three time fields. dismiss can be reached from the
 * close icon, from the tomorrow button or from the back key. It reports a JSON event, cancels that
 * Job and calls closeCallBack.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.ForegroundColorSpan
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import kotlinx.coroutines.Job
import org.json.JSONObject
import java.util.Calendar

class RpShakeLimitDialog(context: Context, var shakeNum: Int,var closeCallBack: () -> Unit) : BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }


    /**
     * Set in initViewAndData and written by getTomorrowTime. The null-safe calls make updates do
     * nothing if the view lookup threw before these fields were assigned.
     */
    private var tv_hour: ShapeTextView? = null
    private var tv_minute: ShapeTextView? = null
    private var tv_second: ShapeTextView? = null

    // Time left until the next midnight, shown as hours, minutes and seconds
    private fun getTomorrowTime() {
        val nowTime = Calendar.getInstance()
        val tomorrowTime = Calendar.getInstance()
        tomorrowTime.add(Calendar.DAY_OF_YEAR, 1)
        tomorrowTime[Calendar.HOUR_OF_DAY] = 0
        tomorrowTime[Calendar.MINUTE] = 0
        tomorrowTime[Calendar.SECOND] = 0
        tomorrowTime[Calendar.MILLISECOND] = 0
        // Integer division drops the milliseconds. At 22:30:15.500 the difference is 5384.5 s, so
        // time_s is 5384, which gives hours 1, minutes 1784/60 = 29 and seconds 44, shown without
        // zero padding.
        val time_s = (tomorrowTime.timeInMillis - nowTime.timeInMillis) / 1000
        val hours: Long = time_s / 3600
        val minutes: Long = time_s % 3600 / 60
        val seconds: Long = time_s % 60
        tv_hour?.setText(hours.toString())
        tv_minute?.setText(minutes.toString())
        tv_second?.setText(seconds.toString())
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // The back key still closes the dialog. Dialog.cancel goes through the overridden dismiss,
        // so closeCallBack runs in that case too.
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


    /**
     * Cancelled and cleared in dismiss, so no countdown update runs after the dialog closes.
     */
    private var timeJob: Job? = null

    private fun initViewAndData() {
        try {
            val imgClose: ImageView = findViewById(R.id.img_close)
            val tv_tomorrow: ShapeTextView = findViewById(R.id.tv_tomorrow)
            val tv_title: TextView = findViewById(R.id.tv_title)
            tv_hour = findViewById(R.id.tv_hour)
            tv_minute = findViewById(R.id.tv_minute)
            tv_second = findViewById(R.id.tv_second)


            imgClose.setOnClickListener {
                dismiss()
            }

            tv_tomorrow.setOnClickListener {
                dismiss()
            }

            // shakeNum sits between two decoded pieces. Part of the result is colored below.
            val titleText = StringDecoder.decode("", "") + shakeNum+StringDecoder.decode("", "")

            val ssb = SpannableStringBuilder(titleText)
           // The span starts two characters after the first match of one decoded marker and ends
           // at the first match of another. If a marker is missing, indexOf returns -1 and setSpan
           // throws, and the catch below absorbs it.
           val start= titleText.indexOf(StringDecoder.decode("", ""))+2
            val end= titleText.indexOf(StringDecoder.decode("", ""))
            ssb.setSpan(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),start,end,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            tv_title.setText(ssb)

        } catch (e: Exception) {
            // Any failure while binding views or styling the title is only printed. The countdown
            // and the show event below still run.
            e.printStackTrace()
        }

        // Cancels a Job left from an earlier call, so only one countdown writes to the views.
        timeJob?.apply {
            cancel()
            timeJob = null
        }
        // Passes 100,000,000 as the first argument, getTomorrowTime as the repeated callback and
        // an empty final callback. The returned Job is kept so dismiss can stop it.
        timeJob = TimeUtil.countDownCoroutines(1_0000_0000, {
            getTomorrowTime()
        }, {})



        // Builds a one-pair JSON object from decoded strings and passes it to u39fu39fou39f0.OοOΟO
        // when the dialog is set up.
        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObj)
    }

    /**
     * Runs for each closing path. Each call reports a two-field JSON object, stops the countdown
     * and invokes closeCallBack.
     */
    override fun dismiss() {

        super.dismiss()

        val jsonObj = JSONObject()
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObj.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), jsonObj)

        timeJob?.cancel()
        timeJob = null

        closeCallBack.invoke()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Android requires window features to be requested before setContentView. initViewAndData
        // runs last because it looks up views in this layout.
        requestWindowFeature(Window.FEATURE_NO_TITLE)//设置无标题
        setContentView(R.layout.dialog_rp_shake_limit)
        initAttr()
        initViewAndData()
    }

}
