/*
 * Reacts to the lifecycle of one ad shown from the mine fragment. The constructor fixes the
 * context: whether to double the bonus, the withdrawal mode and slot, the reward action, the ad
 * config and a code. On a dismissal after a click, the ad's placement picks the follow-up:
 * refreshing cash, reporting a reward and counting daily uses, submitting a pending withdrawal, or
 * requesting a page. On close, a reward toast and an event appear only for ad type 6. Failure,
 * eCPM and shown events are only logged.
 */
package com.peltenia.ptphoto.ui.fragment.me.xmzts

import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

class XmztsAdCallback(
    private val addBonus: Boolean,
    private val fragment: XmztsMineFragment,
    private val mode: Int,
    private val slot: Int,
    private val action: Int,
    private val adConfig: AdConfigBean,
    private val code: Int,
) :
    AdHelper.AdBannerCallback {

    override fun onAdDismissed(bean: EcpmBean, isClicked: Boolean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // If the user left the app while the ad ran, the app is brought back to the front before
        // any fragment updates.
        if (AppStateHelper.isAppInForeground(YoYoApplication.instance.applicationContext)
                .not()
        ) AppStateHelper.bringAppToFront(YoYoApplication.instance.applicationContext)
        // Rewards follow only when the ad was clicked; without a click, only the loading indicator
        // is dismissed.
        if (isClicked) {
            if (bean.adPlacement == 12) {
                var picCount =
                    KvCache.instance.getInt(StringDecoder.decode("", ""))
                KvCache.instance.putInt(
                    StringDecoder.decode("", ""), picCount + 1
                )
                // With doubling, selectedMoney2 is used with tag 7; otherwise selectedMoney is
                // used with tag 3. In both cases, when aliPayTipPending is set and mode is 1, 0.01
                // is added, so 0.30 becomes 0.31.
                if (addBonus) {
                    //加倍
                    if (fragment.aliPayTipPending && mode == 1) {
                        XmztsMineFragment.refreshCash(fragment, 
                            fragment.selectedMoney2 + 0.01,
                            7,
                            slot,
                            mode
                        )
                    } else {

                        XmztsMineFragment.refreshCash(fragment, 
                            fragment.selectedMoney2,
                            7,
                            slot,
                            mode
                        )
                    }
                } else {
                    //不加倍
                    if (fragment.aliPayTipPending && mode == 1) {
                        XmztsMineFragment.refreshCash(fragment, 
                            fragment.selectedMoney + 0.01,
                            3,
                            slot,
                            mode
                        )
                    } else {

                        XmztsMineFragment.refreshCash(fragment, 
                            fragment.selectedMoney,
                            3,
                            slot,
                            mode
                        )
                    }
                }
            } else if (bean.adPlacement == 22) {
                // The reward is reported for every action, before the per-action event and
                // counters.
                fragment.homeViewModel.reportAdReward(bean, action)
                if (action == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    // daily counter, keyed by the current date
                    var recordCount =
                        KvCache.instance.getIntWithDefault(TimeUtil.nowTimeString + StringDecoder.decode("", ""), 0)
                    KvCache.instance.putInt(TimeUtil.nowTimeString + StringDecoder.decode("", ""), ++recordCount)
                    // The icon is greyed only when the count equals dailyLimit exactly. With a
                    // limit of 5, the fifth view switches it, and later views do not touch it
                    // again.
                    if (recordCount == fragment.dailyLimit) {
                        (fragment.mViewBind as FragmentMineBinding).ivRedbagVideo.setImageResource(
                            R.drawable.icon_mine_recive_disable
                        )
                    }

                } else if (action == 2) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    // Mirrors the action 1 branch, but greys ivYuanbaoVideo when the limit is
                    // reached.
                    var recordCount =
                        KvCache.instance.getIntWithDefault(TimeUtil.nowTimeString + StringDecoder.decode("", ""), 0)
                    KvCache.instance.putInt(TimeUtil.nowTimeString + StringDecoder.decode("", ""), ++recordCount)
                    if (recordCount == fragment.dailyLimit) {
                        (fragment.mViewBind as FragmentMineBinding).ivYuanbaoVideo.setImageResource(
                            R.drawable.icon_mine_recive_disable
                        )
                    }

                } else if (action == 3) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else if (action == 4) {
                    AppStatsUtil.trackEvent(EventKeys.EVENT_REWARD_ACTION_4)
                }
            } else if (bean.adPlacement == 41) {
                fragment.submitPendingWithdrawal()
            } else if (bean.adPlacement == 42) {

                fragment.requestPage(31, 0)

            } else if (bean.adPlacement == 45) {
                // Account info is reloaded one second later, and only if the fragment is still
                // resumed by then, so a paused or closed fragment skips the request.
                RxTimer.timer(1000L).subscribe {
                    //1秒后回调该方法

                    if (fragment.isResumed) {
                        fragment.userInfoModel.getUserAccountInfo()
                    }

                }

            }

        }

        // Runs for every dismissal, clicked or not, as the last step.
        AdHelper.dismissLoading()

    }

    override fun onAdClick2() {}

    override fun onAdClosed() {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // Only ad type 6 gets the toast and the close events; other types do nothing beyond the
        // log.
        if (adConfig.adType == 6) {
            val message = StringDecoder.decode("", "")
            // The message is highlighted with size 24, and the reward toast then shows both the
            // plain and the formatted text.
            val text = TextFormatter.highlightWithSize(
                message,
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), 24
            )
            ToastLayoutHelper.showRewardToast(message, text, 7)
            when (action) {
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
                    AppStatsUtil.trackEvent(EventKeys.EVENT_ACTION_4)
                }
            }
            // Codes 41 and 42 each add an extra toast; other codes add none.
            if (code == 41) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
            if (code == 42) {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
            }
        }
    }

    override fun onAdFailed(message: String) {
        // The failure message is appended to the log text; no retry and no loading dismissal
        // happen here.
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message)
    }

    override fun onEcpmReceived(ecpmBean: EcpmBean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdShown() {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }
}
