/*
 * Shows a full-screen dialog that reads a step goal from a text field and saves it as an Int with
 * SPUtils. It then calls verify and closes. onCreate sets the layout first, then initAttr
 * configures the window and initViewAndData wires the close and confirm buttons. Because verify
 * runs only after the value is stored, the callback can read the new goal.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.SPUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 * verify runs only on a successful save, never when the close button is used.
 */
class StepsGoalDialog(context: Context, var verify: () -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow: Window? = window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParams =
            if (dialogWindow != null) dialogWindow.getAttributes() else null
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.setAttributes(layoutParams)
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow?.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            dialogWindow?.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun initViewAndData() {
        // These lookups are used without null checks, so the layout must contain all three ids.
        var mImgClose = findViewById<ImageView>(R.id.img_close)
        var mSpTryAgain = findViewById<ShapeTextView>(R.id.sp_try_again)
        var mEtInputFiled = findViewById<ShapeEditText>(R.id.et_input_field)

        mImgClose.setOnClickListener {
            dismiss()
        }
        mSpTryAgain.setOnClickListener {
            // Empty input shows a toast and keeps the dialog open without saving.
            if (TextUtils.isEmpty(mEtInputFiled.text.toString())){
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            // Text such as "12000" stores 12000. Non-digit or overflowing text makes toInt throw,
            // and then neither verify nor dismiss runs.
            SPUtils.getInstance().put(StringDecoder.decode("", ""),mEtInputFiled.text.toString().toInt())
            verify()
            dismiss()

        }

    }

    /**
     * Adds nothing to the base behavior; the close button reaches it without saving or calling
     * verify.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_setstep_goal)

        initAttr()
        initViewAndData()

    }

}
