/*
 * Shows a full-screen, non-cancelable dialog that asks the user for a number. A tip line is built
 * from decoded text, the electricQuantity passed in and a decoded colour. Try-again parses the
 * input and hands it to verify, then dismisses. Empty input shows a toast and keeps the dialog
 * open, and the close icon dismisses without calling verify.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class TargetChargeDialog : BaseDialog {

    /**
     * verify receives the parsed input exactly once per successful try-again; electricQuantity is
     * only shown in the tip text.
     */
    var verify: (Int) -> Unit
    var electricQuantity: String

    constructor(context: Context, electricQuantity:String, verify: (Int) -> Unit) : super(context, R.style.BaseDialog) {
        this.verify = verify
        this.electricQuantity=electricQuantity
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Safe calls skip every window step when window is null, instead of throwing like the
        // other dialogs' window!! calls.
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)//点击外部不可dismiss
        setCanceledOnTouchOutside(false)
        val lp = window?.attributes
        lp?.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = lp
        // Layout flags are added only above API 21.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val img_close = findViewById<ImageView>(R.id.img_close)
        val sp_try_again = findViewById<ShapeTextView>(R.id.sp_try_again)
        val tv_tips2 = findViewById<TextView>(R.id.tv_tips2)
        val et_input_field = findViewById<ShapeEditText>(R.id.et_input_field)
        // The pieces are appended in order, so electricQuantity follows the decoded prefix.
        // Color.parseColor throws IllegalArgumentException if the decoded string is not a colour.
        val spanUtils: SpanUtils = SpanUtils.with(tv_tips2)
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.ΟΟoΟ0(electricQuantity)
        spanUtils.o0OOΟ(Color.parseColor(StringDecoder.decode("", "")))
        spanUtils.oΟοOΟ()
        img_close.setOnClickListener {
            this.dismiss()
        }
        sp_try_again.setOnClickListener {
            // Only emptiness is checked. Integer.parseInt throws NumberFormatException for
            // non-numeric text or values beyond Int range, such as 3000000000.
            if (TextUtils.isEmpty(et_input_field.text.toString())) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnClickListener
            }
            verify.invoke(Integer.parseInt(et_input_field.text.toString()))
            this.dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature has to come before setContentView, or Android throws
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_target_charge)
        initAttr()
        initViewAndData()
    }


}
