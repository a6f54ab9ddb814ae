/*
 * Shows a full-screen, non-cancellable reward dialog. It displays a number with a leading plus
 * sign, and one of two images depending on a flag chosen at construction. The constructor stores
 * the flag, the number and an optional callback. onCreate then inflates the layout, applies the
 * window attributes, binds the views and pads the content view, in that order. Both the close icon
 * and the button run the same sequence: a call into u3bfOu3bfu39f0, then the callback if present,
 * then dismiss.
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
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.TextFormatter
import me.hgj.jetpackmvvm.ext.util.setOnclick

class WithdrawRedPackedDialog: BaseDialog {

    /**
     * Converted with toString before formatting, so 5.0 reaches TextFormatter.formatSignificant as
     * "5.0".
     */
    private var mNumber:Double = 0.0

    /**
     * False keeps the badge visible and shows the red-packet image; true hides the badge and
     * appends a decoded suffix to the number.
     */
    private var isIngots = false

    /**
     * May be null, in which case both buttons only dismiss the dialog.
     */
    private var onBack: WithdrawTipsDialog.OnBackCallback?=null

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {

        val window = window
        // window!! throws if the dialog has no window; onCreate calls this only after
        // setContentView.
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // 获取窗体对象的属性
        val params = window.attributes

        // 设置窗体全屏

        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT

        params.height = WindowManager.LayoutParams.MATCH_PARENT

        // 设置窗体的属性

        window.attributes = params

        // Passing the same value as both flags and mask turns that one flag on and leaves the
        // other window flags as they are.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With back-press cancellation and outside touches both off, the dialog can only be left
        // through the two click handlers in initViewAndData.
        setCancelable(false)
        // 设置点击弹窗外部时不可取消
        setCanceledOnTouchOutside(false)
    }

    private fun initViewAndData() {
        // These lookups resolve against the layout set in onCreate, so this method must run after
        // setContentView.
        val mImgTitle = findViewById<ImageView>(R.id.img_title)
        val mTvTaskRewardCopy = findViewById<TextView>(R.id.tv_task_reward_copy)
        val mImgRedPackedView = findViewById<ImageView>(R.id.img_red_packed_view)
        val mTvRedPackedBadge = findViewById<TextView>(R.id.tv_red_packed_badge)
        val mTvNumber = findViewById<TextView>(R.id.tv_number)
        val mBtnLayout = findViewById<ShapeLinearLayout>(R.id.llt_btn)
        val mBtnImg = findViewById<ImageView>(R.id.img_btn)
        val mDialogTaskRewardClose = findViewById<ImageView>(R.id.dialog_task_reward_close)

        if (isIngots)
        {
            mTvTaskRewardCopy.text = StringDecoder.decode("", "")
            // For number 5.0 the text is "+", then the formatted "5.0", then a decoded suffix; the
            // other branch appends nothing.
            mTvNumber.text = "+"+ TextFormatter.formatSignificant(mNumber.toString())+StringDecoder.decode("", "")
            mImgRedPackedView.setImageResource(R.drawable.dialog_ingots_withdraw_ingots_view)
            mTvRedPackedBadge.visibility = View.GONE
        }else{
            mTvTaskRewardCopy.text = StringDecoder.decode("", "")
            mTvNumber.text = "+"+ TextFormatter.formatSignificant(mNumber.toString())+""
            mImgRedPackedView.setImageResource(R.drawable.home_red_packed)
            mTvRedPackedBadge.visibility = View.VISIBLE
        }


        // The callback fires before dismiss, so it runs while the dialog is still showing.
        setOnclick(mDialogTaskRewardClose) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            onBack?.onBack()
            dismiss()
        }

        setOnclick(mBtnLayout) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            onBack?.onBack()
            dismiss()
        }

    }

    private fun smoothScreen() {
        // On API 21 and below, the content view padding and the window flags are left unchanged.
        if (Build.VERSION.SDK_INT > 21) {
            val view = findViewById<View>(Window.ID_ANDROID_CONTENT)
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            val vg = view as ViewGroup
            val resourceId = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // The dimension found by the name lookup above becomes the top padding; the left,
            // right and bottom padding are set to 0.
            vg.setPadding(
                0,
                context.resources.getDimensionPixelSize(resourceId), 0, 0
            )
            // Lets the window lay out across the whole screen, while the padding above offsets the
            // content from the top edge.
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_withdraw_redpacked)
        initAttr()
        initViewAndData()
        smoothScreen()
    }

    /**
     * All three values are stored here, before onCreate reads them.
     */
    constructor(context: Context,isIngots:Boolean,number:Double,onBack: WithdrawTipsDialog.OnBackCallback?) : super(context, R.style.BaseDialog) {
        this.isIngots = isIngots
        this.mNumber = number
        this.onBack = onBack
    }

}
