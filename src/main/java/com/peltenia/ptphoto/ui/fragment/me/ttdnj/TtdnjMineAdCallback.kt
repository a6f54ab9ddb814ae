/*
 * Reacts to ad events for TtdnjMineFragment and turns a rewarded dismissal into follow-up work on
 * that fragment. The constructor fixes the context of one ad show: the reward variant flag, mode,
 * list position, click type, ad config and error code. onAdDismissed first brings the app to the
 * front if needed. Then, only when isRewarded is true, it branches on the ad placement: a withdraw
 * call, counting under a key prefixed with the current time string, a pending withdrawal submit, a
 * refresh, or a delayed account reload. onAdClosed does extra work only for adType 6, and the
 * remaining callbacks each make one call to u3bfOu3bfu39f0.
 */
package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.content.Context
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

class TtdnjMineAdCallback(
    private val isReward: Boolean,
    private val fragment: TtdnjMineFragment,
    private val mode: Int,
    private val position: Int,
    private val clickType: Int,
    private val adConfig: AdConfigBean,
    private val errorCode: Int
) : AdHelper.AdBannerCallback {
    override fun onAdClosed() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Only ad type 6 gets the toast, the event tracking and the error-code toasts below; other
        // types stop after the call above.
        if (adConfig.adType == 6) {
            ToastLayoutHelper.showRewardToast(
                StringDecoder.decode("", ""), TextFormatter.highlightWithSize(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    24
                ), 7
            )
            // Click types outside 1 to 4 track nothing.
            when (clickType) {
                1 -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                2 -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                3 -> {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                4 -> {
                    AppStatsUtil.trackEvent(EventKeys.typeFourCloseEvent)
                }
            }

            // Only error codes 41 and 42 show a toast, and a single code matches at most one of
            // them.
            if (errorCode == 41) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            if (errorCode == 42) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, isRewarded: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val context: Context = YoYoApplication.instance.applicationContext
        // The foreground check runs before any reward handling, so the app is in front when the
        // fragment is updated.
        if (!AppStateHelper.isAppInForeground(context)) {
            AppStateHelper.bringAppToFront(context)
        }
        // Reward granted: handle it by ad placement
        if (isRewarded) {
            // Placement 12 adds one to a stored counter. It then calls handleWithdrawClick with
            // code 7 for the reward variant or code 3 otherwise.
            if (ecpmBean.adPlacement == 12) {
                KvCache.putInt(
                    StringDecoder.decode("", ""),
                    KvCache.getInt(StringDecoder.decode("", "")) + 1)
                if (isReward) {
                    // With activityOpen and mode 1 the amount is raised by 0.01, so a
                    // selectedMoney of 0.3 is passed as 0.3 + 0.01; otherwise it is passed
                    // unchanged.
                    if (fragment.activityOpen && this.mode == 1) {
                        fragment.handleWithdrawClick(
                            fragment.selectedMoney + 0.01,
                            7,
                            position,
                            mode
                        )
                    } else {
                        fragment.handleWithdrawClick(
                            fragment.selectedMoney,
                            7,
                            position,
                            mode
                        )
                    }
                } else {
                    if (fragment.activityOpen && this.mode == 1) {
                        fragment.handleWithdrawClick(
                            fragment.selectedMoney2 + 0.01,
                            3,
                            position,
                            mode
                        )
                    } else {
                        fragment.handleWithdrawClick(
                            fragment.selectedMoney2,
                            3,
                            position,
                            mode
                        )
                    }
                }
            } else if (ecpmBean.adPlacement == 22) {
                // The reward is reported to the view model before any click-type handling,
                // whatever the click type.
                fragment.requestHomeViewModel.reportAdReward(ecpmBean, clickType)
                when (clickType) {
                    1 -> {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        // The stored count defaults to 0 and is incremented, so the first reward
                        // under a given time string stores 1. A different time string gives a new
                        // key and a fresh count.
                        val adCount = KvCache.getIntOrDefault(
                            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) + 1
                        KvCache.putInt(
                            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                            adCount)
                        // The check uses equality, so the image is disabled and its animation
                        // stopped exactly when the count reaches maxCount, e.g. the third reward
                        // when maxCount is 3.
                        if (adCount == fragment.maxCount) {
                            fragment.mViewBind.adRewardImage.setImageResource(R.drawable.ttdnj_icon_mine_recive_disable)
                            ViewAnimations.stopAnimation(fragment.mViewBind.adRewardImage)
                        }
                    }

                    2 -> {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        // This is the same read, increment and store as click type 1.
                        val adCount = KvCache.getIntOrDefault(
                            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) + 1
                        KvCache.putInt(
                            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                            adCount)
                        if (adCount == fragment.maxCount) {
                            fragment.mViewBind.adRewardImage.setImageResource(R.drawable.ttdnj_icon_mine_recive_disable)
                            ViewAnimations.stopAnimation(fragment.mViewBind.adRewardImage)
                        }
                    }

                    3 -> {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    }

                    4 -> {
                        AppStatsUtil.trackEvent(EventKeys.typeFourRewardEvent)
                    }
                }
            } else if (ecpmBean.adPlacement == 41) {
                // Placement 41 hands off to the fragment's pending withdrawal submit.
                fragment.submitPendingWithdrawal()
            } else if (ecpmBean.adPlacement == 42) {
                // Placement 42 refreshes the fragment with parameters 31 and 0.
                fragment.refreshWithParams(31, 0)
            } else if (ecpmBean.adPlacement == 45) {
                // Placement 45 waits 1000 ms and reloads account info only if the fragment is
                // still resumed by then. Placements not listed here do nothing.
                RxTimer.timer(1000L).subscribe {
                    if (fragment.isResumed) {
                        fragment.userInfoModel.getUserAccountInfo()
                    }
                }
            }
        }
    }

    override fun onAdClick2() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdFailed(errMsg: String) {
        // The failure message is appended to the second argument.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errMsg)
    }

    override fun onEcpmReceived(ecpm: EcpmBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
