package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appEventModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AnswerWelfareBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawlConditionDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var answerCount = 0
    private var adEnabled = false
    private var adLoaded = false
    private var bannerVisible = -1
    private var loginRetries = 0
    private var animatedCash = 0.0
    private var extractStatus = -1
    private var cashRatio = 1.0

    private val homeViewModel: RequestHomeViewModel by viewModels()
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var hasLoaded = false
    private var adLoaded2 = false
    private var wxLoginDialog: WxLoginDialog? = null
    private val configViewModel: RequestMineViewModel by viewModels()

    private var extractCount = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var ingotsWithdraw: IngotsWithdrawBean? = null
    private var mineWithdraw: MineWithdrawBean? = null
    private var videoReport: VideoReportResponse? = null
    private var answerProgress = 0
    private var selectedMoney2 = 0.0
    private var cachedAmount = 0.0
    private var cachedContinuationDay = 0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var accountType: String? = null
    private val loginModel: RequestLoginViewModel by viewModels()
    private var adRewardFlag = false

    private val logList = arrayListOf<String>()
    private var timerDisposable: Disposable? = null

    private fun showRewardAd() {
        val config = AdConfigManager.getInstance().findAdConfig(42) ?: return
        AdHelper.showAd(mActivity, config, null)
    }

    // 从 extraItem 的位置平移到 container 的位置
    private fun playFlyAnimation(
        extraLayout: RelativeLayout,
        extraItem: ImageView,
        container: ImageView,
        index: Int,
        count: Int,
    ) {
        extraLayout.setVisibility(View.VISIBLE)
        val start = getViewPosition(extraItem)!!
        val end = getViewPosition(container)!!
        val animatorX = ObjectAnimator.ofFloat(
            extraItem,
            StringDecoder.decode("", ""),
            start[0].toFloat(),
            end[0].toFloat()
        ).apply {
            duration = 1180
        }
        val animatorY = ObjectAnimator.ofFloat(
            extraItem, StringDecoder.decode("", ""), start[1].toFloat(),
            end[1].toFloat()
        ).apply {
            duration = 1180
        }

        val animatorSet = AnimatorSet()
        animatorSet.playTogether(animatorX, animatorY)
        animatorSet.start()
        animatorSet.addListener(
            CgybMineFragment16(
                index,
                extraLayout,
                extraItem
            )
        )
    }

    private fun showWithdrawCondition(todayVideo: Int, todayTask: Int, withdrawCount: Int) {
        WithdrawlConditionDialog(requireContext(), todayVideo, todayTask, withdrawCount, CgybMineFragment10()
        ).show()
    }

    class CgybMineFragment16(
        val index: Int,
        val extraLayout: RelativeLayout, val extraItem: ImageView
    ) :
        AnimatorListenerAdapter() {
        override fun onAnimationEnd(animation: Animator) {
            super.onAnimationEnd(animation)
            extraLayout!!.setVisibility(View.GONE)
            if (index == 0) {
                extraItem.setImageResource(R.mipmap.coins_order)
            } else {
                extraItem.setImageResource(R.mipmap.coins)
            }
        }
    }

    private fun reportExtractEvents(success: Boolean) {
        // 提现事件上报
        val kv = KvCache.instance
        val cumulativeCount =
            kv.getInt(StringDecoder.decode("", ""))
        if (cumulativeCount >= 5) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIVE_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIVE_FAILED)
            }
        }
        if (cumulativeCount >= 10) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TEN_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TEN_FAILED)
            }
        }
        if (cumulativeCount >= 20) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWOTY_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWOTY_FAILED)
            }
        }
        if (cumulativeCount >= 50) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIFTY_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FIFTY_FAILED)
            }
        }

        val lastRemoteEcpm = homeViewModel.ecpmAvgLiveData()
        lastRemoteEcpm.observe(this@CgybMineFragment, Observer { bean ->
            showEcpmTip(success, bean)
        })

        val withdrawalCount =
            kv.getInt(StringDecoder.decode("", ""))
        if (withdrawalCount == 0) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_FAILED)
            }
        } else if (withdrawalCount == 1) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWICE_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_TWICE_FAILED)
            }
        } else if (withdrawalCount == 2) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_THIRD_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_THIRD_FAILED)
            }
        } else if (withdrawalCount >= 3) {
            if (success) {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_MORE3_SUCCESS)
            } else {
                AppStatsUtil.trackEvent(EventKeys.EVENT_WITHDRAWAL_MORE3_FAILED)
            }
        }
    }

    private fun saveExtractConditions(data: WithdrawlConditionBean?) {
        if (data != null) {
            val kv = KvCache.instance
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.videoNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.correctAnswerNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.onlineTime)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractOnlineTime)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractCorrectAnswerNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.dramaUnlockNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.afterExtractDramaUnlockNum)
            kv.putInt(StringDecoder.decode("", ""), data.extractCheckConfigVO.autoAnswersNum)
        }
    }

    companion object {
        private fun onWelfareUpdated(
            mine: CgybMineFragment,
            data: AnswerWelfareBean?,
        ) {
            mine.withdrawAdapter.notifyDataSetChanged()
        }

        private fun onCardsLoaded(
            mine: CgybMineFragment,
            cards: MutableList<ExtractCards>?,
        ) {
            if (cards != null) {
                mine.ingotsAdapter?.oΟOoο(cards)
                mine.selectedMoney2 = mine.ingotsAdapter?.data?.find { cards -> cards.selected }?.money ?: 0.0
                mine.ingotsWithdraw?.canExtractYuanBaoNum?.let { mine.showAmount(it) }
                if (KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                    mine.mViewBind.ingotsWithdrawLayout.setVisibility(View.VISIBLE)
                } else {
                    mine.mViewBind.ingotsWithdrawLayout.setVisibility(View.GONE)
                }
            }
        }

        private fun onExtractConfigLoaded(
            mine: CgybMineFragment,
            configs: MutableList<ExtractConfig>?,
        ) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + configs)
            if (configs != null) {
                ExtractConfig().id = -999
                mine.withdrawAdapter.oΟOoο(configs)
                mine.mViewBind.rvWithdraw.requestLayout()
                mine.homeViewModel.refreshData()
                if (FeatureFlags.isFeatureDisabled31()) {
                    appEventModel().withdrawListLoaded().value = true
                }
            }
        }

        private fun onWxLoginResult(mine: CgybMineFragment, code: String) {
            if (!TextUtils.isEmpty(code)) {
                if (mine.wxLoginDialog != null && mine.wxLoginDialog != null) {
                    mine.wxLoginDialog!!.dismiss()
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "") + code
                )
                if (mine.adLoaded2 && !KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    mine.loginModel.bindWx(code, mine.hasLoaded)
                    mine.hasLoaded = false
                    mine.adLoaded2 = false
                }
            }
        }

        private fun onVideoReportLoaded(mine: CgybMineFragment, report: VideoReportResponse) {
            mine.animateCountUp(mine.cachedAmount.toFloat(), report.userHaveCashNum.toFloat(), mine.mViewBind.tvCash)
        }
    }

}
