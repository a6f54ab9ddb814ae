/*
 * Shows a full-screen success dialog that cannot be cancelled. Its confirm button and its close
 * icon both only dismiss it, and it reports nothing back to the caller. onCreate sets the layout,
 * sizes the window, and then wires the two views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class OpenVipSuccessDialog(
    activity: Activity) :
    BaseDialog(activity, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window!! throws if the dialog has no window; attributes here is the Window, and
        // attributes.attributes is its LayoutParams.
        window!!.let {
                attributes ->
            attributes.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            attributes.setFlags(
                    WindowManager.LayoutParams.FLAG_FULLSCREEN,
                    WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // The back key and outside taps are ignored, so only btnTrue or closeView can close
            // the dialog.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            val params = attributes.attributes
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            attributes.attributes = params
        }
    }

    private fun initView() {
        val btnTrue = findViewById<ShapeLinearLayout>(R.id.btn_true)
        val closeView = findViewById<ImageView>(R.id.dialog_close)
        // setOnclickNoRepeat is used for both views, so a rapid second tap does not call dismiss
        // twice.
        setOnclickNoRepeat(btnTrue) {
            dismiss()
        }

        setOnclickNoRepeat(closeView) {
            dismiss()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_open_vip_success)
        initAttr()
        initView()
    }
}
