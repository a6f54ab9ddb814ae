/*
 * Shows a full-screen sign-in result dialog built from the day count and the two reward strings
 * passed in. onCreate sets the layout and logs a stats event. It then calls initAttr to configure
 * the window and initViewAndData to bind views, wire the buttons and fill the text, dot and
 * progress state. The view fields stay null until initViewAndData runs, so the three public
 * setters change nothing if called earlier. Both buttons post 107 to signInEvent and then call
 * dismiss, which logs a second stats event.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.hjq.shape.view.ShapeView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.getAppEvents
import com.peltenia.ptphoto.utils.AppStatsUtil

/**
 * day drives both the progress bar and the coin position; smallValue and bigValue are displayed
 * unchanged.
 */
class SignInResultDialog(
    var activity: Activity,
    var day: Int = 0,
    var smallValue: String,
    var bigValue: String
) :
    BaseDialog(activity, R.style.BaseDialog) {

    /**
     * Assigned only in initViewAndData; every later use goes through a safe call, so a missing
     * view id is skipped rather than thrown.
     */
    var mImgPgCoin: ImageView? = null
    var mPb: ProgressBar? = null
    var mTvSmallValue: TextView? = null
    var mTvBigValue: TextView? = null
    var mTvTitle: TextView? = null
    var mTvKnow: TextView? = null
    var mImgClose: ImageView? = null
    var mSpViewTwoDay: ShapeView? = null
    var mSpViewSevenDay: ShapeView? = null

    companion object {
        @JvmField
        val TAG: String = StringDecoder.decode("", "")

    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // window can be null, so each step below uses a safe call and simply does nothing without
        // one.
        val dialogWindow: Window? = window
        dialogWindow?.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

        dialogWindow?.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // Back presses and outside taps do not close the dialog, so only the two buttons end it.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val layoutParams =
            if (dialogWindow != null) dialogWindow.getAttributes() else null
        layoutParams?.width = ViewGroup.LayoutParams.MATCH_PARENT
        layoutParams?.height = ViewGroup.LayoutParams.MATCH_PARENT
        dialogWindow?.setAttributes(layoutParams)
        // The strict comparison excludes API 21 itself; from 22 up the window may also lay out
        // past the screen limits.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            dialogWindow?.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN
            )
            dialogWindow?.addFlags(
                WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS
            )
        }
    }

    private fun initViewAndData() {
        mImgClose = findViewById(R.id.img_close)
        mTvKnow = findViewById(R.id.tv_know)
        mTvTitle = findViewById(R.id.tv_title)
        mTvSmallValue = findViewById(R.id.tv_small_value)
        mTvBigValue = findViewById(R.id.tv_big_value)
        mPb = findViewById(R.id.pb)
        mImgPgCoin = findViewById(R.id.img_pg_coin)
        mSpViewTwoDay = findViewById(R.id.sp_view_two_day)
        mSpViewSevenDay = findViewById(R.id.sp_view_seven_day)

        // Only the close button logs its own event before closing; both paths also trigger the
        // event logged in dismiss.
        mImgClose?.let {
            it.setOnClickListener {
                val map = HashMap<String, String>()
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                // The value is posted before dismiss runs, so observers receive it on either
                // button.
                getAppEvents().signInEvent.value = 107
                dismiss()
            }
        }
        mTvKnow?.let {
            it.setOnClickListener {
                getAppEvents().signInEvent.value = 107
                dismiss()
            }
        }
        // These read the constructor values once at creation; changing day or the strings
        // afterwards needs another call.
        setTips()
        setPointState()
        setProgressState()

    }

    /**
     * super.dismiss runs first, so the event below is logged after the dialog closes, whichever
     * button led here.
     */
    override fun dismiss() {
        super.dismiss()
        val map = HashMap<String, String>()
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)

    }

    /**
     * requestWindowFeature must precede setContentView, and both init steps need the content set
     * so findViewById can find the views.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        setContentView(R.layout.dialog_signin_result)
        val map = HashMap<String, String>()
        map[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
        initAttr()
        initViewAndData()

    }

    fun setPointState() {
        // Only day 2 or later recolors the two-day marker; mSpViewSevenDay is not changed here.
        if (day >= 2) {
            mSpViewTwoDay?.let {
                it.getShapeDrawableBuilder()?.let {
                    it.OoοOO(Color.parseColor(StringDecoder.decode("", "")))
                    it.O0Oοο()
                }
            }
        }
    }

    fun setProgressState() {
        try {
            mPb?.let {
                it.setProgress(day)
            }
            // Coin position along the bar: one seventh per signed-in day, slightly past the end from day 7
            val userFear: Float = if (day >= 7) {
                1.05F

            } else if (day == 0) {
                0F
            } else {
                // For example, day 3 gives 0.4284 and day 6 gives 0.8568, while day 7 or more
                // jumps to 1.05.
                0.1428F * day
            }
            mImgPgCoin?.let {
                // The cast fails if the coin's parent is not a ConstraintLayout; the catch below
                // prints it and leaves the coin where it was.
                val layoutParams = it.getLayoutParams() as ConstraintLayout.LayoutParams
                layoutParams.horizontalBias = userFear
                it.setLayoutParams(layoutParams)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    fun setTips() {
        mTvTitle?.let {
            // The title is a decoded prefix followed by bigValue and an empty suffix.
            it.setText(StringDecoder.decode("", "") + bigValue + "")
        }
        mTvBigValue?.let {
            it.setText(bigValue)
        }
        mTvSmallValue?.let {
            it.setText(smallValue)
        }
    }


}
