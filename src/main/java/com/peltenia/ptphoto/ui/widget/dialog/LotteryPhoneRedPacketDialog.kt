/*
 * Shows a full-screen reward dialog that cannot be cancelled, whose two exits are the open-reward
 * button and the close image. Each exit builds a JSONObject, passes it to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO, calls the matching Callback2 method and then dismisses. onCreate
 * sets the layout before configuring the window and looking up views. dialogCountDown keeps at
 * most one countdown Job and reveals dialog_close when that countdown finishes.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.TextStyleUtils
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGView

/**
 * The host learns of the user's choice through Callback2, and each method runs before dismiss().
 */
class LotteryPhoneRedPacketDialog(context: Context, private val mCallBack: Callback2) : BaseDialog(context, R.style.BaseDialog) {
    interface Callback2{
        fun onOpenReward()
        fun onClose()
    }

    /**
     * Holds the running countdown so a later call can cancel it; it is null when no countdown has
     * been started.
     */
    private var autoScrollNextJob: Job? = null

    /**
     * Nullable because it is assigned only in initView; onFinish uses a safe call, so it has no
     * effect if the countdown finishes before the view is found.
     */
    private var dialog_close : ImageView ?= null

    @SuppressLint("ResourceAsColor")
    private fun initAttr(){
        window.let {
            // The !! throws if the dialog has no window.
            it!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            it.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)

            // With both set to false, neither the back key nor a tap outside dismisses the dialog,
            // so the buttons are the only user exits.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val params = it.attributes
            params.width = WindowManager.LayoutParams.MATCH_PARENT
            params.height = WindowManager.LayoutParams.MATCH_PARENT
            // Assigning the modified params back to the window makes the MATCH_PARENT size take
            // effect.
            it.attributes = params

        }
    }

    // Restarts the countdown; the close button becomes visible once it finishes.
    private fun dialogCountDown(seconds: Int){
        // Cancelling the previous Job first stops two countdowns from running at once.
        autoScrollNextJob?.let {
            it.cancel()
            autoScrollNextJob = null
        }

        autoScrollNextJob = TimeUtil.countDownCoroutines(
                    seconds,
                    onTick = {
                        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + seconds) },
                    onFinish = {
                        dialog_close?.visibility = View.VISIBLE
                    }
            )
    }

    private fun initView(){
        val btn_open_reward : TextView = findViewById(R.id.btn_open_reward)
        val tv_title : TextView = findViewById(R.id.tv_title)

        val pag_bg : PAGView = findViewById(R.id.pag_bg)
        dialog_close = findViewById(R.id.dialog_close)

        tv_title.text = TextStyleUtils.colorText(StringDecoder.decode("", ""), StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", "")))
        ViewAnimations.instance.playPagAnimation(context, pag_bg, StringDecoder.decode("", ""))

        // The handler reports first, then notifies the caller, then dismisses.
        setOnclickNoRepeat(btn_open_reward) {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.also {
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), it)
            }
            mCallBack.onOpenReward()
            dismiss()
        }

        // Follows the same sequence as the reward button but calls onClose.
        setOnclickNoRepeat(dialog_close) {
            JSONObject().apply {
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }.also {
                u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), it)
            }
            mCallBack.onClose()
            dismiss()
        }

        ViewAnimations.instance.pulse(btn_open_reward)

        // This report runs once, during view setup, separately from the click payloads.
        JSONObject().apply {
            put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }.also {
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), it)
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must exist before initView, because its findViewById results are assigned to
        // non-null TextView and PAGView types.
        setContentView(R.layout.dialog_lottery_phone_redpacket)
        initAttr()
        initView()
    }

}
