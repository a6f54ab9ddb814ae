/*
 * Shows a full-screen guide step with a "+amount" label that closes when either the OK image or
 * the step container is tapped. onCreate sets the layout, stretches the window and binds the label
 * and taps. Then, on API 22 and above, it pads the content view at the top by a dimension resource
 * looked up by name.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.tjym.cmsrbfq.BuildConfig
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder

@SuppressLint("ResourceAsColor")
class SecondGuideDialog(context: Context, private val redBagNum: Double) :
    BaseDialog(context, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // This is a non-null assertion: if the dialog has no window, it throws and onCreate stops.
        val window = window!!
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        ) //hide status bar
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val rlStepTwo: RelativeLayout = findViewById(R.id.rl_step_two)
        val tvRedBagNum: TextView = findViewById(R.id.tv_redbag_num)
        val ivOk: ImageView = findViewById(R.id.iv_ok)
        // Uses Double's default text, so 1.5 shows "+1.5" and 2.0 shows "+2.0".
        tvRedBagNum.text = "+$redBagNum"
        ivOk.setOnClickListener {
            dismiss()
        }
        rlStepTwo.setOnClickListener {
            dismiss()
        }
    }

    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > 21) {
            val container = findViewById<View>(android.R.id.content) as ViewGroup
            // getIdentifier returns 0 when no resource matches the decoded name, type and package,
            // and getDimensionPixelSize(0) then throws Resources.NotFoundException.
            val resourceId = context.resources.getIdentifier(
                StringDecoder.decode(
                    sk = StringDecoder.SECRET_KEY,
                    data = BuildConfig.NO38
                ),
                StringDecoder.decode(
                    sk = StringDecoder.SECRET_KEY,
                    data = BuildConfig.Ac73
                ),
                StringDecoder.decode(
                    sk = StringDecoder.SECRET_KEY,
                    data = BuildConfig.tw125
                )
            )
            // Only the top is padded; the other sides stay at zero.
            container.setPadding(0, context.resources.getDimensionPixelSize(resourceId), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_second_guide_view)
        initAttr()
        initView()
        // Runs after setContentView, so android.R.id.content already holds the layout it pads.
        smoothScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }
}
