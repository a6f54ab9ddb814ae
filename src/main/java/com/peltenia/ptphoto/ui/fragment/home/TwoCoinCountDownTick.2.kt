package com.peltenia.ptphoto.ui.fragment.home

import android.graphics.Color
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import kotlin.jvm.internal.Ref

internal class TwoCoinCountDownTick(
    private val countDownTimer: Ref.IntRef,
    private val fragment: WifiWzHomeStepFragment
) : (Int) -> Unit {
    override fun invoke(millisUntilFinished: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + countDownTimer.element)
        KvCache.run {
            putInt(StringDecoder.decode("", ""), 30 - millisUntilFinished)
            putBoolean(StringDecoder.decode("", ""), false)
        }

        if (millisUntilFinished < 10) {
            fragment.mViewBind?.tvTwoCoinCountDown!!.text = StringDecoder.decode("", "") + millisUntilFinished
        } else {
            fragment.mViewBind?.tvTwoCoinCountDown!!.text =
                StringDecoder.decode("", "") + millisUntilFinished
        }
        fragment.mViewBind!!.tvTwoCoinReceive.setTextColor(
            Color.parseColor(StringDecoder.decode("", ""))
        )
        fragment.mViewBind!!.tvTwoCoinReceive.setBackgroundResource(R.drawable.icon_home_wifi_uncan_recive_coin)
    }
}
