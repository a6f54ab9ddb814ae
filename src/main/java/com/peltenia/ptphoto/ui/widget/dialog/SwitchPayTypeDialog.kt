/*
 * Shows a bottom sheet for choosing between two payment types and stores the choice as an int in
 * KvCache.Prefs under a decoded key. Tapping a row stores 1 or 2 and syncs the two checkboxes. It
 * then fires PayTypeCallback, reports event 4 through AttributionApi and dismisses. The close icon
 * reports the same event and dismisses without picking a type.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.view.Gravity
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.CheckBox
import android.widget.ImageView
import android.widget.RelativeLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.AttributionApi

class SwitchPayTypeDialog : BaseDialog {

    lateinit var mCbWechat: CheckBox
    lateinit var mCbAlipay: CheckBox
    /**
     * Called after the new type is stored, so a listener reading KvCache sees the updated value.
     */
    private val mCallBack: PayTypeCallback

    constructor(context: Context, mCallBack: PayTypeCallback) : super(context, R.style.BaseDialog) {
        this.mCallBack = mCallBack
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window!!.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key is also ignored, so the close icon and the two rows are the only ways to
        // leave.
        setCancelable(false)//点击外部不可dismiss
        setCanceledOnTouchOutside(false)
        val lp = window!!.attributes
        // Bottom gravity with full width and wrap-content height anchors the sheet to the screen's
        // lower edge.
        window!!.setGravity(Gravity.BOTTOM)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.WRAP_CONTENT
        window!!.attributes = lp

    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val iv_close = findViewById<ImageView>(R.id.iv_close)
        val rl_type_wechat = findViewById<RelativeLayout>(R.id.rl_type_wechat)
        val rl_type_alipay = findViewById<RelativeLayout>(R.id.rl_type_alipay)
        mCbWechat = findViewById<CheckBox>(R.id.cb_wechat)
        mCbAlipay = findViewById<CheckBox>(R.id.cb_alipay)
        // Each time the dialog is created, the stored type is reset to 2 and the wechat box is
        // checked, whatever value was saved before.
        switchType(2)
        iv_close.setOnClickListener {
            AttributionApi.reportEvent(4)
            dismiss()
        }
        rl_type_wechat.setOnClickListener {
            switchType(2)
            mCallBack?.onPayTypeChanged()
            AttributionApi.reportEvent(4)
            dismiss()
        }
        rl_type_alipay.setOnClickListener {
            switchType(1)
            mCallBack?.onPayTypeChanged()
            AttributionApi.reportEvent(4)
            dismiss()
        }
    }


    /**
     * Any value other than 1 selects the wechat box. The checkboxes are lateinit, so calling this
     * before initView binds them throws UninitializedPropertyAccessException.
     */
    private fun switchType(i: Int) {
        KvCache.Prefs.putInt(StringDecoder.decode("", ""), i)
        if (i == 1) {
            mCbAlipay.isChecked = true
            mCbWechat.isChecked = false
        } else {
            mCbAlipay.isChecked = false
            mCbWechat.isChecked = true
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_switch_pay_type)
        initAttr()
        initView()
    }


    interface PayTypeCallback {
        fun onPayTypeChanged()
    }

}
