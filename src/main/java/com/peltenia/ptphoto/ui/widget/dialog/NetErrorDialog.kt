/*
 * Shows a full-screen, non-cancelable network error dialog with close and retry buttons. Retry is
 * delegated to the caller's RetryCallback, and an analytics event is tracked when the dialog is
 * created.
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
import com.peltenia.ptphoto.utils.AppStatsUtil
import me.hgj.jetpackmvvm.ext.util.setOnclick

class NetErrorDialog(context: Context, private var mCallBack: RetryCallback) :
    BaseDialog(context, R.style.BaseDialog) {



    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.decorView.setPadding(0, 0, 0, 0)
        window.setType(WindowManager.LayoutParams.TYPE_APPLICATION_PANEL)
        // Back presses and outside taps do nothing, so the close button is the only way to dismiss
        // the dialog from its own UI.
        setCancelable(false)
        setCanceledOnTouchOutside(
            false
        )
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        //兼容刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // Cutout mode needs API 28 (P); earlier versions keep the default mode.
            params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window.attributes = params

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_net_error)
        initAttr()
        val close = findViewById<ImageView>(R.id.bt_close)
        val retry = findViewById<ShapeTextView>(R.id.bt_retry)

        setOnclick(close) {
            dismiss()
        }

        // Retry does not dismiss the dialog, so closing it after a retry is left to the callback's
        // owner.
        setOnclick(retry) {
            mCallBack.onRetry()
        }
        // This sits in onCreate, which runs once per dialog instance, so showing the same instance
        // again does not track the event again.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    /**
     * The caller supplies this callback through the constructor, and onRetry runs on every retry
     * click.
     */
    interface RetryCallback {
        fun onRetry();
    }
}
