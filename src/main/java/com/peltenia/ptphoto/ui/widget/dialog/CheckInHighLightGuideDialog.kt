/*
 * Shows a full-screen, transparent, undimmed dialog in which a GuideView highlights the given
 * target view, with a styled hint text placed relative to that view's position on screen. onCreate
 * sets the layout first, then configures the window, then builds the views, because initView looks
 * views up from that layout. The hint's final position is only known after the target has been
 * laid out, so its margins are set in a posted task while GuideView is configured right away.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Rect
import android.os.Build
import android.os.Bundle
import android.text.style.ForegroundColorSpan
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView

import com.blankj.utilcode.util.SpanUtils
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.GuideView

@SuppressLint("ResourceAsColor")
class CheckInHighLightGuideDialog(context: Context, private val mTagView: View) :
    BaseDialog(context, R.style.BaseDialogTransparent) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window
        window?.setBackgroundDrawableResource(R.color.transparent)
        // With a zero dim amount the system draws no shade behind the dialog, so any darkening
        // comes from the layout itself.
        window?.setDimAmount(0f)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        //刘海屏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            // On API 28 and above the window may extend into the display cutout.
            params?.layoutInDisplayCutoutMode =
                WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES
        }
        window?.attributes = params
        //给状态栏染色
        window?.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        // These flags let the content lay out from the very top of the screen, so the screen
        // coordinates taken from the target view can be used directly as margins inside this
        // window.
        window?.decorView?.systemUiVisibility = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN or View.SYSTEM_UI_FLAG_LAYOUT_STABLE
    }

    @SuppressLint("ClickableViewAccessibility")
    private fun initView() {
        val guideView: GuideView = findViewById(R.id.guideView)
        val tv: TextView = findViewById(R.id.iv_hint)
        val builder = SpanUtils()
        builder.append(StringDecoder.decode("", ""))
        builder.append(StringDecoder.decode("", ""))
        builder.setSpans(ForegroundColorSpan(Color.parseColor(StringDecoder.decode("", ""))))
        builder.append(StringDecoder.decode("", ""))
        tv.text = builder.create()
        // The task is posted so it runs after the target has been measured; before that, its size
        // and on-screen location can still be zero.
        mTagView?.post {
            val rect = Rect()
            // The drawing rect supplies the view's extent, which the next lines move to its screen
            // position; for example, a width of 200 at screen x 40 gives left 40 and right 240.
            mTagView.getDrawingRect(rect)
            val location = IntArray(2)
            mTagView.getLocationOnScreen(location)
            rect.left = location[0]
            rect.top = location[1]
            rect.right = rect.right + rect.left
            rect.bottom = rect.bottom + rect.top
            // Only rect.top is used: the hint sits 84dp from the left and 31dp below the target's
            // top edge.
            val params = tv.layoutParams
            (params as RelativeLayout.LayoutParams).setMargins(
                DensityUtil.dp2px(context, 84f),
                DensityUtil.dp2px(context, 31f) + rect.top, 0, 0
            )
            tv.layoutParams = params
        }
        guideView.radius = 7
        // The listener receives both the hint view and this dialog.
        guideView.setTargetView(mTagView!!, CheckInHighLightGuideListener(tv, this), true)
        guideView.show()
    }

    override fun dismiss() {
        super.dismiss()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_first_check_in)
        initAttr()
        initView()
    }
}
