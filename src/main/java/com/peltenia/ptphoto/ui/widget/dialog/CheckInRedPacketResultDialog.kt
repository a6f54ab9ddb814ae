/*
 * Shows a full-screen dialog that neither the back key nor an outside tap can close, displaying
 * the caller's reward number over a PAG animation. onCreate sets the layout first, then initAttr
 * adjusts the window and initView binds the views; initView must run after setContentView, since
 * findViewById only finds views in the inflated layout.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations
import org.libpag.PAGView

/**
 * 签到红包结果
 */
class CheckInRedPacketResultDialog(
    context: Context,
    private val mRewardNumber: String,
) : BaseDialog(
    context, R.style.BaseDialog
) {
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //去除状态栏部分
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The window's attributes are read, set to MATCH_PARENT in both directions and assigned
        // back, because assigning window.attributes is what applies the new size to the window.
        val llp = window!!.attributes
        llp.width = WindowManager.LayoutParams.MATCH_PARENT
        llp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = llp
    }

    private fun initView() {
        val tvRewardNumber = findViewById<TextView>(R.id.tv_reward_number)
        val pag = findViewById<PAGView>(R.id.pag_bg)
        // The reward string is shown exactly as the caller passed it, with no formatting.
        tvRewardNumber.text = mRewardNumber
        ViewAnimations.playPagAnimation(
            context,
            pag,
            StringDecoder.decode(
                "",
                ""
            )
        )
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_check_in_redpacket_result)
        initAttr()
        initView()
    }
}
