/*
 * Asks the user to confirm quitting in a full-screen dialog that cannot be cancelled. Its title is
 * styled text from TextStyleUtils.buildColoredText. Building the view sends one JSON object to
 * u39fu39fou39f0.ΟΟoΟ0.OοOΟO, and each button sends its own object before dismissing. Only the
 * quit button reaches QuitCallback.onQuit. Cancel just dismisses, so the caller hears nothing when
 * the user stays.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.os.Bundle
import android.view.WindowManager
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.TextStyleUtils
import me.hgj.jetpackmvvm.ext.util.setOnclickNoTwoRepeat
import org.json.JSONObject

class WifiRedPacktLotteryQuitDialog(
        context: Context,
        private val mCallback: QuitCallback
) : BaseDialog(context, R.style.BaseDialog) {

    private var mDurationTime:Long = 3000


    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        window!!.run {

            setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
            addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
        setCancelable(false)
        setCanceledOnTouchOutside(false)
        val params = window?.attributes
        params?.width = WindowManager.LayoutParams.MATCH_PARENT
        params?.height = WindowManager.LayoutParams.MATCH_PARENT
        window?.attributes = params

    }

    private fun initView(){
        var tvShowTitle = findViewById<TextView>(R.id.tv_show_title)
        var btnQuit = findViewById<TextView>(R.id.btn_quit)
        var btnCancel = findViewById<TextView>(R.id.btn_cancel)

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and that
        // would abort initView inside onCreate.
        tvShowTitle.text = TextStyleUtils.buildColoredText(StringDecoder.decode("", ""),StringDecoder.decode("", ""), Color.parseColor(StringDecoder.decode("", "")))


        // setOnclickNoTwoRepeat suppresses rapid repeat taps, so a double tap does not send the
        // JSON twice or call onQuit twice.
        setOnclickNoTwoRepeat(btnQuit){
            val param = JSONObject()
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), param)
            // Unlike the result dialogs, dismiss runs before the callback here, so onQuit runs
            // after the dismiss request.
            dismiss()

            mCallback.onQuit()
        }
        setOnclickNoTwoRepeat(btnCancel){

            val param = JSONObject()
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), param)


            dismiss()
        }

        // This object is sent while the view is built in onCreate, before any button tap, not in
        // response to a click.
        val param = JSONObject()
        param.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), param)


    }
    interface QuitCallback{
        fun onQuit()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.dialog_wifi_redpacket_lottery_quit)

        initAttr()
        initView()
    }
}
