/*
 * Shows the dialog_real_name_authentication_success layout as a full-screen dialog that back press
 * and outside taps cannot close. It stores two true flags in KvCache and tells the caller through
 * DismissCallback when it closes. onCreate sets the layout, wires the close button and a
 * five-second auto-close, then applies the window settings. The button and the timer share
 * isBtnClose, so the timer skips its callback once the button has closed the dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.utils.RxTimer
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class RealNameAuthenticationSucessDialog(
    context: Context,
    private val mCallBack: DismissCallback,
) :
    BaseDialog(context, R.style.BaseDialogTwo) {

    /**
     * Set only by the close button, and read by the delayed timer so it does not call onDismiss a
     * second time.
     */
    private var isBtnClose: Boolean = false

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The !! makes a dialog without a window throw here instead of skipping the window setup.
        val dialogWindow = this.window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // This class closes the dialog only through the close button or the timer.
        this.setCancelable(false)
        this.setCanceledOnTouchOutside(false)
        // The attributes are edited and then assigned back, because the window applies the new
        // full-screen size when they are set.
        val lp = dialogWindow.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp

        // The check is strictly greater than 21, so these layout flags apply only on API 22 and
        // above.
        if (Build.VERSION.SDK_INT > 21) {
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val btnClose = findViewById<ImageView>(R.id.btn_close)

        // Both entries are written as true as soon as the views are set up, before the user does
        // anything.
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)

        // The button path dismisses first and then notifies the callback.
        setOnclickNoRepeat(btnClose) {
            isBtnClose = true
            dismiss()
            mCallBack.onDismiss()
        }

        // Close automatically after 5 seconds unless the user already closed it
        RxTimer.timer(5000).subscribe {
            // Unlike the button path, this notifies the callback before dismissing.
            if (!isBtnClose){
                mCallBack.onDismiss()
                dismiss()
            }

        }
    }



    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        this.requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_real_name_authentication_success)
        initViewAndData()
        // The window settings are applied after the content and listeners are in place.
        initAttr()
    }

    /**
     * The caller implements this to learn that the dialog closed, by either the button or the
     * timer.
     */
    interface DismissCallback {
        fun onDismiss()
    }
}
