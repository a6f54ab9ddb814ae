/*
 * Shows a full-screen dialog that cannot be cancelled and offers a restore-video button and a
 * close button. Each button puts two decoded key/value pairs in a JSONObject, passes them with a
 * decoded name to the static call in the analytics package, calls its Callback2 method and then
 * dismisses. onCreate sets the layout, then initAttr sizes the window and initView binds the
 * views. initView also sends one event when the dialog is created, and that event carries
 * mAdPlace.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * isHideClose has a default but comes before mCallback, so a caller that leaves it out must pass
 * mCallback by name.
 */
class RewardVideoFailDialog(context: Context, private var mAdPlace: Int, var isHideClose: Boolean = false, private var mCallback: Callback2) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window
        dialogWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attributes = dialogWindow.attributes
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT
        attributes.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = attributes
    }

    private fun initView() {
        val mBtnClose: ImageView = findViewById(R.id.dialog_close)
        val mBtnRestoreVideo: LinearLayout = findViewById(R.id.btn_restore_video)
        // INVISIBLE keeps the button's space in the layout, and its click handler is still
        // attached below.
        if (isHideClose) {
            mBtnClose.visibility = View.INVISIBLE
        }
        setOnclickNoRepeat(mBtnRestoreVideo) {
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
            // The callback runs before dismiss, while the dialog is still showing.
            mCallback.onRestoreVideoClick()
            dismiss()
        }
        setOnclickNoRepeat(mBtnClose) {
            val json = JSONObject()
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
            mCallback.onCloseClick()
            dismiss()
        }
        // This event is sent once each time onCreate runs, before any button is pressed.
        val json = JSONObject()
        json.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The place number is stored as a string, so an mAdPlace of 3 is stored as "3".
        json.put(StringDecoder.decode("", ""), "$mAdPlace")
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_reward_video_fail)
        initAttr()
        initView()
    }

    interface Callback2 {
        fun onRestoreVideoClick()
        fun onCloseClick()
    }
}
