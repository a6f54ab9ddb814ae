/*
 * Shows a full-screen permission prompt that the back key and outside taps cannot close, and
 * reports the confirm button through OnBackListener. onCreate sets the layout first, then initAttr
 * sizes the window, initViewAndData wires the buttons and smoothScreen pads the content; the view
 * lookups in the last two depend on the layout already being set. The rl_phone row is hidden on
 * API 29 and above and shown below that level.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class RequestPermissionDialog constructor(context: Context, val onBack: OnBackListener) : BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow = window
        dialogWindow!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With both turned off, the user normally closes the dialog through one of its two
        // buttons.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are changed to MATCH_PARENT in both directions and assigned back, and the
        // assignment is what applies the new size to the window.
        val layoutParams = dialogWindow.attributes
        layoutParams.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = layoutParams
    }

    private fun initViewAndData() {
        val rl_phone: RelativeLayout = findViewById(R.id.rl_phone)
        val tv_cancel: TextView = findViewById(R.id.tv_cancel)
        val tv_confirm: TextView = findViewById(R.id.tv_confirm)
        // Level 29 is Android 10, so the row stays visible only on Android 9 and earlier.
        if (Build.VERSION.SDK_INT >= 29) {
            rl_phone.visibility = View.GONE
        } else {
            rl_phone.visibility = View.VISIBLE
        }
        setOnclickNoRepeat(tv_cancel) {
            dismiss()
        }
        setOnclickNoRepeat(tv_confirm) {
            // The listener runs before dismiss, so the dialog is still showing while onBack
            // executes.
            onBack.onBack()
            dismiss()
        }
    }

    // Pads the content top by a dimension looked up by name and lets the window lay out over the screen decorations.
    private fun smoothScreen() {
        // The check is strictly greater than LOLLIPOP (21), so API 21 itself skips the padding and
        // flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val content = findViewById<View>(android.R.id.content) ?: throw NullPointerException(StringDecoder.decode("", ""))
            val contentParent = content as ViewGroup
            // getIdentifier returns 0 when no resource matches, and getDimensionPixelSize then
            // throws Resources.NotFoundException.
            val result = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            contentParent.setPadding(0, context.resources.getDimensionPixelSize(result), 0, 0)
            val window = window
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    interface OnBackListener {
        fun onBack()
    }

    /**
     * Only delegates to the base class, which leaves a single place to change dismissal for both
     * buttons.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_request_permission)
        initAttr()
        initViewAndData()
        smoothScreen()
    }
}
