/*
 * Handles the ad lifecycle for a task fragment, with taskId and index fixed when the callback is
 * built. The main path is onAdDismissed: it first brings the app back to the front if it is in the
 * background, then handles only granted rewards on placement 7 or 76. That reward goes down one of
 * two branches, picked by comparing taskId with the fragment's reward seed. onAdClosed shows a
 * reward toast, and the other callbacks only pass decoded strings to the same helper call.
 */
package com.peltenia.ptphoto.ui.fragment.task

import android.text.SpannableString
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.ToastLayoutHelper

/**
 * taskId picks the branch in onAdDismissed, while index is used only as the second argument to
 * reportAdReward.
 */
class AdCallback internal constructor(
    private val taskId: Int,
    private val fragment: NewTaskDtzzFragment,
    private val index: Int
) : AdHelper.AdBannerCallback {
    override fun onAdClosed() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val text = StringDecoder.decode("", "")
        // The text is formatted through highlightWithSize with size 24, and the result is passed
        // to showRewardToast with a null first argument and 7.
        val spannable: SpannableString = TextFormatter.highlightWithSize(
            text,
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            24
        )
        ToastLayoutHelper.showRewardToast(null, spannable, 7)
    }

    override fun onAdDismissed(bean: EcpmBean, rewarded: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rewarded)
        val appStateHelper = AppStateHelper
        val companion = YoYoApplication.Companion
        val applicationContext = companion.instance.applicationContext
        // This check runs before the reward test, so the app comes back to the front even for
        // unrewarded ads or other placements.
        if (!appStateHelper.isAppInForeground(applicationContext)) {
            appStateHelper.bringAppToFront(companion.instance.applicationContext)
        }
        // Only a granted reward on placement 7 or 76 is handled here
        if (rewarded && (bean.adPlacement == 7 || bean.adPlacement == 76)) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            // For example, with taskId 5 and a seed of 5 the ad-reward branch runs, while with a
            // seed of 3 the task is reported and selected instead.
            if (taskId == fragment.getRewardSeed()) {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                fragment.getHomeViewModelOf().reportAdReward(bean, this.index)
                val kv = KvCache
                // The counter defaults to 0, so the first reward stores 1; it is read and then
                // written with the same decoded key.
                val count = kv.getIntWithDefault(StringDecoder.decode("", ""), 0)
                kv.putInt(StringDecoder.decode("", ""), count + 1)
                AppStatsUtil.trackEvent(EventKeys.REWARD_AD_WATCHED)
            } else {
                // The task is reported before it is set as selected on the fragment.
                fragment.getTaskViewModelOf().reportTaskNew(this.taskId)
                fragment.setSelectedTaskId(this.taskId)
            }
        }
    }

    override fun onEcpmReceived(bean: EcpmBean) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdClick2() {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
    }

    override fun onAdFailed(message: String) {
        // The failure message is appended to the decoded text in both calls.
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + message)
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + message)
    }
}
