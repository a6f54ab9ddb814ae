package com.peltenia.ptphoto.ui.fragment.me

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

class MineFragment11(
    private val isReward: Boolean,
    private val fragment: MineFragment,
    private val type: Int,
    private val index: Int,
    private val step: Int,
    private val adConfig: AdConfigBean,
    private val code: Int
) : AdHelper.AdBannerCallback {
    override fun onEcpmReceived(ecpmBean: EcpmBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, b: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (!AppStateHelper.instance.isAppInForeground(YoYoApplication.getInstance().applicationContext))
            AppStateHelper.instance.bringAppToFront(YoYoApplication.getInstance().applicationContext)
        if (b) {
            if (ecpmBean.adPlacement == 12) {
                //记录
                val savedCount = KvCache.instance.getInt(StringDecoder.decode("", ""))
                KvCache.instance.putInt(StringDecoder.decode("", ""), savedCount + 1)

                if (isReward) {
                    if (fragment.settJsonCfg && type == 1) {
                        fragment.refreshWithdraw(fragment.getCashBalance2() + 0.01, 7, index, type)
                    } else {
                        fragment.refreshWithdraw(fragment.getCashBalance2(), 7,  index, type)
                    }
                } else {
                    if (fragment.settJsonCfg && type == 1) {
                        fragment.refreshWithdraw(fragment.getCashBalance() + 0.01, 3,  index, type)
                    } else {
                        fragment.refreshWithdraw(fragment.getCashBalance(), 3,  index, type)
                    }
                }
            } else if (ecpmBean.adPlacement == 22) {
                fragment.rewardViewModel.obtainCoins(ecpmBean, step)
                if (step == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    //记录
                    val num  = KvCache.instance.getIntWithDefault(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),0)+1
                    KvCache.instance.putInt(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),num)
                    if (num == fragment.dailyBoxLimit) {
                        fragment.mViewBind.ivBoxFirst.setImageResource(R.drawable.icon_mine_recive_disable)
                    }
                } else if (step == 2) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    //记录
                    val num  = KvCache.instance.getIntWithDefault(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),0)+1
                    KvCache.instance.putInt(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),num)
                    if (num == fragment.dailyBoxLimit) {
                        fragment.mViewBind.ivBoxSecond.setImageResource(R.drawable.icon_mine_recive_disable)
                    }
                } else if (step == 3) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else if (step == 4) {
                    AppStatsUtil.trackEvent(EventKeys.STEP_FOUR_REWARDED)
                }
            } else if (ecpmBean.adPlacement == 41) {
                fragment.updateLaunchCoinTaskFloat(fragment.launchTaskId, fragment.launchTaskCoins, fragment.launchTaskProgress, fragment.launchTaskTotal)
            } else if (ecpmBean.adPlacement == 42) {
                fragment.showRewardAd(31, 0)
            } else if (ecpmBean.adPlacement == 45) {
                RxTimer.delay(1000).subscribe {
                    if (fragment.isResumed) {
                        fragment.mineViewModel.refreshUserInfo(0)
                    }
                }
            }
        }
        fragment.adLoadingHelper.hideLoading()
    }

    override fun onAdClick2() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdFailed(str: String) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + str)
    }

    override fun onAdClosed() {
        //关闭弹框后
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (adConfig.adType == 6) {
            val tipText = StringDecoder.decode("", "")

            val spannable =
                TextFormatter.instance.highlightWithSize(tipText, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24)
            ToastLayoutHelper.showRewardToast(
                null,
                spannable,
                7
            )
            if (step == 1) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (step == 2) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (step == 3) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (step == 4) {
                AppStatsUtil.trackEvent(EventKeys.STEP_FOUR_CLOSED)
            }

            if (code == 41) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            if (code == 42) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }
}
