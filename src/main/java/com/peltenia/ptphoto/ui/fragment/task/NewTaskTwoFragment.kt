package com.peltenia.ptphoto.ui.fragment.task

import android.animation.Animator
import android.view.View
import android.view.animation.Animation
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import kotlin.jvm.functions.Function0

class NewTaskTwoFragment {

    internal object HomeTabOpener : (View) -> Unit {
        override fun invoke(view: View) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.HOME
            appViewModel().homeTabShown.value = true
        }
    }

    class AdCallbackHandler(
        private val adTaskId: Int,
        private val fragment: NewTaskTwoFragment,
        private val index: Int
    ) : AdHelper.AdBannerCallback {

        override fun onEcpmReceived(ecpm: EcpmBean) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onAdDismissed(ecpm: EcpmBean, rewarded: Boolean) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + rewarded)
            var helper = AppStateHelper
            val ctx = YoYoApplication.instance.applicationContext
            if (!helper.isAppInForeground(ctx)) {
                helper.bringAppToFront(YoYoApplication.instance.applicationContext)
            }
            if (rewarded && ecpm.adPlacement == 7) {
                LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (adTaskId == getAdTaskId(fragment)) {
                    LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    getHomeViewModelOf(fragment).onRewardAdWatched(ecpm, index)
                    var cache = KvCache
                    val rewarded = cache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                    cache.putInt(StringDecoder.decode("", ""), rewarded + 1)
                    AppStatsUtil.trackEvent(EventKeys.AD_REWARD_SUCCESS)
                } else {
                    getTaskViewModelOf(fragment).markTaskDone(adTaskId)
                    setFocusTaskId(fragment, adTaskId)
                }
            }
        }

        override fun onAdClosed() {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            val toastText = StringDecoder.decode("", "")
            val styledText = TextFormatter.highlightWithSize(
                toastText,
                StringDecoder.decode("", ""),
                StringDecoder.decode("", ""),
                24
            )
            ToastLayoutHelper.showRewardToast(null, styledText, 7)
        }

        override fun onAdClick2() {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }

        override fun onAdFailed(errorMsg: String?) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + errorMsg)
            ToastUtils.showShort(StringDecoder.decode("", "") + errorMsg)
        }
    }

    class RemoveViewAnimatorListener(
        private val mode: Int,
        private val layout: RelativeLayout?,
        private val view: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (mode == 0 && layout != null) {
                layout.removeView(view)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    class RemoveViewAnimatorListenerAlt(
        private val mode: Int,
        private val layout: RelativeLayout?,
        private val view: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animation: Animator) {}

        override fun onAnimationEnd(animation: Animator) {
            if (mode == 0 && layout != null) {
                layout.removeView(view)
            }
        }

        override fun onAnimationCancel(animation: Animator) {}

        override fun onAnimationRepeat(animation: Animator) {}
    }

    class FinishAnimationListener(
        private val view: View,
        private val fragment: NewTaskTwoFragment
    ) : Animation.AnimationListener {

        companion object {
            private fun finishAnimation(fragment: NewTaskTwoFragment, view: View) {
                onReceiveClick(fragment, view)
            }
        }

        override fun onAnimationStart(animation: Animation) {}

        override fun onAnimationEnd(animation: Animation) {
            val view = this.view
            view.postDelayed({ finishAnimation(fragment, view) }, 1800L)
        }

        override fun onAnimationRepeat(animation: Animation) {}
    }

    internal object MineTabOpener : (View) -> Unit {
        override fun invoke(view: View) {
            LogUtils.iTag(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.MINE
            appViewModel().refreshMine.value = true
            SoundManager.playEffect(4)
        }
    }

    internal object MineTabOpenerWithTrack : (View) -> Unit {
        override fun invoke(view: View) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            appViewModel().tab.value = Tab.MINE
            appViewModel().mineTabShown.value = true
            SoundManager.playEffect(4)
        }
    }

    class OwnerStoreProducer(
        private val ownerProducer: Function0<*>
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }

    class OwnerStoreProducerAlt(
        private val ownerProducer: Function0<*>
    ) : Function0<ViewModelStore> {
        override fun invoke(): ViewModelStore {
            return (ownerProducer() as ViewModelStoreOwner).viewModelStore
        }
    }
}
