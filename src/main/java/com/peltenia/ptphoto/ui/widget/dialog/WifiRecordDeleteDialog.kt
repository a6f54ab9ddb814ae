/*
 * Asks the user to confirm a delete in a full-screen dialog that cannot be cancelled by back press
 * or outside taps. The close icon and the cancel button only dismiss. The sure button calls
 * deleteCallBack and then dismisses. The window is set up as in the add and edit dialogs.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

/**
 * activity can be any Context; it is only passed to BaseDialog.
 */
class WifiRecordDeleteDialog(var activity: Context, var deleteCallBack : () -> Unit) :
    BaseDialog(activity, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params
        // Strictly greater than Lollipop, so API 21 is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must be requested before setContentView, or Android throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_wifi_record_delete)
        initAttr()

        val close = findViewById<ImageView>(R.id.img_close)
        val cancel = findViewById<ShapeTextView>(R.id.tv_cancel)
        val sure = findViewById<ShapeTextView>(R.id.tv_sure)

        close.setOnClickListener { dismiss() }

        cancel.setOnClickListener { dismiss() }

        // There is no try/catch here, unlike the add and edit dialogs. An exception from
        // deleteCallBack therefore propagates, and dismiss is not reached.
        sure.setOnClickListener {
            deleteCallBack()
            dismiss()
        }
    }
}
