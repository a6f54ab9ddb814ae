/*
 * Shows a full-screen dialog with one text field and close, cancel and submit controls, all taken
 * from dialog_private_resource2 by id. onCreate sets that layout first, then configures the window
 * in initAttr, then wires the views in initViewAndData, so the findViewById lookups depend on the
 * layout already being set. Opening the dialog, pressing close, pressing cancel and submitting
 * non-empty text each build a JSONObject. Its last entry depends on whether fileType is 1, and it
 * is passed with a decoded string to ΟΟoΟ0.OοOΟO. A non-empty submit also hands the typed text to
 * verify before dismissing.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.blankj.utilcode.util.ToastUtils
import com.hjq.shape.view.ShapeEditText
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.json.JSONObject

/**
 *  Asks for a text and hands it to [verify] on submit.
 */
class PrivateResource2Dialog(
    context: Context,
    var fileType: Int,
    var verify: ((tips: String) -> Unit?)
) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside touches do nothing, so the close icon, cancel and a non-empty
        // submit are the only ways out.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Runs only on API 22 and higher; API 21 and below keep the default layout bounds.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        // Built and sent once per onCreate, before any button is pressed.
        val tda2 = JSONObject()
        tda2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // fileType 1 takes this branch; every other value, including 0 or a negative number, takes
        // the else branch.
        if (fileType == 1) {
            tda2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        } else {
            tda2.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tda2)

        // Each of these ids must exist in dialog_private_resource2, otherwise the listener calls
        // below throw a NullPointerException.
        val ivClose = findViewById<ImageView>(R.id.img_close);
        val tvTips = findViewById<ShapeEditText>(R.id.tv_tips);
        val tvSubmit = findViewById<ShapeTextView>(R.id.tv_submit);
        val tvCancel = findViewById<ShapeTextView>(R.id.tv_cancel);

        // Close and cancel build the same JSON in the same way, and both dismiss without calling
        // verify.
        ivClose.setOnClickListener {
            val tda3 = JSONObject()
            tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (fileType == 1) {
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tda3)

            dismiss()
        }
        // 取消
        tvCancel.setOnClickListener {
            val tda3 = JSONObject()
            tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            if (fileType == 1) {
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            } else {
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tda3)
            dismiss()
        }
        // submit
        tvSubmit.setOnClickListener {
            // Only an exactly empty string is rejected; whitespace-only text such as two spaces
            // passes and reaches verify.
            if (tvTips.text.toString().equals("")) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                return@setOnClickListener
            } else {
                // Reached only for non-empty input, because the empty case returns first.
                val tda3 = JSONObject()
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (fileType == 1) {
                    tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                } else {
                    tda3.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tda3)

            }
            // Called after the JSON is sent, with the text untrimmed, and dismiss follows right
            // after the callback returns.
            verify?.invoke(tvTips.text.toString())
            dismiss()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView, or Android throws an
        // AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_private_resource2)
        initAttr()
        initViewAndData()

    }
}
