/*
 * Reacts to the events of a reward ad shown from NewTaskFragment. On dismissal it brings the app
 * to the front if it is in the background. Only a rewarded ad with placement 7 goes further: it
 * then either reports the ad reward and bumps a cached counter, or reports a task, depending on
 * whether position equals the fragment's video reward cap. Closing the ad shows a styled reward
 * toast, and a failure shows a toast ending with the error text.
 */
package com.peltenia.ptphoto.ui.fragment.task

import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.ToastLayoutHelper

/**
 * position is compared against the fragment's video reward cap to choose the reporting path, and
 * index is passed only to reportAdReward.
 */
class RewardAdCallback(
    private val position: Int,
    private val fragment: NewTaskFragment,
    private val index: Int
) : AdHelper.AdBannerCallback {

    override fun onAdClosed() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val message = StringDecoder.decode("", "")
        val formattedText = TextFormatter.highlightWithSize(message, 
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            24
        )
        ToastLayoutHelper.showRewardToast(null, formattedText, 7)
    }

    override fun onAdDismissed(ecpmBean: EcpmBean, isRewarded: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", 
                "")
                    + isRewarded
        )

        val appState = AppStateHelper
        val context = YoYoApplication.instance.applicationContext
        // A dismissal that arrives while the app is in the background brings it to the front
        // before the reward is handled.
        if (!appState.isAppInForeground(context)) {
            val bringContext = YoYoApplication.instance.applicationContext
            appState.bringAppToFront(bringContext)
        }

        // A dismissal without a reward, or from any other placement, does nothing past this point.
        if (isRewarded && ecpmBean.adPlacement == 7) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", ""), 
                StringDecoder.decode(
                    "", ""
                )
            )

            // Example: with a cap of 5, position 5 reports the ad reward and increments the
            // counter. Any other position reports a new task for that position and marks it as the
            // selected task.
            if (position == NewTaskFragment.getVideoRewardCap(fragment)) {
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""), 
                    StringDecoder.decode("", "")
                )
                NewTaskFragment.getHomeViewModel(fragment).reportAdReward(ecpmBean, index)

                val kvCache = KvCache
                // The cached count is read, incremented and written back. A missing key starts
                // from 0, so the first completion stores 1.
                val currentCount = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                kvCache.putInt(StringDecoder.decode("", ""), currentCount + 1)

                AppStatsUtil.trackEvent(EventKeys.REWARD_VIDEO_DONE)
            } else {
                NewTaskFragment.getTaskViewModel(fragment).reportTaskNew(position)
                NewTaskFragment.setSelectedTaskId(fragment, position)
            }
        }
    }

    override fun onEcpmReceived(ecpmBean: EcpmBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode(
                "", ""
            )
        )
    }

    override fun onAdClick2() {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode(
                "", ""
            )
        )
    }

    override fun onAdFailed(error: String?) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + error
        )
        ToastUtils.ΟΟoΟO(
            StringDecoder.decode("", "") + error
        )
    }
}
