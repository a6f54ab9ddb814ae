/*
 * Shows a full-screen bottom sheet that cannot be cancelled by back or outside taps and has two
 * buttons. The label of the first button depends on isChaseDrama. Tapping it reports through
 * ClickCallback.onCollect and then closes the sheet, while the second button only closes it.
 * onCreate sets the layout, wires the views and then adjusts the window.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup.LayoutParams.MATCH_PARENT
import android.view.WindowManager
import android.widget.TextView
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

/**
 * @Package ： com.peltenia.ptphoto.ui.widget.dialog
 */
class ShortVideoCollectialog(
    context: Context,
    private var isChaseDrama: Int,
    private val mCallBack: ClickCallback
) : BottomSheetDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        // The !! makes a missing window fail with a NullPointerException instead of silently
        // skipping every layout change below.
        val params = window!!.attributes

        //设置窗口，点击外部和后退键都不取消
        setCancelable(false)
        setCanceledOnTouchOutside(false)

        // Bottom gravity anchors the sheet, and the MATCH_PARENT size set below stretches it over
        // the whole screen.
        window.setGravity(Gravity.BOTTOM)


        //设置窗口width,height

        params.width = MATCH_PARENT
        params.height = MATCH_PARENT

        window.attributes = params

        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
    }


    private fun initViewAndData() {
        val btnCollect = findViewById<TextView>(R.id.btn_collect)
        val btnClose = findViewById<TextView>(R.id.btn_close)
        // Only 0 selects the first label. Any other value, such as 1 or -1, selects the second.
        if (isChaseDrama == 0) {
            // A safe call is used because findViewById returns null when the id is absent, in
            // which case the label is just not set.
            btnCollect?.text = StringDecoder.decode("", "")
        } else {
            btnCollect?.text = StringDecoder.decode("", "")
        }
        setOnclickNoRepeat(btnCollect) {
            mCallBack.onCollect()
            dismiss()
        }
        setOnclickNoRepeat(btnClose) {
            dismiss()
        }
    }

    /**
     * The caller implements this. onCollect fires only from the first button, before the sheet is
     * dismissed.
     */
    interface ClickCallback{
        fun onCollect()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_short_video_collect)
        // Must follow setContentView, because before it findViewById cannot find the buttons.
        initViewAndData()
        initAttr()
    }
}
