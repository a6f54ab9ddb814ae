/*
 * Shows a full-screen dialog whose progress bar fills from 0 to 100 over mTime milliseconds.
 * Separately, a fixed 10-second timer sets the title, hides the bar and reveals btn_true. Both
 * btn_true and the close button build a JSONObject of properties, pass it with a name to the same
 * analytics call and dismiss. One more such call is made each time the views are bound. onCreate
 * sets the layout before initViewAndData, so the lookups find their views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class RemoveAdDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Unlike the relive dialog, the back key can close this one, while outside taps still
        // cannot.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        val params = window?.getAttributes()
        params?.width = LinearLayout.LayoutParams.MATCH_PARENT
        params?.height = LinearLayout.LayoutParams.MATCH_PARENT
        window?.setAttributes(params)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * Kept as a field so that setTitle can reach it. Before initViewAndData runs it is null, and
     * setTitle then does nothing.
     */
    private var tv_title: TextView? = null
    /**
     * Only the progress animation reads this value, and only when the views are bound. Set it
     * before onCreate, and change the fixed 10000 ms timer below with it, or the bar and the
     * button reveal will not line up.
     */
    var mTime = 10000L
    private fun initViewAndData() {
        val mDialogClose = findViewById<ImageView>(R.id.dialog_close)
        val mProgressBar = findViewById<ProgressBar>(R.id.progressBar)
        val mBtnTrue = findViewById<View>(R.id.btn_true)
        tv_title = findViewById(R.id.tv_title)

        try {
            // The animated float is cut to an Int for the bar: halfway through mTime, 50.0 becomes
            // progress 50.
            val query = ValueAnimator.ofFloat(0f, 100f)
            query.duration = mTime
            query.addUpdateListener { animation ->
                    mProgressBar.progress = (animation.animatedValue as Float).toInt()
                }
                query.start()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // After 10000 ms, btn_true is cast to ShapeTextView and made visible, so the layout must
        // declare it as that type or the cast throws. The second lambda passed to subscribe is
        // empty.
        RxTimer.timer(10000L).subscribe({
            setTitle(StringDecoder.decode("", ""))
            mProgressBar.visibility = View.INVISIBLE
            val shapJudge = mBtnTrue as ShapeTextView
            shapJudge.visibility = View.VISIBLE
        }, {
        })
        // Confirm and close differ only in the properties and name they pass to the analytics
        // call, and each then dismisses.
        setOnclickNoRepeat(mBtnTrue) {
            val propertys = JSONObject()
            propertys.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            propertys.put(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                propertys
            )
            dismiss()
        }
        setOnclickNoRepeat(mDialogClose) {
            val propertys = JSONObject()
            propertys.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            propertys.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                .OοOΟO(StringDecoder.decode("", ""), propertys)
            dismiss()
        }
        // Runs once each time the views are bound, before any button can be tapped.
        val propertys = JSONObject()
        propertys.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
            .OοOΟO(StringDecoder.decode("", ""), propertys)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE) //无标题
        setContentView(R.layout.dialog_remove_ad)
        initAttr()
        initViewAndData()
    }

    /**
     * Besides outside callers, the 10-second timer calls this to change the title once the button
     * is revealed.
     */
    fun setTitle(title: String) {
        tv_title?.setText(title)
    }
}
