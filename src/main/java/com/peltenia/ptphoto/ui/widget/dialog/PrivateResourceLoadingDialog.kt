/*
 * Shows a full-screen dialog that the back key and outside taps cannot close, whose only content
 * is the mConten text from layout_private_resource_progress_dialog_view. onCreate sets the layout,
 * then initAttr sizes the window, initView fills the text, and smoothScreen adds top padding on
 * newer API levels. No button or callback is wired, so the caller must dismiss it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

class PrivateResourceLoadingDialog(context: Context,var mConten:String) : BaseDialog(context,R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        // Unlike PrivateResourceDialog, a null window throws here instead of being skipped.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun initView() {
        val tv_content = this.findViewById<TextView>(R.id.tv_content)
        // mConten is read only once here, so changing it later does not update the shown text.
        tv_content.text = mConten

    }

    /**
     * 设置沉浸式
     */
    private fun smoothScreen() {
        // At LOLLIPOP and below, the content gets no extra top padding and the layout flags are
        // not added.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            // The padding is a dimension found by decoded name, type and package; getIdentifier
            // returns 0 when nothing matches, and getDimensionPixelSize then throws
            // Resources.NotFoundException.
            val contentView = this.findViewById<View>(android.R.id.content)
                ?: throw NullPointerException(StringDecoder.decrypt("", ""))
            (contentView as ViewGroup).setPadding(
                0,
                context.resources.getDimensionPixelSize(
                    context.resources.getIdentifier(
                        StringDecoder.decrypt("", ""),
                        StringDecoder.decrypt("", ""),
                        StringDecoder.decrypt("", "")
                    )
                ),
                0,
                0
            )
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    /**
     * smoothScreen runs last, so android.R.id.content already holds the inflated layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.layout_private_resource_progress_dialog_view)
        initAttr()
        initView()
        smoothScreen()
    }
}
