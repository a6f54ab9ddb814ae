/*
 * Shows a full-screen, non-cancelable dialog whose content depends on mType. When mType is 1 it
 * shows the cover image and decoded title and description. Any other value hides the cover,
 * relabels the button and builds a highlighted description. onCreate inflates the layout before
 * initAttr sizes the window and initView binds views, so findViewById in initView depends on
 * setContentView having run first. At setup and on each click, a JSONObject of decoded pairs is
 * passed to ΟΟoΟ0.OοOΟO, with a separate branch per type. Only the lottery button notifies
 * ConfirmClickCallback.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
import com.hjq.shape.layout.ShapeLinearLayout
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

/**
 * Only mType == 1 is handled specially; every other value, including 0 or negatives, takes the
 * else branches.
 */
class LotteryPhoneNoRewardberDialog constructor(
    private var mActivity: Activity,
    private var mType: Int,
    private var mOnClickBack: ConfirmClickCallback
) : BaseDialog(
    mActivity,
    R.style.BaseDialog
) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window = window as Window
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        // FLAG_FULLSCREEN hides the status bar while this window has focus, and the MATCH_PARENT
        // size below makes the window cover the whole screen.
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        // The back key and outside taps cannot dismiss the dialog. Closing therefore relies on the
        // two views wired in initView, or on a caller calling dismiss.
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        // The attributes are copied, edited and then reassigned to window.attributes. The
        // reassignment is what applies the new width and height.
        val params = window.attributes
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = params

    }

    private fun initView() {
        val tvTitile = findViewById<TextView>(R.id.tv_titile)
        val tvShareDesc = findViewById<TextView>(R.id.tv_desc)
        val btnLottery = findViewById<ShapeLinearLayout>(R.id.btn_go_lottery)
        val picCover = findViewById<ImageView>(R.id.icon_lottery_phone_white_video)
        val tvBtnDesc = findViewById<TextView>(R.id.tv_btn_title)
        val close = findViewById<ImageView>(R.id.dialog_close)
        // For example, mType = 2 leaves the cover GONE and overwrites tv_btn_title. With mType =
        // 1, tv_btn_title keeps the text set in the layout.
        if (mType == 1) {
            tvTitile.text = StringDecoder.decode("", "")
            tvShareDesc.text = StringDecoder.decode("", "")
            picCover.visibility = View.VISIBLE
            val obj = JSONObject().apply {
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            // This call runs in initView, so it happens once per onCreate rather than on every
            // click.
            ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
        } else {
            val obj = JSONObject().apply {
                this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            }
            ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            tvTitile.text = StringDecoder.decode("", "")
            tvBtnDesc.text = StringDecoder.decode("", "")
            picCover.visibility = View.GONE
            // highlight receives the full text, the part to colour, and a colour from
            // Color.parseColor. parseColor throws IllegalArgumentException if the decoded string
            // is not a colour it recognises.
            tvShareDesc.text =
                TextStyleUtils.highlight(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    Color.parseColor(StringDecoder.decode("", ""))
                )
        }
        setOnclickNoRepeat(btnLottery) {
            if (mType == 1) {
                val obj = JSONObject().apply {
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            } else {
                val obj = JSONObject().apply {
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            }
            // The dialog is dismissed before onConfirmClick runs, so anything the callback opens
            // is not covered by this dialog.
            dismiss()
            mOnClickBack.onConfirmClick()
        }
        // The close icon sends its own event per type and then only dismisses. mOnClickBack is not
        // notified.
        setOnclickNoRepeat(close) {
            if (mType == 1) {
                val obj = JSONObject().apply {
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            } else {
                val obj = JSONObject().apply {
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    this.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
                ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), obj)
            }
            dismiss()
        }
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_lottery_phone_no_reward)
        initAttr()
        initView()
    }

    /**
     * 按钮点击回调
     */
    interface ConfirmClickCallback {
        /**
         * Called at most once per accepted lottery-button click, after dismiss().
         */
        fun onConfirmClick()
    }
}
