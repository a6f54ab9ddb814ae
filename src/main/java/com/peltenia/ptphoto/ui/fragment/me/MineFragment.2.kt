package com.peltenia.ptphoto.ui.fragment.me

import android.text.SpannableString
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.LWithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConditionsNotMetDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawSucDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.Tab
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
  WithdrawTipsDialog.OnBackCallback {

  private var canWithdraw = false
  private var extractCards: ArrayList<ExtractCards> = ArrayList()
  private var currentCount = 0
  private var extractStatus = 0
  private var ingotsCount = 0
  private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
  private var videoReportInfo: VideoReportResponse? = null
  private var cashBalance = 0.0
  private var amount = 0.0
  private var ecpmRank = 0
  private var balance = 0.0
  private var alipayBound = false
  private var coinSyncEnabled = false
  private var dailyWithdrawLimit = false
  private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
  private var adRewardCount = 0
  private val decryptedLabel = StringDecoder.decode("", "")
  private val userInfoModelLazy: Lazy<RequestUserInfoModel> = viewModels1()
  private val balanceLazy: Lazy<RequestLoginViewModel> = viewModels1()
  private val mineModelLazy: Lazy<RequestMineViewModel> = viewModels1()
  private val guideDelegate: Lazy<RequestHomeViewModel> = viewModels1()
  private var shouldShowVideoEarnings = false

  /**
   * Handles the server's answer to a withdrawal request: shows the matching
   * confirm, success, error or conditions dialog and records the outcome.
   */
  private fun handleWithdrawResult(
    withdrawing: Ref.BooleanRef,
    lastWithdrawType: Ref.IntRef,
    money: Double,
    payType: Int,
    moneyChoice: Int,
    result: WithdrawalResult
  ) {
    withdrawing.element = false
    AdHelper.dismissLoading()
    var withdrawType = lastWithdrawType.element
    if (result.type > 0) {
      withdrawType = result.type
    }
    LogUtils.d(StringDecoder.decode("", ""), StringDecoder.decode("", "") + withdrawType)
    val requestId = "${System.currentTimeMillis()}_${Math.random()}".hashCode()
    if (result.type == 9) {
      getRequestMineViewModel().reportWithdrawEvent(4, requestId, false)
    } else {
      getRequestMineViewModel().reportWithdrawEvent(3, requestId, false)
    }
    val code = result.code
    when (code) {
      StringDecoder.decode("", "") -> {
        AttributionReporter.sendAttributionSimple(requireContext(), 100118, true)
        val context = requireContext()
        val isWeChatWithdrawal = payType == 1
        WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.OnConfirmListener {
          override fun onConfirm(confirmed: Boolean) {
            val dialog = WithdrawSucDialog(requireContext(), money, payType == 1, Tab.MINE) {
              getRequestMineViewModel().reportWithdrawEvent(3, requestId, true)
            }
            dialog.show()
            YoYoApplication.instance.setHomePress(HomePress.payment_succeed_dialog)
            dialog.setOnDismissListener {
              YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
            }
            if (payType == 1) {
              AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            } else {
              AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
          }
        }).show()
        showRewardAd()
        if (payType == 1) {
          AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        } else {
          AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        getRequestHomeViewModel().refreshWithdrawConfig()
        getRequestMineViewModel().fetchMineInfo()
        getRequestUserInfoModel().getUserInfo()
        getRequestUserInfoModel().refreshBalance(1, true)
        updateRewardIcons(false)
        if (coinSyncEnabled) {
          KvCache.putBoolean(StringDecoder.decode("", ""), true)
          KvCache.putInt(StringDecoder.decode("", ""), ingotsCount)
          val storedCount = KvCache.getInt(StringDecoder.decode("", ""))
          KvCache.putInt(StringDecoder.decode("", ""), storedCount)
          KvCache.putLong(StringDecoder.decode("", ""), 0L)
        }
      }

      StringDecoder.decode("", "") -> {
        showRewardAd()
        val context = requireContext()
        val isWeChatWithdrawal = payType == 1
        WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.OnConfirmListener {
          override fun onConfirm(confirmed: Boolean) {
            if (result.type == 7) {
              val hashCode = "${System.currentTimeMillis()}_${Math.random()}".hashCode()
              getRequestMineViewModel().reportWithdrawEvent(3, hashCode, false)
            }
            LWithdrawSucDialog(requireContext(), money, payType == 1) {
              if (result.type == 9) {
                getRequestMineViewModel().reportWithdrawEvent(4, requestId, true)
              } else {
                getRequestMineViewModel().reportWithdrawEvent(3, requestId, true)
              }
            }.show()
            if (coinSyncEnabled) {
              KvCache.putBoolean(StringDecoder.decode("", ""), true)
              KvCache.putInt(StringDecoder.decode("", ""), ingotsCount)
              val storedCount = KvCache.getInt(StringDecoder.decode("", ""))
              KvCache.putInt(StringDecoder.decode("", ""), storedCount)
              KvCache.putLong(StringDecoder.decode("", ""), 0L)
            }
            AppStatsUtil.trackEvent(EventKeys.lWithdrawSuccess)
          }
        }).show()
        getRequestHomeViewModel().refreshWithdrawConfig()
        getRequestMineViewModel().fetchMineInfo()
        getRequestUserInfoModel().getUserInfo()
        getRequestUserInfoModel().refreshBalance(1, true)
      }

      StringDecoder.decode("", "") -> {
        val appendInfo = result.appendInfo
        val list = appendInfo?.split(StringDecoder.decode("", ""))
        val spannable: SpannableString? = if (list != null) {
          TextFormatter.highlightKeywords(result.msg, StringDecoder.decode("", ""), list)
        } else {
          SpannableString(result.msg)
        }
        WithdrawConditionsNotMetDialog(
          requireContext(),
          spannable!!,
          0,
          object : WithdrawConditionsNotMetDialog.Callback {
            override fun confirm() {
              appViewModel.selectedTab.value = Tab.HOME
              if (withdrawType == 3) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
              }
            }

            override fun close() {
              if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                jumpTo(42, 0)
              } else {
                getRequestMineViewModel().reportWithdrawEvent(3, requestId, true)
              }
            }
          }
        ).show()
      }

      StringDecoder.decode("", "") -> {
        val spannable = SpannableString(result.msg)
        WithdrawConditionsNotMetDialog(
          requireContext(),
          spannable,
          1,
          object : WithdrawConditionsNotMetDialog.Callback {
            override fun confirm() {
              updateWithdrawStats(12, moneyChoice, payType, true)
              if (withdrawType == 3) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
              }
            }

            override fun close() {
              if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                jumpTo(42, 0)
              } else {
                getRequestMineViewModel().reportWithdrawEvent(3, requestId, true)
              }
            }
          }
        ).show()
      }

      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", ""),
      StringDecoder.decode("", "") -> {
        val context = requireContext()
        val isWeChatWithdrawal = payType == 1
        WithdrawConfirmDialog(context, money, isWeChatWithdrawal, object : WithdrawConfirmDialog.OnConfirmListener {
          override fun onConfirm(confirmed: Boolean) {
            val spannable = SpannableString(result.msg)
            WithdrawErrorDialog(requireContext(), spannable, payType) {
              if (withdrawType == 9) {
                getRequestMineViewModel().reportWithdrawEvent(4, requestId, true)
              } else {
                getRequestMineViewModel().reportWithdrawEvent(3, requestId, true)
              }
            }.show()
          }
        }).show()
        showBannerAd()
      }
    }
    if (result.code != StringDecoder.decode("", "")) {
      if (withdrawType == 7) {
        AppStatsUtil.trackEvent(EventKeys.withdrawLimitReached)
      } else {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
      }
    }
  }

  private fun getRequestHomeViewModel(): RequestHomeViewModel {
    return guideDelegate.value
  }
}
