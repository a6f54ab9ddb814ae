/*
 * Shows a full-screen dialog that cannot be cancelled. It plays a PAG animation once, then reveals
 * a bouncing button and starts a three-second countdown. A button tap, a close-icon tap or the end
 * of the countdown each set the shared instance()'s o_jumpIndex to true and mor to 10, then
 * dismiss the dialog. The close icon also sets o_closeMe. An analytics event is sent when the
 * dialog opens and on each tap.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.instance
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.TimeUtil
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class WithdrawlConditionTripDialog(private var mActivity: Activity) :
    BaseDialog(mActivity, R.style.BaseDialog) {

    /**
     * Only the button tap sets this to true. The countdown's finish callback checks it, so a
     * tapped button is not followed by a second round of signals and dismiss.
     */
    private var isClick: Boolean = false
    private var btn_auto_answer: TextView? = null

    /**
     * Holds the running countdown so that starting a new one can cancel the old one first.
     */
    private var autoScrollNextJob: Job? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdrawl_condition_trip)
        initAttr()
        initViewAndData()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside taps are ignored, so the dialog can close only through the
        // button, the close icon or the end of the countdown.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp: WindowManager.LayoutParams = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.setAttributes(lp)

    }

    /**
     * Cancels any earlier countdown before starting a new one, so only one can update the label or
     * fire the finish callback. Each tick writes its value into the button label followed by ")".
     * onAnimationEnd calls this with 3.
     */
    private fun dialogCountDown(time: Int) {
        autoScrollNextJob?.cancel()
        autoScrollNextJob = null

        autoScrollNextJob = TimeUtil.countDownCoroutines(
            time,
            {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.of("", ""), StringDecoder.of("", "") + time)
                btn_auto_answer?.text =
                    StringDecoder.of("", "") + it + ")"
            },
            {

                // A button tap has already signalled and dismissed the dialog, so this skips doing
                // it again.
                if (!isClick){

                    instance()?.o_jumpIndex()?.value=true
                    instance()?.mor()?.value=10
                    dismiss()

                }

            }
        )

    }

    private fun initViewAndData() {
        var pag_view: PAGView = findViewById(R.id.pag_view)
        btn_auto_answer = findViewById(R.id.btn_auto_answer)
        var dialog_close: ImageView = findViewById(R.id.dialog_close)


        val pagFile =
            PAGFile.Load(
                mActivity.assets,
                StringDecoder.of("", "")
            )

        pag_view?.composition = pagFile
        // With a repeat count of 1 the animation runs once and then reaches onAnimationEnd, which
        // is what makes the button appear.
        pag_view?.repeatCount = 1

        pag_view?.addListener(object : PAGView.PAGViewListener {
            override fun onAnimationStart(pagView: PAGView) {

            }

            // The button is hidden until here. Showing it, starting the countdown and bouncing it
            // all wait for the animation to finish.
            override fun onAnimationEnd(pagView: PAGView) {

                btn_auto_answer?.visibility = View.VISIBLE
                dialogCountDown(3)
                val testimageTag = ViewAnimations
                testimageTag.startBounce(btn_auto_answer!!)
            }

            override fun onAnimationCancel(pagView: PAGView) {

            }

            override fun onAnimationRepeat(pagView: PAGView) {

            }

            override fun onAnimationUpdate(pagView: PAGView) {

            }
        });


        pag_view?.play()
        setOnclickNoRepeat(btn_auto_answer) {

            var jsonObject = JSONObject()
            jsonObject.put(StringDecoder.of("", ""), StringDecoder.of("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.of("", ""), jsonObject)

            // Set before dismiss so that a countdown still pending at its finish skips its own
            // signal and dismiss.
            isClick = true
            instance()?.o_jumpIndex()?.value = true
            instance()?.mor()?.value = 10
            dismiss()
        }

        setOnclickNoRepeat(dialog_close) {
            instance()?.o_closeMe()?.value = true

            instance()?.mor()?.value = 10
            instance()?.o_jumpIndex()?.value = true
            dismiss()

            var jsonObject = JSONObject()
            jsonObject.put(StringDecoder.of("", ""), StringDecoder.of("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.of("", ""), jsonObject)
        }


        // This event fires once during onCreate, that is, each time the dialog is first shown.
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.of("", ""), StringDecoder.of("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.of("", ""), jsonObject)
    }



}
