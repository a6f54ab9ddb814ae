/*
 * Shows a full-screen, non-cancellable dialog with a WeChat pay icon beside an amount passed to
 * the constructor. onCreate inflates the layout, then applies the window attributes, binds the
 * icon, the text and two dismiss handlers, and finally pads the content view and extends the
 * window layout. The view lookups depend on the layout being set first. No callback is taken, so
 * closing the dialog only dismisses it.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

@SuppressLint("ResourceAsColor")
class WithdrawSuccessDialog : BaseDialog {

    /**
     * Read once in initView; it is not reformatted, only concatenated.
     */
    private var mAmount:Double = 0.00

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {

        val window = window
        // window!! throws if the dialog has no window; this runs after setContentView in onCreate.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 获取窗体对象的属性
        val params = window.attributes

        // 设置窗体全屏

        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT

        params.height = WindowManager.LayoutParams.MATCH_PARENT

        // 设置窗体的属性

        window.attributes = params

        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With cancellation off and outside touches ignored, only the two click handlers in
        // initView close the dialog.
        setCancelable(false)
        // 设置点击弹窗外部时不可取消
        setCanceledOnTouchOutside(false)
    }

    private fun initView() {

        val mImgCenterWx = findViewById<ImageView>(R.id.img_center_wx)
        val mTvWxMoney = findViewById<TextView>(R.id.tv_wx_money)

        //wx
        mImgCenterWx.setImageResource(R.drawable.icon_pay_type_wechat)
        // Relies on Double's toString, so 12.5 shows as "12.5" and 3.0 as "3.0", placed between
        // two decoded pieces.
        mTvWxMoney.text = StringDecoder.decode("", "")+mAmount+StringDecoder.decode("", "")



        // The button and the close icon both just dismiss; nothing is reported back to the caller.
        findViewById<ShapeTextView>(R.id.img_btn).setOnClickListener {
            dismiss()
        }

        findViewById<ImageView>(R.id.dialog_task_reward_close).setOnClickListener {
            dismiss()
        }




    }

    private fun smoothScreen() {
        // On API 21 and below, nothing is adjusted.
        if (Build.VERSION.SDK_INT > 21) {
            val view = findViewById<View>(Window.ID_ANDROID_CONTENT)
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            val vg = view as ViewGroup
            val resourceId = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // The top padding comes from the dimension found by the name lookup above; the other
            // three sides are set to 0.
            vg.setPadding(
                0,
                context.resources.getDimensionPixelSize(resourceId), 0, 0
            )
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * The layout must be set first so that findViewById in initView and smoothScreen finds the
     * views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_success_view)
        initAttr()
        initView()
        smoothScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * The amount is stored before onCreate reads it in initView.
     */
    constructor(context: Context,amount:Double) : super(context, R.style.BaseDialog) {
        this.mAmount = amount
    }

}
