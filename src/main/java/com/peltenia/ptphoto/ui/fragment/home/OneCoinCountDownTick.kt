/*
 * Runs on each tick of the first coin countdown, with p1 as the seconds left. It stores 30 - p1
 * and a false flag in KvCache, shows p1 in coinCountdownText and gives receiveCoinText the
 * cannot-receive style.
 */
package com.peltenia.ptphoto.ui.fragment.home

import android.graphics.Color
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import kotlin.jvm.internal.Ref

/**
 * 一号金币倒计时
 * @property countDownTimer IntRef
 */
internal class OneCoinCountDownTick(
    private val countDownTimer: Ref.IntRef,
    private val fragment: WifiWzHomeFragment
) : (Int) -> Unit {
    override fun invoke(p1: Int) {
        // The shared counter is only read here, never changed; its value goes after a decoded
        // prefix.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + countDownTimer.element)
        KvCache.instance.run {
            // For example, p1 = 25 stores 5, and any p1 above 30 stores a negative number.
            this.putInt(StringDecoder.decode("", ""), 30 - p1)
            this.putBoolean(StringDecoder.decode("", ""), false)
        }
        if (p1 < 10) {
            fragment.mViewBind.coinCountdownText.text = StringDecoder.decode("", "") + p1
        } else {
            fragment.mViewBind.coinCountdownText.text = StringDecoder.decode("", "") + p1
        }
        // This restyling repeats on every tick, so the button stays in the cannot-receive state
        // for the whole countdown.
        fragment.mViewBind.receiveCoinText.setTextColor(Color.parseColor(StringDecoder.decode("", "")))
        fragment.mViewBind.receiveCoinText.setBackgroundResource(R.drawable.icon_home_wifi_uncan_recive_coin)
    }
}
