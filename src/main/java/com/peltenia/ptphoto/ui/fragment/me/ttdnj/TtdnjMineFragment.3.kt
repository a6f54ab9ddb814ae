package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

// This file is an excerpt of the fragment class, holding its withdrawal-condition progress and
// low-gift reward handling. Members it uses that are declared in other parts:
//   private fun isWithdrawing(): Boolean
//   private fun handleRewardType(type: Int)
//   private fun updateBalance(value: Double)
//   private fun scrollToWithdraw()
//   private val requestMineViewModel: RequestMineViewModel
//   private fun showLotteryResult(bean: LowGiftYuanBaoBean)
class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private val dataViewModel by viewModels<RequestMineViewModel>()
    private val reportViewModel by viewModels<RequestHomeViewModel>()
    private val lazyMinExtractAmount by viewModels<RequestConfigViewModel>()
    private val requestHomeViewModel: RequestHomeViewModel
        get() = reportViewModel

    private var answerCount = 0
    private var adRewardTimes = 0
    private var cardIndex = 0

    private var cashAmount = 0.0
    private var cashBalance2 = 0.0
    private var selectedMoney2 = 0.0

    private var videoReport: VideoReportResponse? = null
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var adReward: AdRewardResponse? = null
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private val requestConfigViewModel: RequestConfigViewModel
        get() = lazyMinExtractAmount

    private fun updateExtractInfo() {
        val adapter = withdrawAdapter ?: return
        val data = adapter.data ?: return
        val selectedItem = data.firstOrNull { it.selected } ?: return
        selectedMoney2 = selectedItem.money
        // 更新按钮文本
        mViewBind.tvExtract.text = StringDecoder.decode("", "")
        // 更新进度条标题
        val targetMoney = selectedItem.money
        mViewBind.tvExtractTitle.text = selectedItem.title
        // 更新进度条进度
        if (cashAmount < targetMoney) {
            if (selectedItem.showProgress == 1) {
                showProgress(true, (cashAmount * 100 / targetMoney).toInt())
            } else {
                showProgress(false)
            }
            mViewBind.tvConditionTarget.text =
                StringDecoder.decode(
                    "",
                    ""
                ) + TextFormatter.formatSignificant(targetMoney.toString()) + ""
            mViewBind.tvConditionCurrent.text =
                StringDecoder.decode(
                    "",
                    ""
                ) + cashAmount + ""
        } else {
            val requiredAnswers = selectedItem.answerCondition
            val requiredDays = selectedItem.continuityLoginDayCondition
            val requiredLevel = selectedItem.userLevelCondition
            if (answerCount < requiredAnswers || cardIndex < requiredDays || adRewardTimes < requiredLevel) {
                if (selectedItem.showProgress == 1) {
                    showProgress(
                        true,
                        if (answerCount < requiredAnswers) {
                            (answerCount * 100 / requiredAnswers)
                        } else if (cardIndex < requiredDays) {
                            (cardIndex * 100 / requiredDays)
                        } else {
                            (adRewardTimes * 100 / requiredLevel)
                        }
                    )
                } else {
                    showProgress(false)
                }
                val conditionText =
                    if (answerCount < requiredAnswers) {
                        StringDecoder.decode(
                            "",
                            ""
                        ) + requiredAnswers + ""
                    } else if (cardIndex < requiredDays) {
                        StringDecoder.decode("", "") + requiredDays + ""
                    } else {
                        StringDecoder.decode("", "") + requiredLevel + StringDecoder.decode(
                            "",
                            ""
                        )
                    }
                mViewBind.tvConditionTarget.text =
                    StringDecoder.decode("", "") + conditionText
                val progressText =
                    if (answerCount < requiredAnswers) {
                        (StringDecoder.decode(
                            "",
                            ""
                        ) + answerCount + "")
                    } else if (cardIndex < requiredDays) StringDecoder.decode(
                        "",
                        ""
                    ) + cardIndex + ""
                    else adRewardTimes.toString() + ""
                mViewBind.tvConditionCurrent.text =
                    StringDecoder.decode("", "") + progressText
            } else {
                if (selectedItem.showProgress == 1) {
                    showProgress(true, 100)
                } else {
                    showProgress(false)
                }
                if (requiredLevel != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredLevel + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + adRewardTimes + ""
                } else if (requiredDays != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredDays + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + cardIndex + ""
                } else if (requiredAnswers != 0) {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") + requiredAnswers + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + answerCount + ""
                } else {
                    mViewBind.tvConditionTarget.text =
                        StringDecoder.decode("", "") +
                                TextFormatter.formatSignificant(targetMoney.toString()) + ""
                    mViewBind.tvConditionCurrent.text =
                        StringDecoder.decode("", "") + cashAmount + ""
                }
                u3bfOu3bfu39f0.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
        }
    }

    // Observer callback for the low-gift ingot result
    private fun onLowGiftYuanBaoChanged(bean: LowGiftYuanBaoBean?) {
        lowGiftYuanBaoBean = bean
        if (isWithdrawing()) {
            scrollToWithdraw()
        } else {
            if (bean == null) {
                handleRewardType(requestMineViewModel.currentRewardType())
                ingotsWithdrawInfo?.let { updateBalance(it.canExtractYuanBaoNum) }
                requestMineViewModel.refreshWithdrawInfo()
                return
            }
            val template = bean.lowGiftYuanBaoTemplate
            if (template != null && template.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryResult(bean)
                } else if (bean.type == 1) {
                    requestMineViewModel.refreshWithdrawInfo()
                } else {
                    handleRewardType(bean.type)
                }
            } else if (bean.type == 1) {
                requestMineViewModel.refreshWithdrawInfo()
            } else {
                handleRewardType(bean.type)
            }
            if (bean.type != 4) {
                if (bean.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                    AppStatsUtil.trackEvent(EventKeys.LOW_GIFT_SUGGESTION_SHOW)
                    mViewBind.layoutSuggestion.visibility = View.VISIBLE
                } else {
                    mViewBind.layoutSuggestion.visibility = View.GONE
                }
                ingotsWithdrawInfo?.let { updateBalance(it.canExtractYuanBaoNum) }
            }
        }
    }

    private fun showProgress(isShow: Boolean, progress: Int = 0) {
        mViewBind.apply {
            if (isShow) {
                progressExtract.visibility = View.VISIBLE
                tvProgress.visibility = View.VISIBLE
                viewProgressStart.visibility = View.VISIBLE
                viewProgressEnd.visibility = View.VISIBLE
                progressExtract.progress = progress
                val spanProgress = "$progress%"
                val finalSpanProgress = StringDecoder.decode("", "") + spanProgress
                tvProgress.text = TextFormatter.highlightPart(
                    finalSpanProgress,
                    spanProgress,
                    StringDecoder.decode("", "")
                )
            } else {
                progressExtract.visibility = View.GONE
                tvProgress.visibility = View.GONE
                viewProgressStart.visibility = View.GONE
                viewProgressEnd.visibility = View.GONE
            }
        }

    }
}
