/*
 * Relays ad lifecycle events from AdHelper to the CgybMineFragment host. When a type-6 ad closes,
 * it tracks the current step and shows a reward toast. When an ad is dismissed, it brings the app
 * to the foreground and, if canEndShow is true, runs the action for that placement: a withdrawal,
 * a reward report, task progress or an account refresh. The flag, source, position, step and
 * adPlace values are captured at construction and read only when these callbacks fire.
 */
package com.peltenia.ptphoto.ui.fragment.me.dtzz

import com.blankj.utilcode.util.LogUtils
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

class CgybMineFragmentAdCallback(private val flag: Boolean,private val host: CgybMineFragment, private val source: Int, private val position: Int, private val step: Int, private val adConfig: AdConfigBean, private val adPlace: Int): AdHelper.AdBannerCallback {
	override fun onAdClosed() {
		LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
		// Only adType 6 gets step tracking and a toast; other ad types only log on close.
		if (adConfig.adType==6){
			when(step){
				1-> AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
				2-> AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
				3-> AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
				4-> AppStatsUtil.trackEvent(EventKeys.stepFourEvent)
			}
			// Each branch builds highlighted text at size 24 and passes it to showRewardToast with
			// 7, so the branches differ only in their decoded strings.
			when(adPlace){
				41-> {
					var reward = StringDecoder.decode("", "")
					var awardName= 	StringDecoder.decode("", "")
					var awardUnit = 	StringDecoder.decode("", "")

					val spannableString = TextFormatter.instance.highlightWithSize(reward,awardName,
						awardUnit,
						24)
					ToastLayoutHelper.showRewardToast(StringDecoder.decode("", ""), spannableString,7)

				}
				42-> {
					var reward = StringDecoder.decode("", "")
					var awardName= 	StringDecoder.decode("", "")
					var awardUnit = 	StringDecoder.decode("", "")
					val spannableString = TextFormatter.instance.highlightWithSize(reward,awardName,
						awardUnit,
						24)
					ToastLayoutHelper.showRewardToast(StringDecoder.decode("", ""), spannableString,7)

				}
				else-> {
					var reward = StringDecoder.decode("", "")
					var awardName= 	StringDecoder.decode("", "")
					var awardUnit = 	StringDecoder.decode("", "")
					val spannableString = TextFormatter.instance.highlightWithSize(reward,awardName,
						awardUnit,
						24)
					ToastLayoutHelper.showRewardToast(StringDecoder.decode("", ""), spannableString,7)

				}

			}
		}

	}

	override fun onAdClick2() {
		LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
	}

	override fun onAdDismissed(bean: EcpmBean, canEndShow: Boolean) {
		LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
		val util = AppStateHelper.instance
		// The foreground check runs before any host call, so the fragment's work starts with the
		// app visible again.
		if (!util.isAppInForeground(YoYoApplication.instance.applicationContext)) {
			util.bringAppToFront(YoYoApplication.instance.applicationContext)
		}
		// When canEndShow is false, no placement action runs, but loading is still dismissed at
		// the end.
		if (canEndShow) {
			when (bean.adPlacement) {
				12 -> {
					KvCache.instance.putInt(
						StringDecoder.decode("", ""),
						KvCache.instance.getInt(StringDecoder.decode("", "")) + 1
					)
					// flag chooses selectedMoney with mode 3 or selectedMoney2 with mode 7. When
					// adRewardFlag is set and source is 1, 0.01 is added, so a selectedMoney of
					// 0.3 is sent as about 0.31.
					if (!flag) {
						if (host.adRewardFlag && source == 1) {
							host.handleWithdraw(
								host.selectedMoney + 0.01,
								3,
								position, source
							)
						} else {
							host.handleWithdraw(
								host.selectedMoney,
								3,
								position, source
							)
						}
					} else {
						if (host.adRewardFlag && source == 1) {
							host.handleWithdraw(
								host.selectedMoney2 + 0.01,
								7,
								position,
								source
							)
						} else {
							host.handleWithdraw(
								host.selectedMoney2,
								7,
								position,
								source
							)
						}
					}
				}
				// Placements 86 and 77 report the reward for this step and reload the withdraw
				// config. Steps 1 and 2 also raise a counter keyed by getNowTimeString() plus a
				// suffix, starting from 0 when the key is absent.
				86, 77 -> {
					host.requestHomeViewModel.reportAdReward(bean, step)
					host.requestMineViewModel.requestMineWithdrawConfig()
					when (step) {
						1 -> {
							AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
							KvCache.instance.putInt(
								TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
								KvCache.instance.getIntWithDefault(
									TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
									0
								) + 1
							)
						}
						2 -> {
							AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
							KvCache.instance.putInt(
								TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
								KvCache.instance.getIntWithDefault(
									TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
									0
								) + 1
							)
						}
						3 -> {
							AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
						}
						4 -> {
							AppStatsUtil.trackEvent(EventKeys.stepFourReportEvent)
						}
					}
				}
				41 -> {
					host.submitPendingWithdrawal()
				}
				42 -> {
					host.updateTaskProgress(31, 0)
				}
				45 -> {
					// after a short delay, switch back to the first tab if the page is still shown
					RxTimer.timer(1000).subscribe({
						// The fetch runs 1000 ms later only if the fragment is still resumed; the
						// empty error handler drops timer failures.
						if (host.isResumed){
							host.requestUserInfoModel.getUserAccountInfo()
						}
					}, {
					})
				}
				else -> {

				}
			}
		}
		// This runs on every dismissal, whether or not a placement action ran.
		AdHelper.dismissLoading()
	}

	override fun onAdFailed(msg: String?) {
		LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + msg)
	}

	override fun onEcpmReceived(bean: EcpmBean) {
		LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
	}
}
