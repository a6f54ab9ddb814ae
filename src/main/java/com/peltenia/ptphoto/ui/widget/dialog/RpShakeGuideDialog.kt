/*
 * Shows a full-screen guide dialog with a looping PAG animation and one button that closes it.
 * onCreate sets the content view, then initAttr configures the window, then initViewAndData wires
 * the button, starts the animation and reports one event through u39fu39fou39f0. The overridden
 * dismiss reports a second event and then invokes closeCallBack, whether the button or the back
 * key closed the dialog.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.json.JSONObject
import org.libpag.PAGFile
import org.libpag.PAGView

class RpShakeGuideDialog(context: Context, var closeCallBack: () -> Unit) : BaseDialog(context, R.style.BaseDialog) {

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        var window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Cancelable, so the back key closes the dialog through dismiss; taps outside the content
        // are ignored.
        setCancelable(true)
        setCanceledOnTouchOutside(false)
        var params = window?.attributes
        params?.width = ViewGroup.LayoutParams.MATCH_PARENT
        params?.height = ViewGroup.LayoutParams.MATCH_PARENT
        window?.attributes = params;
        if (android.os.Build.VERSION.SDK_INT > 21) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        var tvKnow: ShapeTextView = findViewById(R.id.tv_know)
        var pag: PAGView = findViewById(R.id.pag)
        tvKnow.setOnClickListener {
            dismiss()
        }
        // Only the animation load is inside the try, so a failed PAGFile.Load still leaves the
        // button wired and the event below sent.
        try {
            val file: PAGFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
            pag.setComposition(file)
            // libpag treats a negative repeat count as endless looping.
            pag.repeatCount = -1
            pag.play()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This call must come before setContentView, because Android throws if a window feature is
        // requested after content is added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_rp_shake_guide)
        initAttr()
        initViewAndData()
    }

    override fun dismiss() {
        // super.dismiss runs first, and each call then sends the event and invokes closeCallBack.
        super.dismiss()
        var jsonObject = JSONObject()
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
        closeCallBack.invoke()
    }
}
