/*
 * Shows a full-screen dialog that cannot be cancelled and that asks for file permission, then
 * reports the user's choice through PermissionRequestCallBack. onCreate sets the layout first,
 * then initAttr adjusts the window, and initView wires the confirm and close views.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class FilePermissionRequestDialog(activity: Activity, callBack: PermissionRequestCallBack) :
    BaseDialog(activity, R.style.BaseDialog) {

    /**
     * Public and mutable, so the receiver of onConfirm or onCancel can be replaced at any time
     * before a click.
     */
    var callBack: PermissionRequestCallBack = callBack

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The window fills the screen, and neither back press nor an outside touch closes it, so
        // the only exits are the two views wired in initView. The !! throws if the dialog has no
        // window.
        val dialogWindow: Window = window!!
        val lp = dialogWindow.attributes
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
    }

    private fun initView() {
        val btnTrue: ShapeLinearLayout = findViewById(R.id.btn_true)
        val ivClose: ImageView = findViewById(R.id.dialog_close)

        // Both handlers dismiss before calling back, so the callback always runs with the dialog
        // already closed.
        setOnclickNoRepeat(btnTrue) {
            dismiss()
            callBack.onConfirm()
        }

        setOnclickNoRepeat(ivClose) {
            dismiss()
            callBack.onCancel()
        }

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_file_permission_request)
        initAttr()
        initView()
    }

    interface PermissionRequestCallBack{
        fun onConfirm()
        fun onCancel()
    }

}
