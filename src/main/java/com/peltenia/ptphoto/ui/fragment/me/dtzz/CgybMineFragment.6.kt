package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.SwitchUtils
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private val fragmentTag = StringDecoder.decode("", "")

    private var accountType: String? = null
    private var adCount = 0

    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val configViewModel: RequestConfigViewModel by viewModels()
    private val paramMap: MutableMap<String, String> by lazy { mutableMapOf() }

    private var lotteryDialog: IngotsLotteryDialog? = null
    private var cachedAmount = 0.0
    private var cachedContinuationDay = 0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var selectedMoney: Double = 0.0

    private var selectedMoney2: Double = 0.0

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var animatedCash = 0.0

    private var extractCount = 0

    private var answerCount = 0

    private var cardsChanged = false

    private var canWithdraw = false

    private var cachedCashLevel = 0

    private var stateFlag = false

    private fun showAmount(amount: Double) {
        AppStateHelper.instance.findMaxCardMoneyAtMost(amount)
        val hasRedeemableAmount = amount > 0 &&
            amount >= selectedMoney2 &&
            cardsChanged
        u3bfOu3bfu39f0.ΟoΟΟo(
            fragmentTag,
            StringDecoder.decode("", "") + amount +
                StringDecoder.decode("", "") + selectedMoney2 +
                StringDecoder.decode("", "") + cardsChanged
        )
        if (!hasRedeemableAmount) {
            hideIngotsViews()
            return
        }
        val animations = ViewAnimations.instance
        if (FeatureFlags.isMediaAccessEnabled()) {
            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                mViewBind.ivWithdrawTip.visibility = View.GONE
                animations.stopAnimation(mViewBind.ivWithdrawTip)
                mViewBind.ivCashOutTip.visibility = View.VISIBLE
                animations.startBounce(mViewBind.ivCashOutTip)
                return
            }
            mViewBind.ivWithdrawTip.visibility = View.VISIBLE
            animations.startBounce(mViewBind.ivWithdrawTip)
            mViewBind.ivCashOutTip.visibility = View.GONE
            animations.stopAnimation(mViewBind.ivCashOutTip)
            return
        }
        mViewBind.ivWithdrawTip.visibility = View.GONE
        animations.stopAnimation(mViewBind.ivWithdrawTip)
        mViewBind.ivCashOutTip.visibility = View.VISIBLE
        animations.startBounce(mViewBind.ivCashOutTip)
    }

    private fun showAdIfNeeded() {
        AdConfigManager.getInstance().findAdConfig(12)?.let { config ->
            AdHelper.showAd(mActivity, config, null)
        }
    }

    private fun animateText(start: Int, end: Int, textView: TextView) {
        textView.clearAnimation()
        val animator = ValueAnimator.ofInt(start, end)
        animator.duration = 1000
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateAnimatedText(textView, it) }
        animator.start()
    }

    private fun requestConfig(source: String?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.requestRtaConfig(object : RequestConfigViewModel.RtaConfigCallback {
            override fun onSuccess(rtaBean: RtaBean?) {
                paramMap(this@CgybMineFragment).clear()
                paramMap(this@CgybMineFragment).put(
                    StringDecoder.decode("", ""),
                    source.toString()
                )
                paramMap(this@CgybMineFragment).put(
                    StringDecoder.decode("", ""),
                    rtaBean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap(this@CgybMineFragment)
                )
                paramMap(this@CgybMineFragment).put(
                    StringDecoder.decode("", ""),
                    rtaBean?.rtaStatus.toString()
                )
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    paramMap(this@CgybMineFragment)
                )
            }

            override fun onFailed(message: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        })
    }

    private fun showRewardTips(view: View, showRelay: Boolean) {
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        mViewBind.rewardTipsBackground.visibility = View.VISIBLE
        if (!SwitchUtils.isFeatureDisabled31()) {
            mViewBind.rewardTipsExtra.visibility = View.VISIBLE
        }
        if (SwitchUtils.isFeatureDisabled31()) {
            mViewBind.rewardTipsRelay.visibility = View.GONE
            mViewBind.tvRewardTips.textSize = 24f
        } else if (showRelay) {
            mViewBind.rewardTipsRelay.visibility = View.VISIBLE
            mViewBind.tvRewardTips.textSize = 20f
        } else {
            mViewBind.rewardTipsRelay.visibility = View.GONE
            mViewBind.tvRewardTips.textSize = 24f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(getActivity(), R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(RewardTipsAnimationListener(view, this@CgybMineFragment))
    }

    fun canWithdrawOf(fragment: CgybMineFragment): Boolean {
        return fragment.canWithdraw
    }

    fun updateRewardState(
        fragment: CgybMineFragment,
        totalCash: Double,
        dayCount: Int,
        pageIndex: Int,
        continuationDay: Int
    ) {
        fragment.applyRewardState(totalCash, dayCount, pageIndex, continuationDay)
    }

    fun pageIndexOf(fragment: CgybMineFragment): Int {
        return fragment.cachedCashLevel
    }

    fun homeViewModelOf(fragment: CgybMineFragment): RequestHomeViewModel {
        return fragment.homeViewModel
    }

    // Selects the first withdraw option not yet received and clears the selection of ingot cards.
    private fun onWithdrawLoaded(fragment: CgybMineFragment, success: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (fragment.withdrawAdapter.data == null) return
        var unreceivedIndex = -1
        var index = 0
        for (item in fragment.withdrawAdapter.data) {
            val withdrawInfo = item as ExtractConfig
            if (!withdrawInfo.received) {
                unreceivedIndex = index
                break
            }
            index++
        }
        var selectedIndex = 0
        for (item in fragment.withdrawAdapter.data) {
            val withdrawInfo2 = item as ExtractConfig
            if (!withdrawInfo2.received) {
                withdrawInfo2.selected = selectedIndex == unreceivedIndex
                if (withdrawInfo2.selected) {
                    fragment.selectedMoney = withdrawInfo2.money
                }
            }
            selectedIndex++
        }
        fragment.withdrawAdapter.notifyDataSetChanged()
        val cardsList = fragment.ingotsAdapter?.data
        if (cardsList != null) {
            for (item in cardsList) {
                val cards = item as ExtractCards
                if (!cards.received) {
                    cards.selected = false
                }
            }
        }
        fragment.ingotsAdapter?.notifyDataSetChanged()
        fragment.cardsChanged = false
        fragment.hideIngotsViews()
        fragment.updateWithdrawView()
    }

    fun updateCount(fragment: CgybMineFragment, count: Int) {
        fragment.initLoginState(count)
    }

    private fun onConfigLoaded(fragment: CgybMineFragment, loaded: Boolean?) {
        if (AdConfigManager.getInstance().findAdConfig(41) != null) {
            fragment.updateTaskProgress(41, 0)
        } else {
            fragment.startWithdrawRequest(
                fragment.animatedCash,
                fragment.adCount,
                fragment.cachedContinuationDay,
                fragment.extractCount
            )
        }
    }

    fun animateLayout(
        fragment: CgybMineFragment,
        layout: RelativeLayout,
        start: ImageView,
        end: ImageView,
        duration: Int
    ) {
        fragment.playFlyAnimation(layout, start, end, duration)
    }

    private fun onStatusChanged(fragment: CgybMineFragment, integer: Int?) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + integer
        )
        fragment.answerCount = integer!!
    }
}
