package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager

/**
 * Full-screen description dialog that can be closed only through its close image; onCreate sets
 * the layout before the init steps so their view and window lookups find it.
 */
@SuppressLint("ResourceAsColor")
class EverydayWithdrawDescribeDialog(context: Context) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // FLAG_FULLSCREEN is both the value and the mask, so only that bit is set, and the status
        // bar is hidden while the dialog shows.
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With both turned off, neither the back key nor an outside touch dismisses the dialog, so
        // the dialog_close listener is its only exit.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParams: WindowManager.LayoutParams = window!!.attributes
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.MATCH_PARENT
        // The edited attributes must be assigned back before the window takes the MATCH_PARENT
        // size.
        window!!.attributes = layoutParams
    }


    private fun initView() {
        val appName = context.resources.getString(R.string.app_name)
        // 100, 200 and the app name fill the format placeholders of the string resource in that
        // order.
        val text = context.resources.getString(R.string.everyday_withdraw_describe_content, 100, 200, appName)

        findViewById<TextView>(R.id.tv_content).setText(text)
        findViewById<ImageView>(R.id.dialog_close).setOnClickListener {
            SoundManager.playSound(4)
            dismiss()
        }
    }


    private fun smoothScreen() {
        // Runs only above LOLLIPOP, which means API 22 and later.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val contentView = this.findViewById<View>(android.R.id.content)
                    ?: throw NullPointerException(StringDecoder.decode("", ""))
            val rootView = contentView as ViewGroup
            // If the identifier is not found, getIdentifier returns 0, and getDimensionPixelSize
            // then throws Resources.NotFoundException.
            val resourceId: Int = context.resources.getIdentifier(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val statusHeight: Int = context.resources.getDimensionPixelSize(resourceId)
            // That size becomes the root's top padding, so the content stays below the band that
            // the no-limits flags let the window extend into.
            rootView.setPadding(0, statusHeight, 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_everyday_withdraw_describe_view)
        initAttr()
        initView()
        smoothScreen()
    }

}
