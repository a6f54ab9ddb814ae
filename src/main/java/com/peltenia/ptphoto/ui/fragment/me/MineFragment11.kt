/*
 * Turns AdHelper's ad callbacks into follow-up actions on MineFragment. The constructor holds the
 * context of one ad request: reward flag, type, index, step, ad config and code. When a rewarded
 * ad is dismissed, onAdDismissed branches on the ad's placement number to start a withdrawal,
 * count and report the reward, chain another ad or refresh account info. onAdClosed acts only for
 * adType 6, showing a reward toast and tracking the close by step. Counters live in KvCache, and
 * some keys are prefixed with TimeUtil.getNowTimeString(), so each distinct time string has its
 * own count.
 */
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
        // The ad may have left the app in the background, so it is brought to the front before any
        // UI on the fragment is touched.
        if (!AppStateHelper.isAppInForeground(YoYoApplication.getInstance().applicationContext))
            AppStateHelper.bringAppToFront(YoYoApplication.getInstance().applicationContext)
        // The reward work runs only when b is true, but the loading indicator below is dismissed
        // in every case.
        if (b) {
            if (ecpmBean.adPlacement == 12) {
                //记录
                val savedCount = KvCache.getInt(StringDecoder.decode("", ""))
                KvCache.putInt(StringDecoder.decode("", ""), savedCount + 1)

                if (isReward) {
                    // With Alipay bound and type 1, 0.01 is added to the amount, so a balance of
                    // 0.30 is sent as 0.31. The second argument is 7 on the reward path and 3 on
                    // the plain cash path.
                    if (fragment.alipayBound && type == 1) {
                        fragment.handleWithdraw(fragment.cashBalance2 + 0.01, 7, index, type)
                    } else {
                        fragment.handleWithdraw(fragment.cashBalance2, 7,  index, type)
                    }
                } else {
                    if (fragment.alipayBound && type == 1) {
                        fragment.handleWithdraw(fragment.cashBalance + 0.01, 3,  index, type)
                    } else {
                        fragment.handleWithdraw(fragment.cashBalance, 3,  index, type)
                    }
                }
            } else if (ecpmBean.adPlacement == 22) {
                fragment.requestHomeViewModel.reportAdReward(ecpmBean, step)
                if (step == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    //记录
                    val num  = KvCache.getIntWithDefault(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),0)+1
                    KvCache.putInt(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),num)
                    if (num == fragment.dailyLimit) {
                        fragment.mViewBind.ivRedbagVideo.setImageResource(R.drawable.icon_mine_recive_disable)
                    }
                } else if (step == 2) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    //记录
                    val num  = KvCache.getIntWithDefault(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),0)+1
                    KvCache.putInt(TimeUtil.getNowTimeString()+ StringDecoder.decode("", ""),num)
                    if (num == fragment.dailyLimit) {
                        fragment.mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
                    }
                } else if (step == 3) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else if (step == 4) {
                    AppStatsUtil.trackEvent(EventKeys.STEP_FOUR_REWARDED)
                }
            } else if (ecpmBean.adPlacement == 41) {
                fragment.submitPendingWithdrawal()
            } else if (ecpmBean.adPlacement == 42) {
                // Placement 42 starts another reward ad, with placement 31, instead of granting
                // anything here.
                fragment.showRewardAdSimple(31, 0)
            } else if (ecpmBean.adPlacement == 45) {
                // The refresh waits one second and runs only if the fragment is still resumed, so
                // a fragment that has left the screen is not asked to load account info.
                RxTimer.delay(1000).subscribe {
                    if (fragment.isResumed) {
                        fragment.requestUserInfoModel.getUserAccountInfo()
                    }
                }
            }
        }
        AdHelper.dismissLoading()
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
        // Other ad types close without a toast or tracking.
        if (adConfig.adType == 6) {
            val tipText = StringDecoder.decode("", "")

            val spannable =
                TextFormatter.highlightWithSize(tipText, StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24)
            ToastLayoutHelper.showRewardToast(
                tipText,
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

            // Codes 41 and 42 add a second plain toast after the reward toast.
            if (code == 41) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            if (code == 42) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }
}
