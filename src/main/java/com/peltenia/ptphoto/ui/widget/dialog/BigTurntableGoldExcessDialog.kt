/*
 * Shows a non-cancelable full-screen dialog whose background image rotates while a progress bar
 * fills from 0 to 100 over six seconds. The close icon is the only way out. onCreate sets the
 * layout first, then initAttr sizes the window and initViewAndData wires the views, so
 * findViewById can find them.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.animation.ValueAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.ViewAnimations

// 大转盘金币使用超出
class BigTurntableGoldExcessDialog(context: Context) : BaseDialog(context, R.style.BaseDialog) {


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )

        // With back presses and outside taps disabled, imgClose is the only way to close the
        // dialog.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The layout params are read, changed and assigned back, because the window applies the
        // new size only on reassignment.
        val attributes = window?.attributes
        attributes?.width = WindowManager.LayoutParams.MATCH_PARENT
        attributes?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = attributes

        if (Build.VERSION.SDK_INT> Build.VERSION_CODES.LOLLIPOP) {
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window?.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }

    }

    private fun initViewAndData() {
        val imgClose = findViewById<ImageView>(R.id.img_close)
        val progressBar = findViewById<ProgressBar>(R.id.pb_scanning)
        val bg = findViewById<ImageView>(R.id.img_bg)

        // This goes through BaseDialog.dismiss, which also clears dialogVisible.
        imgClose.setOnClickListener {
            dismiss()
        }

        ViewAnimations.startRotation(bg)

        // The try covers only building and starting the animator; anything thrown later inside an
        // update callback is outside it.
        try {
            val valueAnimator = ValueAnimator.ofFloat(0f, 100f);
            valueAnimator.setDuration(6000);
            valueAnimator.addUpdateListener { animation ->
                val value = animation.animatedValue as Float
                // Below 100 the value is formatted with a pattern, and at the end a fixed string
                // is used instead. Both are parsed back into a number.
                val data=  if (value < 100) {
                    String.format(StringDecoder.decode("", ""), value)
                }else{
                    StringDecoder.decode("", "")
                }

                progressBar.progress=data.toDouble().toInt()
            }

            valueAnimator.start()
        }catch (e:Exception){
            e.printStackTrace()
        }
    }

    override fun dismiss() {
        super.dismiss()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // This must come before setContentView, because Android rejects feature requests once
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_big_turntable_gold_excess)
        initAttr()
        initViewAndData()
    }

}
