/*
 * Shows a full-screen, title-less dialog with a close icon and a go button. onCreate sets the
 * layout, then the window attributes, then the click handlers. Both buttons report an analytics
 * event before dismissing, and binding the views reports one more event. Every dismissal runs
 * closeCallBack.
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
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.json.JSONObject

/**
 * closeCallBack is the only way the caller learns that the dialog has closed. It fires on the
 * close icon, on the go button and on a back press alike.
 */
class RpShakeFinishDialog(
    context: Context,
    var closeCallBack: () -> Unit
) : BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // Soft input pans rather than resizes, and the fullscreen flag hides the status bar behind
        // the dialog.
        window?.let { window ->
            window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            window.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
        }
        setCancelable(true) //是否可以点击取消
        // A back press is allowed and goes through dismiss to closeCallBack. Touches outside the
        // content are ignored.
        setCanceledOnTouchOutside(false)
        // The changed attributes take effect only when they are assigned back to the window,
        // giving it MATCH_PARENT width and height.
        val p = window?.attributes
        p?.width = ViewGroup.LayoutParams.MATCH_PARENT
        p?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = p
        // The condition excludes API 21 itself, so these flags are set only from API 22 onwards.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_INSET_DECOR)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * The super call closes the window first, and closeCallBack then runs on every dismiss call,
     * including repeated ones.
     */
    override fun dismiss() {
        super.dismiss()
        closeCallBack()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // setContentView must follow requestWindowFeature, or Android throws. initAttr comes
        // afterwards so the window is configured once the content is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_finish)
        initAttr()
        initViewAndData()
    }

    private fun initViewAndData() {
        val imgClose = findViewById<ImageView>(R.id.img_close)
        val tvGo = findViewById<ShapeTextView>(R.id.tv_go)

        // Both buttons report their event before dismissing, so the event is sent before
        // closeCallBack runs.
        imgClose.setOnClickListener {
            //埋点
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""), JSONObject().apply {
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            )
            this.dismiss()
        }
        // The go button sends its own two key/value pairs but otherwise closes the dialog exactly
        // like the close icon.
        tvGo.setOnClickListener {
            //埋点
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""), JSONObject().apply {
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                }
            )
            this.dismiss()
        }

        //埋点
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decode("", ""), JSONObject().apply {
                // This single-pair event is sent whenever the views are bound, which happens once
                // per dialog creation.
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        )
    }
}
