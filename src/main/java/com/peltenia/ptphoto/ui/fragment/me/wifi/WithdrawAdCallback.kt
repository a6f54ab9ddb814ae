/*
 * Turns the outcome of a rewarded ad on the Wi-Fi withdraw screen into updates on
 * WifiWithdrawlFragment by implementing AdHelper.AdBannerCallback. The constructor captures the ad
 * configuration and the reward context (bonus flag, reward type and state, task index, dialog
 * code) when the ad is requested, and each callback later branches on an ad placement number. A
 * failure resets the lottery count and reloads the withdraw state for known placements. A close
 * flags a pending refresh and, for ad type 6, records a step event and shows a toast. A rewarded
 * dismissal applies the payout for that placement.
 */
package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.view.View
import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.ui.widget.dialog.WifiTomorrowWithdrawlSuccessDialog
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper

/**
 * adConfig picks the failure branch and the 64, 103 and 104 payout branches, typeConfig is read
 * only for its adType, and dialogCode only chooses which toast text is shown.
 */
class WithdrawAdCallback(
    private val adConfig: AdConfigBean,
    private val fragment: WifiWithdrawlFragment,
    private val addBonus: Boolean,
    private val rewardType: Int,
    private val rewardState: Int,
    private val taskIndex: Int,
    private val typeConfig: AdConfigBean,
    private val dialogCode: Int
) :
    AdHelper.AdBannerCallback {
    override fun onAdClick2() {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    /**
     * The received eCPM info is not kept; only the ΟoΟΟo call runs.
     */
    override fun onEcpmReceived(info: EcpmBean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }



    /**
     * Every listed placement runs the same two steps in the same order: setLotteryCount with that
     * placement, then reloadWithdrawStateAll. Any other placement, such as 104, skips both steps.
     */
    override fun onAdFailed(error: String?) {
        // String concatenation turns a null error into the text "null", so the call never receives
        // a null.
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + error)
        if (adConfig.adPlace == 12) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 86 || adConfig.adPlace == 77) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 41) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 42) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 45) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 92) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 94) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 103) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        } else if (adConfig.adPlace == 64) {
            fragment.setLotteryCount(adConfig.adPlace)
            fragment.reloadWithdrawStateAll()
        }

        // The safe call covers the case where no loading dialog was created, and the dismiss runs
        // whichever branch was taken.
        fragment.getRewardLoadDialog()?.dismiss()

    }

    /**
     * The refresh flag and the dialog dismissal come before any type check, so they happen for
     * every ad type.
     */
    override fun onAdClosed() {
        fragment.setPendingRefresh(true)
        fragment.getRewardLoadDialog()?.dismiss()
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        // The check uses typeConfig rather than adConfig; for any type other than 6 the callback
        // ends here.
        if (typeConfig.adType == 6) {
            // Task indexes 1 to 4 each record one step event, and any other index records nothing.
            when (taskIndex) {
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
                    AppStatsUtil.trackEvent(EventKeys.withdrawStep4)
                }
                else ->{}
            }
            // All three branches build the same kind of toast, with text size 24 and toast kind 7;
            // they differ only in the decoded strings.
            if (dialogCode == 41) {
                ToastLayoutHelper.showRewardToast(
                    null,
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            } else if (dialogCode == 42) {

                ToastLayoutHelper.showRewardToast(
                    null,
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            } else {
                ToastLayoutHelper.showRewardToast(
                    null,
                    TextFormatter.highlightWithSize(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", ""), 24
                    ),
                    7
                )
            }
        }
    }

    /**
     * An unrewarded dismissal skips every payout branch but still reaches the account-info refresh
     * at the end.
     */
    override fun onAdDismissed(info: EcpmBean, rewarded: Boolean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val app = YoYoApplication.instance.applicationContext
        // The app is brought to the front when it is in the background, so the dialogs and view
        // changes below happen while it is visible.
        if (!AppStateHelper.isAppInForeground(app)) {
            AppStateHelper.bringAppToFront(YoYoApplication.instance.applicationContext)
        }
        if (rewarded) {
            if (info.adPlacement == 12) {
                // Raises a stored counter by one on each rewarded view at placement 12.
                val toss = KvCache.getInt(StringDecoder.decode("", ""))
                KvCache.putInt(StringDecoder.decode("", ""), toss + 1)
                // Example: with addBonus true, withdrawals enabled, rewardType 1 and a bonus of
                // 0.50, applyRewardState receives 0.51 and code 7. With addBonus false it uses the
                // cash balance and code 3 instead.
                if (addBonus) {
                    if (fragment.isWithdrawEnabled && rewardType == 1) {
                        fragment.applyRewardState(
                            fragment.getBonusAmount() + 0.01, 7, rewardState, rewardType
                        )
                    } else {

                        fragment.applyRewardState(
                            fragment.getBonusAmount(), 7, rewardState, rewardType
                        )
                    }
                } else {
                    if (fragment.isWithdrawEnabled && rewardType == 1) {
                        fragment.applyRewardState(
                            fragment.getCashBalanceAmount() + 0.01, 3, rewardState, rewardType
                        )
                    } else {
                        fragment.applyRewardState(
                            fragment.getCashBalanceAmount(), 3, rewardState, rewardType
                        )
                    }
                }
            } else if (info.adPlacement == 86 || info.adPlacement == 77) {
                fragment.getHomeViewModel().reportAdReward(info, taskIndex)
                fragment.getHomeViewModel().homeVideo
            } else if (info.adPlacement == 41) {
                // The amount, withdraw type, points and rank are read from the fragment at
                // dismissal time, not when the ad was requested.
                fragment.showRewardDialog(
                    fragment.getRewardAmount(),
                    fragment.getWithdrawType(),
                    fragment.getRewardPoints(),
                    fragment.getRewardRank()
                )
            } else if (info.adPlacement == 42) {
                fragment.handleResult(31, 0)
            } else if (info.adPlacement == 45) {
                // The task call is delayed and runs only if the fragment is still resumed, so it
                // is skipped after the user leaves the screen. The empty error handler drops timer
                // errors.
                RxTimer.timer(1000).subscribe({
                    if (fragment.isResumed) {
                        fragment.getHomeViewModel().choseWxTaskNew(0)
                    }
                }, {
                })
            } else if (info.adPlacement == 92) {
                // With video enabled this shows a type-1 red-packet result. Otherwise it marks the
                // withdrawal as done until tomorrow: it requests the task status, shows the
                // dialog, stores the flag, turns on the app-wide switch, restyles the button and
                // hides the tip.
                if (fragment.isVideoEnabled) {
                    fragment.showRedPacketResultFor(
                        StringDecoder.decode("", ""), fragment.getVideoScore().toString(), 1
                    )
                } else {
                    fragment.getWifiViewModel().requestRandomWithdrawlTaskStatus()
                    WifiTomorrowWithdrawlSuccessDialog(fragment.requireContext()).show()
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    getAppViewModel().withdrawSucSwitch.value = true
                    fragment.mViewBind.withdrawButton.text =
                        StringDecoder.decode("", "")
                    fragment.mViewBind.withdrawButton.setBackgroundResource(R.drawable.btn_wifi_withdrawl_tomrrow)
                    fragment.mViewBind.tipView.visibility = View.GONE
                }
            } else if (info.adPlacement == 94) {
                // Same red-packet result as placement 92, but type 2 with the reward score.
                fragment.showRedPacketResultFor(
                    StringDecoder.decode("", ""),
                    fragment.getRewardScore().toString(), 2
                )
            }else if (adConfig.adPlace == 64) {
                // The stored amount is copied into the fragment first, because the report reads it
                // back through getBonusAmount.
                fragment.setBonusAmount(AppStateHelper.getStoredAmount())
                fragment.getHomeViewModel().shortVideo2Report(fragment.getBonusAmount(), 0, 0, 4)
            } else if (adConfig.adPlace == 103) {
                // Placements 103 and 104 report the reward without the task index.
                fragment.getHomeViewModel().reportAdReward(info)
            } else if (adConfig.adPlace == 104) {
                fragment.getHomeViewModel().reportAdReward(info)
            }
        }
        // Runs after every dismissal, rewarded or not.
        fragment.getUserInfoModel().getUserAccountInfo()
    }

}
