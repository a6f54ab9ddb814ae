/*
 * Shows a dialog that asks the user to bind an Alipay account, with other texts in check-in mode.
 * onCreate wires the close and cancel buttons to dismiss and the bind button to login. login
 * passes the sign to AlipayAuthHelper.authenticate; on a result it dismisses the dialog and hands
 * the userId to the callback.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.app.Activity
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.utils.AlipayAuthHelper

/**
 * 绑定支付宝弹窗
 */
class BindAlipayDialog(
    private val mContext: Activity,
    private val mSign: String,
    var isCheckIn: Boolean = false,
    var callBack: BindCallback
) : BaseDialog(mContext, R.style.BaseDialog) {

    /**
     * These values are copied once at construction, so later changes to the public isCheckIn or
     * callBack properties do not affect the dialog.
     */
    private val mCallBack: BindCallback = callBack
    private val mIsCheckIn = isCheckIn

    override fun dismiss() {
        super.dismiss()
    }

    fun login(sign: String) {
        AlipayAuthHelper.authenticate(mContext, sign, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                dismiss()
                // The userId passed on is null when result is null.
                mCallBack.onBindSuccess(result?.userId)
            }

            override fun onError(code: String?, message: String?) {
            }
        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_bind_alipay_view)

        val button = findViewById<ShapeTextView>(R.id.tv_bind)
        val tv_title = findViewById<TextView>(R.id.tv_title)
        val tv_content = findViewById<TextView>(R.id.tv_content)
        val btnClose = findViewById<ImageView>(R.id.img_close)
        val btnCancel = findViewById<TextView>(R.id.tv_cancel)

        btnClose.setOnClickListener {
            dismiss()
        }

        btnCancel.setOnClickListener {
            dismiss()
        }

        button.setOnClickListener {
            // 防止快速点击冲突
            if (TimeUtil.shouldThrottle(800L)) return@setOnClickListener
            login(mSign)
        }

        // In check-in mode the three texts are replaced and the cancel button is removed, leaving
        // the close icon as the only way out other than binding.
        if (mIsCheckIn) {
            tv_title.text = StringDecoder.decode("", "")
            tv_content.text = StringDecoder.decode("", "")
            button.text = StringDecoder.decode("", "")
            btnCancel.visibility = View.GONE
        }

    }

    interface BindCallback {
        fun onBindSuccess(userId: String?)
    }


}
