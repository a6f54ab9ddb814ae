/*
 * Shows a full-screen dialog that the back key and outside taps cannot close, with three actions:
 * close, continue (which notifies OnBackListener first), and exit, which clears KvCache and
 * StringCache before calling ou39fu3bfOu39f.ΟΟoΟ0(). onCreate sets the order of setup: it inflates
 * the layout, then sets the window attributes, then binds the views, and on API levels above 21 it
 * adds top padding to the content.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.StringCache

/**
 * 用户退出弹框
 */
class UserLoginOutDialog(
    context: Context,
    private val onBack: OnBackListener,
) :
    BaseDialog(context, R.style.BaseDialog) {


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        //软键盘弹出时平移窗口
        window!!.run {
            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        // Back presses and outside taps are ignored, so the dialog is left only through its click
        // handlers below.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes object is changed and then written back, because the window applies new
        // sizes only when its attributes are set again.
        val params = window!!.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window!!.attributes = params
    }


    private fun initView() {
        val imgClose: ImageView = findViewById(R.id.img_close)
        val tvContinueAnswer: ShapeTextView = findViewById(R.id.tv_continue_answer)
        val tvExitApp: TextView = findViewById(R.id.tv_exit_app)

        tvExitApp.apply {
            // Assigning the flags, rather than OR-ing them, leaves UNDERLINE_TEXT_FLAG as the only
            // flag on this paint.
            paint.flags = Paint.UNDERLINE_TEXT_FLAG
        }

        imgClose.setOnClickListener {
            SoundManager.playSound(4)
            dismiss()
        }
        tvContinueAnswer.setOnClickListener {
            // The listener is notified before the click sound and the dismissal.
            onBack?.onContinue()
            SoundManager.playSound(4)
            dismiss()
        }
        tvExitApp.setOnClickListener {
            // The catch swallows every Throwable, so ou39fu3bfOu39f.ΟΟoΟ0() still runs if clearing
            // a cache or playing the sound fails. This handler does not dismiss the dialog.
            try {
                KvCache.clearAll()
                StringCache.clearCache()
                SoundManager.playSound(4)
            }catch (e: Throwable){
            }
            ou39fu3bfOu39f.ΟΟoΟ0()
        }

    }


    private fun smoothScreen() {
        // The check is strictly greater, so API 21 skips the padding and the flags, and they apply
        // from API 22 on.
        if (Build.VERSION.SDK_INT > 21) {
            val groupContent = findViewById<ViewGroup>(android.R.id.content)
                ?: throw NullPointerException(StringDecoder.decode("",""))
            // The resource is found by name at runtime. If no such resource exists, getIdentifier
            // returns 0 and getDimensionPixelSize throws Resources.NotFoundException.
            val id = context.resources.getIdentifier(StringDecoder.decode("",""), StringDecoder.decode("",""),  StringDecoder.decode("",""))
            groupContent.setPadding(0, context.resources.getDimensionPixelSize(id), 0, 0)
            // These flags let the window lay out over the whole screen area, and the top padding
            // above keeps the content from starting at the very top.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView and smoothScreen, because both call findViewById
        // on it.
        setContentView(R.layout.dialog_login_out)
        initAttr()
        initView()
        smoothScreen()
    }

    fun interface OnBackListener {
        fun onContinue()
    }


}
