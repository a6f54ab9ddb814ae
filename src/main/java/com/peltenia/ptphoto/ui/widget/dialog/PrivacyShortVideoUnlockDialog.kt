/*
 * Shows a full-screen dialog that cannot be cancelled and offers to unlock a short video. It
 * labels its action button from a counter read from KvCache. At three points it passes JSON
 * properties to a call in the cn.thinkingdata.analytics package: when the views are set up, when
 * the close icon is tapped and when the action button is tapped. The close icon calls
 * UnlockCallback.close and the action button calls onUnlock, and each of them also dismisses the
 * dialog. Before the dialog appears, show sets a HomePress value on the application, and the first
 * press of the back key is consumed.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.KeyEvent
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView

import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress

import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

import org.json.JSONObject

// 封装对话框
class PrivacyShortVideoUnlockDialog(
    context: Context,
    private val mCallBack: UnlockCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Lets the host react to the user's choice. onUnlock runs before the dialog is dismissed,
     * while close runs after it.
     */
    interface UnlockCallback {
        fun onUnlock()
        fun close()
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The !! relies on a window being present, which holds here because initAttr is only
        // called from onCreate, after the content view is set.
        val window : Window = getWindow()!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN, WindowManager.LayoutParams.FLAG_FULLSCREEN)
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val attributes: WindowManager.LayoutParams = window.attributes
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = attributes

        // On API levels above 21, these flags let the window lay out over the whole screen without
        // being held to its normal bounds.
        if (Build.VERSION.SDK_INT > 21) {
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    private fun initViewAndData() {
        val ivClose = findViewById<ImageView>(R.id.ivClose)
        val tvSee = findViewById<ShapeTextView>(R.id.tv_see_video)
        // The counter is read once, when the views are set up. The click handler below reuses this
        // captured value, so a change made while the dialog is open is not seen. A value of 3 or
        // more shows the fixed label, while a value of 2 shows a label starting with "(2".
        val seeAdNumber = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
        if (seeAdNumber >= 3) {
            tvSee.text = StringDecoder.decode("", "")
        } else {
            tvSee.text = "(${seeAdNumber}${StringDecoder.decode("", "")}"
        }
        // setOnclickNoRepeat ignores rapid repeat taps. The properties are sent before dismiss,
        // and the close callback runs last.
        setOnclickNoRepeat(ivClose) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            dismiss()

            mCallBack?.close()
        }
        setOnclickNoRepeat(tvSee) {
            // This uses the same threshold as the label, so the properties sent here match the
            // text the user saw.
            if (seeAdNumber >= 3) {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            } else {
                val properties = JSONObject()
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            }
            mCallBack?.onUnlock()
            dismiss()
        }

        // These properties are sent each time onCreate sets up the views, before the user taps
        // anything.
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }


    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 隐藏标题
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        // requestWindowFeature must run before setContentView, which Android enforces. The layout
        // has to exist before initAttr and initViewAndData look up the window and the views.
        setContentView(R.layout.dialog_privacy_short_video_unlock)
        initAttr()
        initViewAndData()
    }

    override fun onKeyDown(keyCode: Int, event: KeyEvent): Boolean {
        // The first back press is recorded through AppStatsUtil and consumed, so it does not close
        // the dialog. Repeat events from a held key fall through to super.
        return if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (event.repeatCount == 0) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                true
            } else {
                super.onKeyDown(keyCode, event)
            }
        } else {
            super.onKeyDown(keyCode, event)
        }
    }

    override fun show() {
        // The HomePress value is set before super.show, so it is already in place when the dialog
        // becomes visible.
        YoYoApplication.restoreChannelList().setHomePress(HomePress.answer_exit_dialog)
        super.show()
    }

}
