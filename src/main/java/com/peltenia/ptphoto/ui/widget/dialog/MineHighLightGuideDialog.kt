/*
 * Shows a transparent full-screen guide overlay that highlights a given target view with GuideView
 * and places a hint text below it. initAttr makes the window undimmed and edge-to-edge, including
 * under display cutouts. initView then measures the target's on-screen rectangle once the target
 * has laid out, and hands the target to GuideView. When the guide finishes, the hint appears; when
 * it is dismissed, a stored boolean is set to false and the dialog closes.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.widget.GuideView

@Suppress("EXPERIMENTAL_API_USAGE")
@SuppressLint("ResourceAsColor")
class MineHighLightGuideDialog(context: Context,private val mTagView:View) : BaseDialog(context, R.style.BaseDialogTransparent) {

    @Suppress("DEPRECATION")
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window?.setBackgroundDrawableResource(R.color.transparent)
        // With dim at zero the window adds no shade of its own, so the overlay's look comes from
        // the layout and GuideView.
        window?.setDimAmount(0F)
        val params: WindowManager.LayoutParams? = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        // LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES exists only from API 28, so older devices skip
        // it.
        if (Build.VERSION.SDK_INT >= 28) {
            params?.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = params
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        // Laying out under the status bar puts the dialog's content origin at the top of the
        // screen, which matches the screen coordinates used for the hint margin.
        window?.decorView?.systemUiVisibility =
            View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val guideView = findViewById<GuideView>(R.id.guideView)
        val ivHint = findViewById<TextView>(R.id.iv_hint)

        // post defers the measuring until the target has been laid out, so its width and height
        // are real values rather than zero.
        mTagView.post {
            //计算点击区域
            val rect = Rect()
            // The local drawing rect is converted to screen coordinates. A 200x80 view at screen
            // position (40, 600) with no scroll gives (40, 600, 240, 680).
            mTagView.getDrawingRect(rect)
            val location = IntArray(2)
            mTagView.getLocationOnScreen(location)
            rect.left = location[0]
            rect.top = location[1]
            rect.right += rect.left
            rect.bottom += rect.top
            //获取提示控件Layout.params，并动态指定它的margin
            val hintLayoutParams = ivHint.layoutParams as RelativeLayout.LayoutParams
            // The hint sits 37dp from the left and 20dp below the target's bottom; at density 3, a
            // bottom of 680 gives a top margin of 740px. The cast requires the hint's parent to be
            // a RelativeLayout.
            hintLayoutParams.setMargins(
                DensityUtil.dp2px(context, 37F),
                rect.bottom + DensityUtil.dp2px(context, 20F),
                0,
                0
            )
            ivHint.layoutParams = hintLayoutParams
        }

        guideView.setTargetView(mTagView,object : GuideView.GuideListener {
            override fun finish() {
                ivHint.visibility = View.VISIBLE
            }

            override fun onDismiss() {
                // The stored flag is written before dismiss, so it is cleared whenever the guide
                // is dismissed.
                KvCache.Prefs.putBoolean(StringDecoder.decode("", ""),false)
                dismiss()
            }
        },true)
        guideView.show()
    }

    /**
     * This override only delegates to the base dismiss.
     */
    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_show_mine)
        initAttr()
        initView()
    }
}
