/*
 * Shows a full-screen dialog that cannot be cancelled and tells the user how many unlocks are
 * needed, with that count highlighted in its text line. onCreate sets the layout, then configures
 * the window in initAttr, then binds views in initViewAndData. Each of the two buttons notifies
 * the UnlockActionCallback, plays sound 4 and dismisses, so the caller learns the choice only
 * through the callback.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.LinearLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class ShortVideoUnLockApprovalDialog(context: Context, private val mCallBack: UnlockActionCallback) : BaseDialog(
        context,
        R.style.BaseDialog
) {


    /**
     * Both methods run before dismiss(), while the dialog is still showing.
     */
    interface UnlockActionCallback {
        fun onCloseClick()
        fun onUnlockClick()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        //软键盘弹出时平移窗口内容
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
        ); //隐藏状态栏

        // With both off, neither the back key nor a tap outside closes the dialog; only the two
        // buttons do.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
        // The check is strictly greater than 21, so API 21 itself skips these layout flags.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }


    private fun initViewAndData() {
        val btnClose = findViewById<TextView>(R.id.btn_close)
        val btnUnlock = findViewById<LinearLayout>(R.id.btn_unlock)
        val tvUnlockNumer = findViewById<TextView>(R.id.unlock_numer)
        // Falls back to 2 when nothing is stored, and the number 2 is then the highlighted part.
        val minNum = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 2)
        // The number's own text is passed separately so that only that part of the full string is
        // coloured.
        tvUnlockNumer.text = TextStyleUtils.highlightText(
                StringDecoder.decode("", "") + minNum + "",
                minNum.toString(),
                Color.parseColor(StringDecoder.decode("", ""))
        )

        setOnclickNoRepeat(btnClose) {
            mCallBack.onCloseClick()
            SoundManager.playSound(4)
            dismiss()
        }
        setOnclickNoRepeat(btnUnlock) {
            mCallBack.onUnlockClick()
            SoundManager.playSound(4)
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_short_video_unlock_approval)
        // Runs after setContentView, once the window has its content.
        initAttr()
        initViewAndData()
    }
}
