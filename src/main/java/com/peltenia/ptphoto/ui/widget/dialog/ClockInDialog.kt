/*
 * Collects two inputs in a full-screen dialog that only its own buttons can close, and hands them
 * to the verify callback. The retry button stops at the first empty field, passing a decoded
 * message to ToastUtils.ΟΟoΟO and leaving the dialog open. When both fields are filled, it calls
 * verify with the first text and the second parsed as an Int, then dismisses. The close button
 * dismisses without calling verify.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 * verify is a var, so the callback can be replaced after construction; whichever value it holds
 * when retry is tapped is the one invoked.
 */
class ClockInDialog(context: Context, var verify: (text: String, number: Int) -> Unit) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Every window access here uses a safe call, so a null window skips this setup instead of
        // throwing.
        val window: Window? = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //去除状态栏部分
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val llp: WindowManager.LayoutParams? = window?.attributes
        llp?.width = WindowManager.LayoutParams.MATCH_PARENT
        llp?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = llp
        // The check is strictly greater than LOLLIPOP (21), so these layout flags are added only
        // on API 22 and above.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val close = findViewById<ImageView>(R.id.img_close)
        val tryAgain = findViewById<ShapeTextView>(R.id.sp_try_again)
        val inputEt = findViewById<ShapeEditText>(R.id.et_input_field)
        val inputEt2 = findViewById<ShapeEditText>(R.id.et_input_field2)
        //关闭
        close.setOnClickListener { dismiss() }
        //重试
        tryAgain.setOnClickListener {
            if (TextUtils.isEmpty(inputEt.text.toString())) {
                ToastUtils.ΟΟoΟO(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                return@setOnClickListener
            }
            if (TextUtils.isEmpty(inputEt2.text.toString())) {
                ToastUtils.ΟΟoΟO(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
                return@setOnClickListener
            }
            // toInt() throws NumberFormatException for text that is not a whole number in Int
            // range, such as "12a" or "3000000000", and nothing here catches it. verify runs
            // before dismiss, so the dialog is still showing while the callback executes.
            verify.invoke(inputEt.text.toString(), inputEt2.text.toString().toInt())
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, because Android throws if a
        // feature is requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_clockin)
        initAttr()
        initViewAndData()
    }
}
