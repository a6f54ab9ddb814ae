/*
 * Shows a full-screen, non-cancelable dialog with a confirm button, a close icon and two text
 * links that open WebActivity. show() reports action 22 before the dialog appears. onCreate then
 * sets the layout, window attributes, click handlers and top padding, in that order. Confirm
 * reports action 23, records an event, calls onBack.onBack() and dismisses the dialog. Close
 * reports action 24 and dismisses without calling back. The links start WebActivity on the hosting
 * activity and leave the dialog open.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class LoginPermissionDialog(context: Context, val onBack: BackCallback) :
    BaseDialog(context, R.style.BaseDialog) {

    /**
     * The cast throws ClassCastException unless the dialog is built with an Activity context. The
     * activity is needed to start WebActivity.
     */
    private val mActivity: Activity = context as Activity
    private val reports = HashMap<String, String>()
    /**
     * There is one model per dialog instance, and it carries the trackAction calls for show (22),
     * confirm (23) and close (24).
     */
    private val requestUserInfoModel: RequestUserInfoModel = RequestUserInfoModel()

    /***
     * 使Dialog全屏显示
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow: Window = window!!
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val p = dialogWindow.attributes
        val width = WindowManager.LayoutParams.MATCH_PARENT
        val height = WindowManager.LayoutParams.MATCH_PARENT
        p.width = width
        p.height = height
        dialogWindow.attributes = p
    }

    private fun initViewAndData() {
        val tvConfirm: TextView = findViewById(R.id.tv_confirm)
        val ivClose: ImageView = findViewById(R.id.iv_close)
        val tvPrivacyPolicy: TextView = findViewById(R.id.tv_privacy_policy)
        val tvUserAgreement: TextView = findViewById(R.id.tv_user_agreement)
        // Close never calls onBack, so the caller hears only about the confirm choice.
        setOnclickNoRepeat(ivClose) {
            requestUserInfoModel.trackAction(24)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            dismiss()
        }
        setOnclickNoRepeat(tvPrivacyPolicy) {
            // Only the privacy link makes this extra call before opening its page. The
            // user-agreement link does not.
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            SoundManager.playSound(4)
            // The page is started from mActivity and the dialog is not dismissed, so the dialog is
            // still showing when the user comes back.
            val intent = Intent(mActivity, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            mActivity.startActivity(intent)
        }
        setOnclickNoRepeat(tvUserAgreement) {
            SoundManager.playSound(4)
            val intent = Intent(mActivity, WebActivity::class.java)
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            mActivity.startActivity(intent)
        }
        setOnclickNoRepeat(tvConfirm) {
            requestUserInfoModel.trackAction(23)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            // onBack runs before dismiss(), so the callback sees the dialog still showing.
            onBack.onBack()
            dismiss()
        }
    }

    private fun smoothScreen() {
        // This runs only on API levels above 21. On 21 and below, no padding and no extra layout
        // flags are set.
        if (Build.VERSION.SDK_INT > 21) {
            val decor = findViewById<View>(android.R.id.content)
            val parent = decor as ViewGroup
            // getIdentifier returns 0 when no such resource exists, and getDimensionPixelSize(0)
            // then throws Resources.NotFoundException.
            val resourceId: Int =
                context.resources.getIdentifier(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            // The top padding equals the looked-up dimension, so content starts below it once
            // FLAG_LAYOUT_NO_LIMITS lets the window extend to the screen edges.
            parent.setPadding(0, context.resources.getDimensionPixelSize(resourceId), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_login_permission)
        initAttr()
        initViewAndData()
        smoothScreen()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
    }

    override fun show() {
        // This runs on every show() call, while the event in onCreate is recorded only when the
        // dialog is first created. So a dialog shown twice reports action 22 twice but the
        // onCreate event once.
        requestUserInfoModel.trackAction(22)
        super.show()
    }

    interface BackCallback {
        fun onBack()
    }
}
