/*
 * Shows a full-screen, non-cancelable dialog that loads the image at mUrl and offers two ways out:
 * the close icon and the confirm button. onCreate has to set the layout before initAttr and
 * initView run, because initView finds its views by id in that layout. Both buttons run the same
 * steps. They record an event, play sound 4, call mCallBack.confirm() and then dismiss the dialog,
 * so the caller gets one callback whichever button is tapped.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

@SuppressLint("ResourceAsColor")
class LeaveWalfareDialog(context: Context, val mUrl: String, val mCallBack: ConfirmCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    /***
     * 使Dialog全屏显示
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The !! throws if the dialog has no window. This method is only called from onCreate,
        // after the content view has been set.
        val dialogWindow: Window = window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With cancel turned off, Back and taps outside the dialog do nothing, so the two handlers
        // in initView are the only ways to close it from inside.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are read, changed and assigned back because the window applies new size
        // params only when they are set again.
        val p = dialogWindow.attributes
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.MATCH_PARENT
        p.width = width
        p.height = height
        dialogWindow.attributes = p
        // These flags let the window reach past the screen decor, so the full-screen image is not
        // inset.
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        dialogWindow.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
    }


    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val ivClose: ImageView = findViewById(R.id.iv_close)
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)
        val ivContent: ImageView = findViewById(R.id.iv_content)
        Glide.with(context).load(mUrl).into(ivContent)
        setOnclickNoRepeat(ivClose) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            // The callback runs before dismiss(), so the caller acts while the dialog is still
            // showing.
            mCallBack.confirm()
            dismiss()
        }
        setOnclickNoRepeat(tvConfirm) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            mCallBack.confirm()
            dismiss()
        }
        // 按功能标志更换确认按钮文字
        if (FeatureFlags.isFeatureDisabled18() || FeatureFlags.isFeatureDisabled13()) {
            tvConfirm.text = StringDecoder.decode("", "")
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_leave_welfare)
        initAttr()
        initView()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    fun interface ConfirmCallback {
        fun confirm()
    }
}
