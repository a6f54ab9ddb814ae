/*
 * Shows a full-screen dialog that the back key and outside taps cannot close, fills its title and
 * tips text, and sends a properties event when it opens and on each button click. onCreate sets
 * the layout first, then initAttr adjusts the window and initViewAndData binds the views, so the
 * view ids must exist in dialog_private_resource. Close and cancel only send an event and dismiss.
 * Submit sends an event, runs verify, then dismisses. The secondary constructor wraps a Callback
 * so both constructors reach the same submit path.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.json.JSONObject

/**
 * title and tips are read when the views bind and again on every click, where title is tested for
 * a decoded substring to choose one property; fileType 1 picks one property pair and any other
 * value picks the other.
 */
class PrivateResourceDialog(
    context: Context,
    var title:String,
    var tips:String,
    var fileType: Int,
    var verify:()->Unit
) : BaseDialog(context,R.style.BaseDialog) {

    /**
     * Listener for callers that cannot pass a Kotlin function; its onConfirm runs only on submit.
     */
    interface Callback { fun onConfirm() }

    constructor(context: Context, title: String, tips: String, fileType: Int, callback: Callback) :
        this(context, title, tips, fileType, { callback.onConfirm() })


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back and outside taps are ignored, so within this class the dialog closes only through
        // its three buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are widened to MATCH_PARENT in both directions and then assigned back, so
        // the window applies the new size.
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

        //设置沉浸式
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        // One decoded pair is always added, then a second pair chosen by fileType, before the
        // event is sent under a decoded name.
        val properties = JSONObject()
        properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        if (fileType == 1) {
            properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        } else {
            properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
        }
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
            StringDecoder.decrypt("", ""),
            properties
        )
        // If any of these ids is missing from the layout, findViewById returns null and the first
        // use below throws.
        val imgClose = this.findViewById<ImageView>(R.id.img_close)
        val tv_title = this.findViewById<TextView>(R.id.tv_title)
        val tv_tips = this.findViewById<TextView>(R.id.tv_tips)
        val tv_submit = this.findViewById<ShapeTextView>(R.id.tv_submit)
        val tv_cancel = this.findViewById<ShapeTextView>(R.id.tv_cancel)
        tv_title.text = title
        tv_tips.text = tips

        imgClose.setOnClickListener {
            // Each click builds a fresh object: a pair chosen by whether title contains a decoded
            // substring, a pair that is always added, and a pair chosen by fileType.
            val properties = JSONObject()
            if (title.contains(StringDecoder.decrypt("", ""))){
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }else{
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            if (fileType == 1) {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            } else {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decrypt("", ""),
                properties
            )
            dismiss()
        }
        // Builds its properties the same way as the close button, then dismisses without running
        // verify.
        tv_cancel.setOnClickListener {
            val properties = JSONObject()
            if (title.contains(StringDecoder.decrypt("", ""))){
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }else{
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            if (fileType == 1) {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            } else {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decrypt("", ""),
                properties
            )
            dismiss()
        }
        tv_submit.setOnClickListener {
            val properties = JSONObject()
            if (title.contains(StringDecoder.decrypt("", ""))){
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }else{
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            if (fileType == 1) {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            } else {
                properties.put(StringDecoder.decrypt("", ""), StringDecoder.decrypt("", ""))
            }
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decrypt("", ""),
                properties
            )
            // verify runs before dismiss, so the callback runs while the dialog is still showing.
            verify?.let {
                it()
            }
            dismiss()

        }

    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * requestWindowFeature must come before setContentView, and both init methods need the
     * inflated views in place.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_private_resource)
        initAttr()
        initViewAndData()

    }
}
