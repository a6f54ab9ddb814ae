/*
 * Shows a full-screen dialog that cannot be cancelled and offers a doubled reward, reporting the
 * user's choice through DoubleRewardCallback. show() logs a show event, clears the click flag and,
 * when a cached duration is non-zero, starts a countdown coroutine that updates the text view on
 * each tick. If that countdown finishes with no click, the dialog dismisses itself and calls
 * onDouble. onCreate inflates the layout, sets up the window, then wires the close and double
 * buttons; each one sets the flag, stops the pulse, plays a sound, calls its callback and
 * dismisses.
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
import android.widget.LinearLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class AutoAnswerDoubleDialog(context: Context, private val mCallBack: DoubleRewardCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    private var tv_reward_doule: TextView? = null

    /**
     * Handle to the running countdown, kept so that dialogCountDown can cancel it.
     */
    private var autoDoubleJob: Job? = null

    /**
     * Set by either button so that onFinish, which dismiss() does not stop, cannot call onDouble
     * after a manual choice.
     */
    private var isClick: Boolean = false

    private fun dialogCountDown(second: Int) {
        // Cancels any countdown that is still running, so a repeated show() never leaves two
        // timers that could each call onDouble.
        autoDoubleJob?.let {
            it.cancel()
            autoDoubleJob = null
        }
        autoDoubleJob = TimeUtil.countDownCoroutines(second,
            onTick = { fm ->
                tv_reward_doule?.text = StringDecoder.decode("", "") + fm + StringDecoder.decode("", "")
            },
            onFinish = {
                // Without a click before the countdown ends, the double reward is taken automatically
                if (!isClick) {
                    this.dismiss()
                    mCallBack.onDouble()
                }
            }
        )
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Only called from onCreate after setContentView, where a shown Dialog has a window.
        val window = this.window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside touches are ignored, so only the two buttons or the countdown
        // end the dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false);
        val params = window.attributes
        params.width = ViewGroup.LayoutParams.MATCH_PARENT
        params.height = ViewGroup.LayoutParams.MATCH_PARENT
        window.attributes = params
        // The layout flags are added only on versions newer than Lollipop.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val dialog_close = findViewById<ImageView>(R.id.dialog_close)
        val btn_reward_doule = findViewById<LinearLayout>(R.id.btn_reward_doule)
        tv_reward_doule = findViewById<TextView>(R.id.tv_reward_doule)
        setOnclickNoRepeat(dialog_close) {
            isClick = true
            AppStatsUtil.trackEvent(EventKeys.AUTO_ANSWER_DOUBLE_CLOSE)
            ViewAnimations.stopAnimation(btn_reward_doule)
            SoundManager.playSound(4)
            mCallBack.onClose()
            this@AutoAnswerDoubleDialog.dismiss()
        }
        setOnclickNoRepeat(btn_reward_doule) {
            isClick = true
            mCallBack.onDouble()
            AppStatsUtil.trackEvent(EventKeys.AUTO_ANSWER_DOUBLE_CLICK)
            ViewAnimations.stopAnimation(btn_reward_doule)
            SoundManager.playSound(4)
            this@AutoAnswerDoubleDialog.dismiss()
        }
        ViewAnimations.pulse(btn_reward_doule)
    }

    override fun dismiss() {
        super.dismiss()
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_auto_answer_double)
        initAttr()
        initViewAndData()
    }

    override fun show() {
        AppStatsUtil.trackEvent(EventKeys.AUTO_ANSWER_DOUBLE_SHOW)
        isClick = false
        // A missing key or a stored zero skips the countdown, and the dialog then waits for a
        // button.
        val autoDuobleTime = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
        if (autoDuobleTime != 0)
            dialogCountDown(autoDuobleTime)
        // The countdown starts before super.show(), which runs onCreate on the first show. A tick
        // that runs before tv_reward_doule is bound is skipped by the safe call.
        super.show()
    }

    /**
     * onClose comes only from the close button. onDouble comes from the double button or from a
     * countdown that ends with no click.
     */
    interface DoubleRewardCallback {
        fun onClose()
        fun onDouble()
    }

}
