/*
 * Shows a full-screen award dialog that cannot be cancelled, in one of two variants chosen by
 * isRelive. Each variant sets its own hint text with coloured spans, header colour and title
 * image. onCreate sets the layout, then runs initAttr, initView and smoothScreen in that order.
 * Tapping the header reports the variant through DoubleAwardCallBack, while the button only closes
 * the dialog. Every close goes through dismiss, which writes false to KvCache under a key that
 * depends on the variant.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import com.hjq.shape.builder.ShapeDrawableBuilder
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache

@SuppressLint("ResourceAsColor")
class FirstDoubleAwardDialog(context: Context, isRelive: Boolean, doubleAward: DoubleAwardCallBack) :
    BaseDialog(context, R.style.BaseDialog) {
    /**
     * Set once in init; it picks the variant in initView and the cache key in dismiss.
     */
    private val mIsRelive: Boolean
    private val onBack: DoubleAwardCallBack
    /**
     * Holds the decoded hint text; each span range is found by indexOf within it.
     */
    private var textContent = ""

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
        val tv_hint = findViewById<View>(R.id.tv_hint) as TextView
        val llt = findViewById<View>(R.id.shape_llt_double_award_head) as ShapeLinearLayout
        val img_title = findViewById<View>(R.id.img_double_award_title) as ImageView
        val tvBtn = findViewById<View>(R.id.tv_btn) as TextView
        // Relive variant: three coloured spans, a color_069533 header and the relive title image.
        if (mIsRelive) {
            textContent =
                StringDecoder.decode("", "")
            val spannableString = SpannableString(textContent)
            // Each span runs from the index of one decoded marker to the index of another. Every
            // marker must occur in textContent, because indexOf returns -1 for a missing one and
            // setSpan rejects a negative position.
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                0
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                0
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                0
            )
            tv_hint.text = spannableString
            // The header colour goes to the shape builder through OoοOO, and O0Oοο is called after
            // it, in that order.
            val shapeDrawableBuilder: ShapeDrawableBuilder = llt.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(context.resources.getColor(R.color.color_069533))
            shapeDrawableBuilder.O0Oοο()
            img_title.setImageResource(R.drawable.img_relive_award_title)
        } else {
            textContent = StringDecoder.decode("", "")
            val spannableString = SpannableString(textContent)
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                0
            )
            spannableString.setSpan(
                ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                textContent.indexOf(StringDecoder.decode("", ""), 0, ignoreCase = false),
                0
            )
            tv_hint.text = spannableString
            val shapeDrawableBuilder: ShapeDrawableBuilder = llt.shapeDrawableBuilder
            shapeDrawableBuilder.OoοOO(context.resources.getColor(R.color.color_fd234d))
            shapeDrawableBuilder.O0Oοο()
            img_title.setImageResource(R.drawable.img_double_award_title)
        }

        // The callback receives mIsRelive before dismiss, so the receiver learns which variant was
        // tapped while the dialog is still showing.
        llt.setOnClickListener { view: View? ->
            if (onBack != null) {
                onBack.onAwardClick(mIsRelive)
            }
            dismiss()
        }
        // Closes without any callback, but the cache flag is still written, because dismiss is
        // overridden.
        tvBtn.setOnClickListener { v: View? -> dismiss() }
    }

    /**
     * Runs only on API levels above 21. It looks up a dimension resource by name, pads the top of
     * the content view by its pixel size, and lets the window lay out over the whole screen. If
     * getIdentifier finds nothing it returns 0, and getDimensionPixelSize then throws
     * Resources.NotFoundException.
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
        setContentView(R.layout.dialog_first_double_award_view)
        initAttr()
        initView()
        smoothScreen()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
    }

    /**
     * Every close path, both click handlers included, passes through here, so the variant's flag
     * is set to false before the dialog goes away.
     */
    override fun dismiss() {
        if (mIsRelive) {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
        } else {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
        }
        super.dismiss()
    }

    interface DoubleAwardCallBack {
        fun onAwardClick(isRelive: Boolean)
    }

    /**
     * Runs after the property declarations and assigns the two vals from the constructor
     * arguments.
     */
    init {
        mIsRelive = isRelive
        onBack = doubleAward
    }
}
