/*
 * Shows a full-screen loading dialog that the back key and outside taps cannot close, playing a
 * PAG animation loaded from the activity's assets. onCreate sets the layout before initAttr and
 * initView, so the PAGView lookup finds the inflated view.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.WindowManager
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.libpag.PAGFile
import org.libpag.PAGView

/**
 * 金币分红加载用对话框
 */
class CoinRewardLoadDialog(
    private val mActivity: Activity
) : BaseDialog(
    mActivity, R.style.BaseDialog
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
        val llp = window!!.attributes
        llp.width = WindowManager.LayoutParams.MATCH_PARENT
        llp.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = llp
    }

    private fun initView() {
        val pagView = findViewById<PAGView>(R.id.pagView)
        // The asset path comes from StringDecoder.decode and is read through mActivity.assets.
        val file = PAGFile.Load(
            mActivity.assets,
            StringDecoder.decode("", "")
        )
        // With safe calls, a missing pagView skips playback without an error; the composition is
        // set before play() so the view has content to render.
        pagView?.composition = file
        pagView?.setRepeatCount(-1)
        pagView?.play()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_coin_reward_load)
        initAttr()
        initView()
    }
}
