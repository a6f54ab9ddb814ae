package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.text.SpannableString
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.WithdrawalResult
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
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
import java.util.ArrayList
import kotlin.jvm.internal.Ref

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private val tag: String = StringDecoder.decodeToString("", "")
    private val mineViewModel: Lazy<RequestMineViewModel> = viewModels()
    private val homeViewModel: Lazy<RequestHomeViewModel> = viewModels()
    private val userInfoModel: Lazy<RequestUserInfoModel> = viewModels()


    private var rewardCount = 0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var extractCardList: ArrayList<ExtractCards>? = null
    private var baseYuanbaoNum: Int = 0
    private var cashBalance: Double = 0.0
    private var canWithdraw: Boolean = false
    private var hasRequested: Boolean = false
    private var needWxLogin: Boolean = false
    private var selectedPosition = 0
    private var selectedIngotsPosition = 0
    private var withdrawType = 0
    private var withdrawCount = 0
    private var ingotsBalance: Double = 0.0


    companion object {
        /**
         * Handles a withdrawal response: shows the dialog that matches its result code,
         * refreshes the related data and records the stats events.
         */
        private fun handleWithdrawalResult(
            needConfirm: Ref.BooleanRef,
            cashType: Ref.IntRef,
            fragment: DtzzMineFragment,
            cashBalance: Double,
            isAutomatic: Int,
            identifier: Int,
            withdrawalResult: WithdrawalResult
        ) {
            needConfirm.element = false
            AdHelper.dismissLoading()
            val currentType = Ref.IntRef()
            currentType.element = cashType.element
            if (withdrawalResult.type > 0) {
                currentType.element = withdrawalResult.type
            }
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", "")
                +currentType.element)
            val id = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
            if (withdrawalResult.type == 9) {
                fragment.obtainMineViewModel().reportWithdrawStatus(4, id, false)
            } else {
                fragment.obtainMineViewModel().reportWithdrawStatus(3, id, false)
            }
            when (withdrawalResult.code) {
                StringDecoder.decodeToString("", "") -> {
                    AttributionReporter.reportEvent(fragment.requireContext(), 100118, true)
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                WithdrawSucDialog(
                                    fragment.requireContext(),
                                    cashBalance,
                                    isAutomatic == 1,
                                    Tab.MINE,
                                    ConfirmSucCallback(fragment, id)
                                ).run {
                                    show()
                                    YoYoApplication.restoreChannelList().setHomePress(HomePress.payment_succeed_dialog)
                                    setOnDismissListener {
                                        YoYoApplication.restoreChannelList().setHomePress(HomePress.mine_fragment)
                                    }
                                }
                                if (isAutomatic == 1) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                } else {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                        }).show()
                    fragment.refreshWithdrawData()
                    if (isAutomatic == 1) {
                        AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                    } else {
                        AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                    }
                    fragment.getHomeViewModel().refreshHomeData()
                    fragment.obtainMineViewModel().refreshMineData()
                    fragment.getUserInfoModel().refreshUserInfo()
                    fragment.getUserInfoModel().loadUserData(1, true)
                    fragment.updateRewardIcons(false)
                    if (fragment.canWithdraw) {
                        KvCache.putBoolean(
                            StringDecoder.decodeToString("", ""), true
                        )
                        KvCache.putInt(
                            StringDecoder.decodeToString("", ""), fragment.rewardCount
                        )
                        val storedCount = KvCache.getInt(
                            StringDecoder.decodeToString("", "")
                        )
                        KvCache.putInt(
                            StringDecoder.decodeToString("", ""), storedCount
                        )
                        KvCache.putLong(
                            StringDecoder.decodeToString("", ""), 0L
                        )
                        val storedValue = KvCache.getIntOrDefault(
                            StringDecoder.decodeToString("", ""), 0
                        )
                        KvCache.putInt(StringDecoder.decodeToString("", ""), storedValue)
                    }
                }
                StringDecoder.decodeToString("", "") -> {
                    fragment.refreshWithdrawData()
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                if (withdrawalResult.type == 7) {
                                    val hashCode = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                    fragment.obtainMineViewModel().reportWithdrawStatus(3, hashCode, false)
                                }
                                LWithdrawSucDialog(
                                    fragment.requireContext(),
                                    cashBalance,
                                    isAutomatic == 1,
                                    LWithdrawSucCallback(fragment, withdrawalResult, id = id)
                                ).show()
                                if (fragment.canWithdraw) {
                                    KvCache.putBoolean(
                                        StringDecoder.decodeToString("", ""), true
                                    )
                                    KvCache.putInt(
                                        StringDecoder.decodeToString("", ""), fragment.rewardCount
                                    )
                                    val storedCount = KvCache.getInt(
                                        StringDecoder.decodeToString("", "")
                                    )
                                    KvCache.putInt(
                                        StringDecoder.decodeToString("", ""), storedCount
                                    )
                                    KvCache.putLong(
                                        StringDecoder.decodeToString("", ""), 0L
                                    )
                                    val storedValue = KvCache.getIntOrDefault(
                                        StringDecoder.decodeToString("", ""), 0
                                    )
                                    KvCache.putInt(StringDecoder.decodeToString("", ""), storedValue)
                                }
                                AppStatsUtil.trackEvent(EventKeys.L_WITHDRAW_CONFIRMED)
                            }

                        }).show()
                    fragment.getHomeViewModel().refreshHomeData()
                    fragment.obtainMineViewModel().refreshMineData()
                    fragment.getUserInfoModel().refreshUserInfo()
                    fragment.getUserInfoModel().loadUserData(1, true)
                }
                StringDecoder.decodeToString("", "") -> {
                    val appendInfo = withdrawalResult.appendInfo
                    val list = appendInfo?.split(StringDecoder.decodeToString("", ""))
                    val string = if (list != null) {
                        TextFormatter.highlightWords(
                            withdrawalResult.msg,
                            StringDecoder.decodeToString("", ""),
                            list
                        )
                    } else {
                        SpannableString(withdrawalResult.msg)
                    }
                    WithdrawConditionsNotMetDialog(
                        fragment.requireContext(),
                        string!!,
                        0,
                        object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                            override fun confirm() {
                                getAppViewModel().tabLiveData().value = Tab.HOME
                                if (currentType.element == 3) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                            override fun close() {
                                val showBack = KvCache.getBoolean(StringDecoder.decodeToString("", ""))
                                if (showBack) {
                                    fragment.showWithdrawProgress(42, 0)
                                } else {
                                    fragment.obtainMineViewModel().reportWithdrawStatus(3, id, true)
                                }
                            }

                        }
                    ).show()
                }
                StringDecoder.decodeToString("", "") -> {
                    WithdrawConditionsNotMetDialog(
                        fragment.requireContext(),
                        SpannableString(withdrawalResult.msg),
                        1,
                        object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                            override fun confirm() {
                                fragment.setUserStats(12, identifier, isAutomatic, true)
                                if (currentType.element == 3) {
                                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                                }
                            }

                            override fun close() {
                                val showBack = KvCache.getBoolean(StringDecoder.decodeToString("", ""))
                                if (showBack) {
                                    fragment.showWithdrawProgress(42, 0)
                                } else {
                                    fragment.obtainMineViewModel().reportWithdrawStatus(3, id, true)
                                }
                            }

                        }
                    ).show()
                }
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", ""),
                StringDecoder.decodeToString("", "") -> {
                    WithdrawConfirmDialog(
                        fragment.requireContext(),
                        cashBalance,
                        isAutomatic == 1,
                        object : WithdrawConfirmDialog.ConfirmActionListener {
                            override fun onConfirm(isClosed: Boolean) {
                                WithdrawErrorDialog(
                                    fragment.requireContext(),
                                    SpannableString(withdrawalResult.msg),
                                    isAutomatic,
                                    WithdrawErrorCallback(currentType, fragment, id)
                                ).show()
                            }

                        }).show()
                    fragment.showAdConfig()
                }
            }
            if (withdrawalResult.code != StringDecoder.decodeToString("", "")) {
                if (currentType.element == 7) {
                    AppStatsUtil.trackEvent(EventKeys.TYPE_7_WITHDRAW_RESULT)
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decodeToString("", ""))
                }
            }
        }
    }
}
