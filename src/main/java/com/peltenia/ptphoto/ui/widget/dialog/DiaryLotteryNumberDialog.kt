/*
 * Shows a full-screen dialog that the user cannot cancel, with a close icon and a go-to-lottery
 * button. It reports an analytics event when it is shown and when either control is tapped. Each
 * event is a JSONObject of decoded key-value pairs, passed with a decoded event name to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO. Only the lottery button reaches the caller, through
 * ClickBackCallback.onGoLottery after the dialog is dismissed.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.app.Activity
import android.os.Bundle
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.hjq.shape.view.ShapeTextView
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class DiaryLotteryNumberDialog(
    private val mActivity: Activity,
    private val mOnClickBack: DiaryLotteryNumberDialog.ClickBackCallback
) : BaseDialog(mActivity, R.style.BaseDialog) {

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        val window: Window? = window
        window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val lp = window.attributes
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.MATCH_PARENT
        window.attributes = lp
    }

    private fun initView() {
        val mCloseIv = findViewById<ImageView>(R.id.dialog_close)
        val mGoLottery = findViewById<ShapeTextView>(R.id.btn_go_lottery)
        setOnclickNoRepeat(mCloseIv) {
            // Each click builds its own properties object with two entries, sends the event, and
            // then closes the dialog.
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            dismiss()
        }
        setOnclickNoRepeat(mGoLottery) {
            val properties = JSONObject()
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
            // The dialog is dismissed before onGoLottery, so the callback runs after the dialog
            // has begun closing.
            dismiss()
            mOnClickBack.onGoLottery()
        }
        // Tracks that the dialog was shown
        val properties = JSONObject()
        // Unlike the click events, the shown event carries one property and is sent from initView,
        // which runs during onCreate.
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_diary_lottery_number)
        initAttr()
        initView()
    }

    /**
     * The caller implements this to react when the user chooses to go to the lottery; closing
     * through the icon never invokes it.
     */
    public interface ClickBackCallback {
        fun onGoLottery()
    }
}
