/*
 * Shows a full-screen guide dialog that cannot be cancelled. Its look depends on a boolean read
 * from KvCache: when true it shows rl_three, a cached number in tv_yuanbao and the second button
 * image; otherwise it shows iv_bg and the first button image. onCreate sets the layout, then runs
 * initAttr, initView and smoothScreen in that order. The button always reports event 4 through
 * AttributionApi and dismisses, and it calls onGuideConfirm only in the true case.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.AttributionApi
import com.peltenia.ptphoto.app.util.KvCache

@SuppressLint("ResourceAsColor")
class FirstGuideDialog(context: Context, guideCallBack: GuideCallBack) : BaseDialog(context, R.style.BaseDialog) {
    private val mCallBack: GuideCallBack

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val dialogWindow: Window = window!!
        val lp = dialogWindow.attributes
        dialogWindow.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        dialogWindow.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow.attributes = lp
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val iv_btn = findViewById<View>(R.id.iv_btn) as ImageView
        val iv_bg = findViewById<View>(R.id.iv_bg) as ImageView
        val tv_yuanbao = findViewById<View>(R.id.tv_yuanbao) as TextView
        val rl_three = findViewById<View>(R.id.rl_three) as RelativeLayout
        // Both cached values are read once when the view is built, so later changes in KvCache do
        // not update an open dialog.
        val cache = KvCache.instance
        val isTwo: Boolean = cache.getBoolean(StringDecoder.decode("", ""))
        if (isTwo) {
            rl_three.visibility = View.VISIBLE
            iv_bg.visibility = View.GONE
            iv_btn.setImageResource(R.drawable.dialog_first_guide_btn_two)
            // ΟΟoΟ0 is called first with the cached int as text and then with a decoded string.
            // OoοOO then receives a 20 dip AbsoluteSizeSpan, and the result of oΟοOΟ becomes the
            // text of tv_yuanbao.
            val spannableStringBuilder = SpanUtils()
            spannableStringBuilder.ΟΟoΟ0(cache.getInt(StringDecoder.decode("", "")).toString())
            spannableStringBuilder.ΟΟoΟ0(StringDecoder.decode("", ""))
            spannableStringBuilder.OoοOO(AbsoluteSizeSpan(20, true))
            tv_yuanbao.text = spannableStringBuilder.oΟοOΟ()
        } else {
            rl_three.visibility = View.GONE
            iv_bg.visibility = View.VISIBLE
            iv_btn.setImageResource(R.drawable.dialog_first_guide_btn)
        }

        // isTwo is captured when the view is built. In the false case a click only reports and
        // closes; in the true case the callback runs first, then the report, then dismiss.
        iv_btn.setOnClickListener { v: View? ->
            if (isTwo) {
                mCallBack.onGuideConfirm()
            }
            AttributionApi.reportEvent(4)
            dismiss()
        }
    }

    /**
     * Same as in the award dialog: above API 21 it pads the content top by a dimension looked up
     * by name and widens the window layout. If that lookup returns 0, getDimensionPixelSize
     * throws.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > 21) {
            val layoutParams = findViewById<View>(android.R.id.content)
                ?: throw NullPointerException(StringDecoder.decode("", ""))
            val content = layoutParams as ViewGroup
            val resourceId = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "")
            )
            content.setPadding(0, context.resources.getDimensionPixelSize(resourceId), 0, 0)
            this.window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            this.window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_guide_view)
        initAttr()
        initView()
        smoothScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    override fun show() {
        super.show()
    }

    override fun dismiss() {
        super.dismiss()
    }

    /**
     * Stores the callback that the button handler calls when the cached flag is true.
     */
    init {
        mCallBack = guideCallBack
    }


    interface GuideCallBack {
        fun onGuideConfirm()
    }
}
