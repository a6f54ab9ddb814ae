package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.text.style.AbsoluteSizeSpan
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    /** 任务类型 */
    private var actionType: Int = 0
    private val mineViewModel: RequestMineViewModel by viewModels()
    private val userInfoViewModel: RequestHomeViewModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by viewModels()

    /**元宝提现列表 */
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var wxLoginDialog: WxLoginDialog? = null

    /**提现列表 */
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var rewardCount = 0
    private var selectedMoney = 0.0
    private var userId: String? = null

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var extractCards: ArrayList<ExtractCards>? = null
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var currentMoney: Double = 0.0


    private var cashCount: Int = 0
    private var withdrawEnabled = false
    private var cashBalance: Double = 0.0



    private fun onRewardAvailable(isAvailable: Boolean) {
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            requestWithdraw(balance, adVideoCount, adScene, adPlaceIndex)
        } else {
            // 显示进度弹窗
            showWithdrawProgress(41, 0)
        }
    }

    private fun onRewardReady(show: Boolean) {
        if (show) {
            AdHelper.showLoading(requireActivity(), 1)
        }
    }

    private fun onProgressTimer(tick: Long?) {
        showWithdrawProgress(44, 0)
    }

    private var currentStep = 0


    private var activitySwitchOn = false
    private var answerCount = 0
    private var firstTimer = false

    private var adScene = 0

    private var adPlaceIndex = 0
    private var adVideoCount = 0

    private val cardNames = ArrayList<String>()

    private fun buildTagSummary() {
        cardNames.clear()
        val kvCache = KvCache
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
            cardNames.add(StringDecoder.decode("", ""))
        }
        if (cardNames.size > 0) {
            val sb = StringBuilder()
            for (string in cardNames) {
                if (sb.isNotEmpty()) {
                    sb.append(StringDecoder.decode("", ""))
                }
                sb.append(string)
            }
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + sb)
            userInfoViewModel.addUserBehavior(sb.toString())
        }
    }

    private var canWithdraw = false
    private var balance = 0.0

    private var balance2 = 0.0

    private fun onCardsUpdated(updated: Boolean?) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        mViewBind.scrollView.post { scrollToSection() }
        // 处理提现列表选中状态

        val ingotsAdapter = ingotsWithdrawAdapter ?: return

        val unReceivedCards = ingotsAdapter.data
            .filter { cards -> !cards.received }

        // 最后一个未领取的提现任务即为默认选中
        val lastKey = unReceivedCards.lastOrNull()?.let { ingotsAdapter.data.indexOf(it) } ?: -1
        if (lastKey != -1) {
            // 重新设置提现列表选中状态
            ingotsWithdrawAdapter?.data?.forEachIndexed { index, cards ->
                cards.selected = index == lastKey
                if (cards.selected) {
                    cashBalance = cards.money
                    //当前任务未完成
                    if (!cards.received) {
                        ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
                    } else {
                        hideRewardViews()
                    }
                }
            }
            // 通知提现列表元宝状态
            ingotsWithdrawAdapter?.notifyDataSetChanged()
            // 取消提现列表中未领取项的选中
            withdrawAdapter.data.forEachIndexed { _, config ->
                // 已领取的项保持原有选中状态
                if (!config.received) config.selected = false
            }
            withdrawAdapter.notifyDataSetChanged()
            withdrawEnabled = true
        }
    }

    private fun onPendingStatus(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count)

        // 任务数量
        answerCount = count
        if (activitySwitchOn) {
            if (!FeatureFlags.isFeatureDisabled()) {
                if (!firstTimer) {
                    when (actionType) {
                        1 -> {
                            canWithdraw = true
                            updateWithdrawInfo()
                        }

                        2 -> refreshWithdrawProgress()
                    }
                }

            } else {
                refreshWithdrawProgress()
            }
        }
    }

    private fun onCurrentCash(bean: CurrentCashBean) {
        currentMoney = bean.money
        mViewBind.tvCash.text = SpanUtils().apply {
            append(bean.money.toString())
            append(StringDecoder.decode("", ""))
            setSpans(AbsoluteSizeSpan(20, true))
        }.create()
    }

    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        lowGiftYuanBao = bean
        if (canExtractYuanBao() || !FeatureFlags.isFeatureDisabled()) {
            autoScroll()
        } else {
            if (bean == null) {
                handleTabAction(mineViewModel.getCurrentType())
                ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
                mineViewModel.fetchLottery()
                return
            }

            // 活动配置开关
            val lowGiftYuanBaoTemplateBean = bean.lowGiftYuanBaoTemplate
            if (lowGiftYuanBaoTemplateBean != null && lowGiftYuanBaoTemplateBean.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryDialog(bean)
                } else {
                    if (bean.type == 1) {
                        mineViewModel.fetchLottery()
                    } else {
                        handleTabAction(bean.type)
                    }
                }
            } else {
                if (bean.type == 1) {
                    mineViewModel.fetchLottery()
                } else {
                    handleTabAction(bean.type)
                }
            }

            if (bean.type != 4) {

                // 建议配置开关
                val lowGiftYuanBaoTemplate = bean.lowGiftYuanBaoTemplate
                if (lowGiftYuanBaoTemplate != null && lowGiftYuanBaoTemplate.suggestionSwitch == 1) {
                    AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SHOW)
                    mViewBind.suggestionEntry.visibility = View.VISIBLE
                    mViewBind.suggestionTip.visibility = View.VISIBLE
                } else {
                    // 未开启建议配置
                    mViewBind.suggestionEntry.visibility = View.GONE
                    mViewBind.suggestionTip.visibility = View.GONE
                }

                // 更新可提取元宝数量
                ingotsWithdrawBean?.let { updateCashAmount(it.canExtractYuanBaoNum) }
            }
        }
    }

    private fun launchAlipay(bean: AliSignBean) {
        AlipayAuthHelper.authenticate(
            requireActivity(),
            bean.url,
            object : AlipayAuthHelper.AuthCallback {
                override fun onResult(isAuthSuccess: Boolean, payResult: PayResult?) {
                    loginViewModel
                        .loginByAuthCode(payResult?.authCode.toString(), 1)
                    setPayCode(StringDecoder.decode("", ""))
                }

                override fun onError(code: String, msg: String) {
                    requestParams.clear()
                    requestParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (code.contains(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            requestParams
                        )
                    } else {
                        AppStatsUtil.trackEventWithParams(
                            StringDecoder.decode("", ""),
                            requestParams
                        )
                    }
                }
            })
    }

}
