package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.text.SpannableString
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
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
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private lateinit var extractCardList: ArrayList<ExtractCards>
    private var disposable: Disposable? = null
    private lateinit var ingotsAdapter: MineIngotsWithdrawAdapter
    private var hasLazyLoaded = false
    private var cardIndex = 0
    private var lastYuanBao = 0
    private var extractCount = 0

    private val cacheKey = StringDecoder.decode("", "")

    private val requestMineViewModel: RequestMineViewModel by viewModels()
    private val userInfoModel: RequestUserInfoModel by viewModels()
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()

    private val messageList = ArrayList<String>()

    /** Shows the dialog that fits the server's answer to a withdrawal request. */
    private fun handleWithdrawResult(
        isWithdrawing: Ref.BooleanRef,
        defaultType: Ref.IntRef,
        cash: Double,
        extractType: Int,
        cashType: Int,
        result: WithdrawalResult
    ) {
        isWithdrawing.element = false
        AdHelper.dismissLoading()
        var type = defaultType.element
        if (result.type > 0) {
            type = result.type
        }
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + type)

        val requestId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
        if (result.type == 9) {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(4, requestId, false)
        } else {
            requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, false)
        }
        when (result.code) {
            StringDecoder.decode("", "") -> {
                AttributionReporter.reportEvent(requireContext(), 100118, true)
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            val withdrawSucDialog = WithdrawSucDialog(
                                requireContext(),
                                cash,
                                extractType == 1,
                                Tab.MINE
                            ) {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                            }
                            withdrawSucDialog.show()

                            YoYoApplication.instance.homePress = HomePress.payment_succeed_dialog
                            withdrawSucDialog.setOnDismissListener {
                                YoYoApplication.instance.homePress = HomePress.mine_fragment
                            }
                            if (extractType == 1) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            } else {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }
                    }
                ).show()
                showAdDialog()
                if (extractType == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                requestHomeViewModel.getUserActionGuideInfo()
                requestMineViewModel.getWithdrawConfig()
                userInfoModel.getUserCashInfo()
                userInfoModel.getUserAccount(1, true)
                updateRewardBadges(false)
            }

            StringDecoder.decode("", "") -> {
                showAdDialog()
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            if (result.type == 7) {
                                val hashCode = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, hashCode, false)
                            }
                            LWithdrawSucDialog(
                                requireContext(),
                                cash,
                                extractType == 1
                            ) {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(if (result.type == 9) 4 else 3, requestId, true)
                            }.show()
                            AppStatsUtil.trackEvent(EventKeys.WITHDRAW_SUCCESS_DIALOG)
                        }
                    }
                ).show()
                requestHomeViewModel.getUserActionGuideInfo()
                requestMineViewModel.getWithdrawConfig()
                userInfoModel.getUserCashInfo()
                userInfoModel.getUserAccount(1, true)
            }

            StringDecoder.decode("", "") -> {
                val splitResult = result.appendInfo?.split(StringDecoder.decode("", ""))
                val highlightedContent = if (splitResult != null) {
                    TextFormatter.Formatter.highlightKeywordList(
                        result.msg,
                        StringDecoder.decode("", ""),
                        splitResult
                    )
                } else {
                    SpannableString(result.msg)
                }
                WithdrawConditionsNotMetDialog(
                    requireContext(),
                    highlightedContent!!,
                    0,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            appViewModel.mainTabChangeEvent.value = Tab.HOME
                            if (type == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.Prefs.getBoolean(StringDecoder.decode("", ""))) {
                                refreshWithParams(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                            }
                        }
                    }
                ).show()
            }

            StringDecoder.decode("", "") -> {
                WithdrawConditionsNotMetDialog(
                    requireContext(),
                    SpannableString(result.msg),
                    1,
                    object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            navigateWithDefault(12, cashType, extractType, true)
                            if (type == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.Prefs.getBoolean(StringDecoder.decode("", ""))) {
                                refreshWithParams(42, 0)
                            } else {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(3, requestId, true)
                            }
                        }
                    }
                ).show()
            }

            // These codes show the error dialog once the confirm dialog is accepted
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                WithdrawConfirmDialog(
                    requireContext(),
                    cash,
                    extractType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(checked: Boolean) {
                            WithdrawErrorDialog(
                                requireContext(),
                                SpannableString(result.msg),
                                extractType
                            ) {
                                requestMineViewModel.preGetLowGiftYuanBaoConfig(type, requestId, true)
                            }.show()
                        }
                    }
                ).show()
                showBannerAd()
            }
        }

        if (result.code != StringDecoder.decode("", "")) {
            if (type == 7) {
                AppStatsUtil.trackEvent(EventKeys.TYPE7_WITHDRAW_FAILED)
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }

    /** Animates the yuanbao count from the last known value to the new one. */
    private fun updateYuanbaoDisplay(response: VideoReportResponse) {
        animateTextNumber(lastYuanBao, response.userHaveYuanbao, mViewBind.tvYuanBao)
        lastYuanBao = response.userHaveYuanbao
        requestHomeViewModel.getUserActionGuideInfo()
    }
}
