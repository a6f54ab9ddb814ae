/*
 * Turns a successful Alipay sign-in response into local state. It writes the popup and activity
 * flags to KvCache, along with details of the first unreceived daily reward. Only after those
 * writes does it publish the bean to the global AlipaySignLiveData, so observers find the cache
 * already updated.
 */
package com.peltenia.ptphoto.viewmodel.request

import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.StringDecoder

/**
 * RequestHomeViewModel.getAlipaySignTask 的成功回调：
 * 按签到结果写入本地缓存，并把 bean 发布到全局 LiveData。
 */
internal object AlipaySignSuccessHandler : (AlipaySignBean) -> Unit {

    override fun invoke(bean: AlipaySignBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + bean)
        // 退出弹框：exitPopupSwitch=true 且未领取 → true；否则写 false
        if (bean.exitPopupSwitch && !bean.isReceived) {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        } else {
            // Covers both a disabled switch and an already received reward, e.g.
            // exitPopupSwitch=true with isReceived=true stores false.
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
        }
        // 活动开关（始终写入）
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), bean.activitySwitch)
        // 存入 DailyDetails 中第一个未领取项
        bean.dailyDetails?.firstOrNull { !it.isReceived }?.let { detail ->
            KvCache.instance.putString(
                StringDecoder.decode("", ""),
                detail.showCopywriting + TextFormatter.instance.formatSignificant(detail.showMoney.toString()) + ""
            )
            // When dailyDetails is null or every item is received, none of these keys are written
            // and older cached values stay.
            KvCache.instance.putString(StringDecoder.decode("", ""), detail.showCopywriting)
            // The raw showMoney is kept here, while the combined string above uses its
            // formatSignificant text.
            KvCache.instance.putDouble(StringDecoder.decode("", ""), detail.showMoney)
            // 按 rewardType 是否为 3 写入不同的值
            if (detail.rewardType != 3) {
                KvCache.instance.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            } else {
                KvCache.instance.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
        // 发布到全局 LiveData
        getAppViewModel().AlipaySignLiveData.value = bean
    }
}
