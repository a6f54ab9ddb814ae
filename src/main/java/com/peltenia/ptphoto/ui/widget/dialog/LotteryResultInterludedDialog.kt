/*
 * Plays a one-shot PAG animation from the app assets in a full-screen, non-cancelable dialog and
 * dismisses itself when the animation ends. onCreate sets the layout, applies window attributes,
 * pads the content area with a system dimension, then loads and plays the composition.
 * LotteryResultDialog opens it after its own close when a stored flag is 1.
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
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import org.libpag.PAGFile
import org.libpag.PAGView

@Suppress("EXPERIMENTAL_API_USAGE")
class LotteryResultInterludedDialog(
    context: Context
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * 初始化属性
     */
    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        //隐藏状态栏
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // With cancel disabled, the dialog stays up until the animation-end callback calls
        // dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params: WindowManager.LayoutParams = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params
    }

    private fun initViewAndData() {
        val mPAGView = findViewById<PAGView>(R.id.pageView)
        // The asset path comes from StringDecoder, and the loaded file is passed straight to
        // setComposition.
        val mPagFile = PAGFile.Load(context.assets, StringDecoder.decode("", ""))
        mPAGView.setComposition(mPagFile)
        // A repeat count of 1 plays the animation once, so onAnimationEnd fires after a single
        // run.
        mPAGView.setRepeatCount(1)
        mPAGView.play()
        mPAGView.addListener(object : PAGView.PAGViewListener {

            // This is the only callback with behaviour, and it closes the dialog when playback
            // finishes.
            override fun onAnimationEnd(view: PAGView?) {
                dismiss()
            }

            override fun onAnimationCancel(view: PAGView?) {
            }

            override fun onAnimationRepeat(view: PAGView?) {
            }

            override fun onAnimationStart(view: PAGView?) {
            }

            override fun onAnimationUpdate(view: PAGView?) {
            }
        })
    }

    /**
     * 为内容区域设置顶部内边距
     */
    private fun smoothScreen() {
        // At API 21 and below, the method adds no padding and no layout flags.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            val mContentView: ViewGroup =
                this.findViewById<View>(Window.ID_ANDROID_CONTENT) as ViewGroup
            // If the resource lookup finds nothing it returns 0, and getDimensionPixelSize(0) then
            // throws Resources.NotFoundException.
            val identifier = context.resources.getIdentifier(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            // Top padding of that dimension keeps the content clear of the strip the window covers
            // once the flags below let it extend past the screen limits.
            mContentView.setPadding(
                0,
                context.resources.getDimensionPixelSize(identifier),
                0,
                0
            )
            window!!.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_result_interluded)
        initAttr()
        // This needs the content view that setContentView created, and it runs before the
        // animation starts.
        smoothScreen()
        initViewAndData()
    }
}
