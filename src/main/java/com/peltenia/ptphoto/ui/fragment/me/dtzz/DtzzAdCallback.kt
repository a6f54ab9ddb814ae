/*
 * Handles the events of an ad shown from DtzzMineFragment and picks the follow-up work from the
 * ad's placement number and from the rewardSource and placementId fixed when the callback is
 * built. When the ad config's type is 6, closing it records a stats event and shows a reward
 * toast. A rewarded dismissal credits the fragment, bumps cached counters, reports to a view
 * model, chains another ad or schedules an account refresh, depending on placement. The fragment's
 * balance, selection and view binding are read when each event fires, not when the callback is
 * built. The remaining callbacks only log.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

/**
 * isCoinMode decides whether the reward is built from fragment.cashBalance with type 7 or from
 * fragment.selectedMoney with type 3. state and coinType are passed to handleAdReward unchanged.
 */
class DtzzAdCallback (
    private val isCoinMode: Boolean,
    private val fragment: DtzzMineFragment,
    private val state: Int,
    private val coinType: Int,
    private val rewardSource: Int,
    private val adConfig: AdConfigBean,
    private val placementId: Int,
): AdHelper.AdBannerCallback {
    /**
     * Only configs with adType 6 get close handling; other types are just logged. rewardSource
     * picks the stats event, and values outside 1 to 4 send none.
     */
    override fun onAdClosed() {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (adConfig.adType == 6) {
            if (rewardSource == 1) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (rewardSource == 2) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (rewardSource == 3) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else if (rewardSource == 4) {
                AppStatsUtil.trackEvent(EventKeys.REWARD_AD_CLOSE_4)
            }
            // placementId picks one of three toasts, and every value other than 41 and 42 falls to
            // the last one.
            if (placementId == 41) {
                ToastLayoutHelper.showRewardToast(
                    StringDecoder.decode("", ""),
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            } else if (placementId == 42) {
                ToastLayoutHelper.showRewardToast(
                    StringDecoder.decode("", ""),
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            } else {
                ToastLayoutHelper.showRewardToast(
                    StringDecoder.decode("", ""),
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            }
        }
    }

    /**
     * This runs whether or not the reward was earned. The app is first brought back to the front
     * if the ad left it in the background, and the loading indicator is dismissed at the end on
     * every path. Reward handling keys on bean.adPlacement from the ad result, not on the
     * placementId given at construction.
     */
    override fun onAdDismissed(bean: EcpmBean, rewarded: Boolean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        if (!AppStateHelper.isAppInForeground(YoYoApplication.instance.applicationContext)) {
            AppStateHelper.bringAppToFront(YoYoApplication.instance.applicationContext)
        }
        if (rewarded) {
            if (bean.adPlacement == 12) {
                // This is a read-then-write counter with no date in its key, so it grows by one on
                // each rewarded dismissal for this placement.
                val totalTimes = KvCache.getInt(StringDecoder.decode("", ""))
                KvCache.putInt(StringDecoder.decode("", ""), totalTimes + 1)
                if (isCoinMode) {
                    // When isAliPayExtractEnabled is on and state is 1, 0.01 is added as a Double
                    // sum, so a cashBalance of 0.50 is passed as 0.51. In every other case the
                    // amount is passed unchanged.
                    if (fragment.isAliPayExtractEnabled && state == 1) {
                        fragment.handleAdReward(
                            fragment.cashBalance + 0.01,
                            7,
                            coinType,
                            state
                        )
                    } else {
                        fragment.handleAdReward(
                            fragment.cashBalance,
                            7,
                            coinType,
                            state
                        )
                    }
                } else {
                    // Same rule as the coin branch, but the base is fragment.selectedMoney and the
                    // type argument is 3.
                    if (fragment.isAliPayExtractEnabled && state == 1) {
                        fragment.handleAdReward(
                            fragment.selectedMoney + 0.01,
                            3,
                            coinType,
                            state
                        )
                    } else {
                        fragment.handleAdReward(
                            fragment.selectedMoney,
                            3,
                            coinType,
                            state
                        )
                    }
                }
            } else
                if (bean.adPlacement == 22 ||
                    bean.adPlacement == 77
                ) {
                    // Placements 22 and 77 share this path. The reward is reported with
                    // rewardSource before any per-source counting.
                    fragment.requestHomeViewModel.reportAdReward(bean, rewardSource)
                    if (rewardSource == 1) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        // The key is prefixed with TimeUtil's current time string, so the count
                        // restarts whenever that string changes. A missing key reads as 0, so the
                        // first reward stores 1.
                        val nowinter =
                            KvCache.getIntWithDefault(
                                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                                0
                            ) + 1
                        KvCache.putInt(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), nowinter)
                        // The check uses equality, not >=, so the icon switches to the disabled
                        // image once, on the reward that reaches the limit. With a limit of 3 it
                        // changes on the third reward.
                        if (nowinter == fragment.getRightAnswerDayLimit()) {
                            (fragment.mViewBind as FragmentDtzzMineBinding).ivRedBagVideo.setImageResource(
                                R.drawable.icon_mine_recive_disable
                            )
                        }
                    } else if (rewardSource == 2) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        // Same per-time-string counting as source 1, but reaching the limit
                        // disables ivYuanbaoVideo instead.
                        val nowinter =
                            KvCache.getIntWithDefault(
                                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                                0
                            ) + 1
                        KvCache.putInt(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), nowinter)
                        if (nowinter == fragment.getRightAnswerDayLimit()) {
                            (fragment.mViewBind as FragmentDtzzMineBinding).ivYuanbaoVideo.setImageResource(
                                R.drawable.icon_mine_recive_disable
                            )
                        }
                    } else if (rewardSource == 3) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else if (rewardSource == 4) {
                        AppStatsUtil.trackEvent(EventKeys.COIN_RECEIVE_4)
                    }
                } else if (bean.adPlacement == 41) {
                    fragment.submitPendingWithdrawal()
                } else if (bean.adPlacement == 42) {
                    // Placement 42 at once chains another reward ad with placement 31.
                    fragment.loadRewardAd(31, 0)
                } else if (bean.adPlacement == 45) {
                    // Placement 45 waits one second, then refreshes account info only if the
                    // fragment is still resumed. Timer errors are ignored by the empty handler.
                    RxTimer.timer(1000).subscribe({ it ->
                        if (fragment.isResumed) {
                            fragment.requestUserInfoModel.getUserAccountInfo()
                        }
                    }, { e ->
                    })
                }
        }
        AdHelper.dismissLoading()
    }

    override fun onEcpmReceived(bean: EcpmBean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdClick2() {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdFailed(description: String?) {
        // description may be null, and string concatenation then appends the text null.
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + description)
    }
}
