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
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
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
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref
import org.json.JSONObject

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var cardList: ArrayList<ExtractCards>? = null

    private var extractStatus = 0

    private var answerProgress = 0

    private var answerCount = 0

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    private var selectedMoney = 0.0

    private var accountType = ""

    private var adCount = 0

    private var cashLevel = 0

    private var oldNumber = 0.0

    private var countAnswer = 0

    private val tag = StringDecoder.decode("", "")

    private val userInfoModel: RequestUserInfoModel by viewModels()

    private val mineViewModel: RequestMineViewModel by viewModels()

    private val loginViewModel: RequestLoginViewModel by viewModels()

    private var keepProgressOnSuccess = false

    /**
     * 处理提现结果：上报事件并弹出对应的对话框
     */
    private fun handleWithdrawResult(
        isSuccess: Ref.BooleanRef,
        withdrawType: Ref.IntRef,
        withdrawAmount: Double,
        payWay: Int,
        eventId: Int,
        result: WithdrawalResult
    ) {
        isSuccess.element = false
        AdHelper.dismissLoading()

        var actualWithdrawType = withdrawType.element
        if (result.type > 0) {
            actualWithdrawType = result.type
        }
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + actualWithdrawType
        )

        // 生成唯一标识
        val uniqueId = "${System.currentTimeMillis()}_${Math.random()}"
        val uniqueHash = uniqueId.hashCode()

        // 根据提现类型请求提现状态
        if (result.type == 9) {
            mineViewModel.requestWithdrawStatus(4, uniqueHash, false)
        } else {
            mineViewModel.requestWithdrawStatus(3, uniqueHash, false)
        }

        // 根据结果码显示不同的对话框
        when (result.code) {
            StringDecoder.decode("", "") -> {
                val params = JSONObject()
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)

                AttributionReporter.sendAttributionSimple(
                    requireContext(),
                    100118,
                    true
                )

                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            WithdrawSucDialog(requireContext(), withdrawAmount,
                                payWay == 1, Tab.MINE
                            ) {
                                mineViewModel.requestWithdrawStatus(3, uniqueHash, true)
                            }.apply {
                                show()
                                YoYoApplication.getInstance().setHomePress(HomePress.payment_succeed_dialog)
                                setOnDismissListener {
                                    YoYoApplication.getInstance().setHomePress(HomePress.mine_fragment)
                                }
                                if (payWay == 1) {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                } else {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                }
                            }
                        }
                    }).show()
                showRewardAd()

                if (payWay == 1) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                getHomeViewModel().refreshData()
                mineViewModel.requestMineData()
                userInfoModel.requestUserInfo()
                userInfoModel.requestAccountInfo(1, true)

                reportExtractEvents(false)

                // 成功后保存进度
                if (keepProgressOnSuccess) {
                    KvCache.instance.apply {
                        putBoolean(StringDecoder.decode("", ""), true)
                        putInt(StringDecoder.decode("", ""),
                            answerCount)
                        putInt(StringDecoder.decode("", ""),
                            getInt(StringDecoder.decode("", "")))
                        putLong(StringDecoder.decode("", ""), 0L)
                        putInt(StringDecoder.decode("", ""),
                            getIntWithDefault(StringDecoder.decode("", ""), 0))
                    }
                }
            }
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            val defaultMessage = SpannableString(result.msg)
                            val eventData = JSONObject()
                            eventData.put(StringDecoder.decode("", ""), defaultMessage)
                            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), eventData)

                            WithdrawErrorDialog(requireContext(), defaultMessage, payWay) {
                                mineViewModel.requestWithdrawStatus(
                                    if (actualWithdrawType == 9) 4 else 3, uniqueHash, true
                                )
                            }.show()
                        }
                    }).show()
                showAdIfNeeded()
            }
            StringDecoder.decode("", "") -> {
                val params = JSONObject()
                params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), params)
                showRewardAd()

                WithdrawConfirmDialog(requireContext(), withdrawAmount,
                    payWay == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirm: Boolean) {
                            // 类型为 7 时单独请求提现状态
                            if (result.type == 7) {
                                val webAnswerUniqueId = "${System.currentTimeMillis()}_${Math.random()}"
                                val webAnswerHash = webAnswerUniqueId.hashCode()
                                mineViewModel.requestWithdrawStatus(3, webAnswerHash, false)
                            }

                            LWithdrawSucDialog(requireContext(), withdrawAmount,
                                payWay == 1
                            ) {
                                mineViewModel.requestWithdrawStatus(
                                    if (result.type == 9) 4 else 3, uniqueHash, true
                                )
                            }.show()

                            if (keepProgressOnSuccess) {
                                KvCache.instance.apply {
                                    putBoolean(StringDecoder.decode("", ""), true)
                                    putInt(StringDecoder.decode("", ""),
                                        answerCount)
                                    putInt(StringDecoder.decode("", ""),
                                        getInt(StringDecoder.decode("", "")))
                                    putLong(StringDecoder.decode("", ""), 0L)
                                    putInt(StringDecoder.decode("", ""),
                                        getIntWithDefault(StringDecoder.decode("", ""), 0))
                                }
                            }

                            AppStatsUtil.trackEvent(EventKeys.lwithdraw_success)
                        }
                    }).show()

                getHomeViewModel().refreshData()
                mineViewModel.requestMineData()
                userInfoModel.requestUserInfo()
                userInfoModel.requestAccountInfo(1, true)
            }
            StringDecoder.decode("", "") -> {
                val taskInfoParts = result.appendInfo?.split(StringDecoder.decode("", ""))
                val highlightedMsg = if (taskInfoParts != null) {
                    TextFormatter.instance.highlightKeywordList(
                        result.msg,
                        StringDecoder.decode("", ""),
                        taskInfoParts
                    )
                } else {
                    SpannableString(result.msg)
                }

                val alertParams = JSONObject()
                alertParams.put(StringDecoder.decode("", ""), highlightedMsg)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), alertParams)

                WithdrawConditionsNotMetDialog(
                    requireContext(), highlightedMsg!!, 0, object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            getAppViewModel().selectedTab().setValue(Tab.HOME)
                            if (actualWithdrawType == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                                updateTaskProgress(42, 0)
                            } else {
                                mineViewModel.requestWithdrawStatus(3, uniqueHash, true)
                            }
                        }
                    }).show()
            }
            StringDecoder.decode("", "") -> {
                val errorMessage = SpannableString(result.msg)
                val eventInfo = JSONObject()
                eventInfo.put(StringDecoder.decode("", ""), errorMessage)
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), eventInfo)

                WithdrawConditionsNotMetDialog(
                    requireContext(), errorMessage, 1, object : WithdrawConditionsNotMetDialog.WithdrawCallback {
                        override fun confirm() {
                            openTaskPage(12, eventId, payWay, true)
                            if (actualWithdrawType == 3) {
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }

                        override fun close() {
                            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                                updateTaskProgress(42, 0)
                            } else {
                                mineViewModel.requestWithdrawStatus(3, uniqueHash, true)
                            }
                        }
                    }).show()
            }
            else -> {
            }
        }

        if (result.code != StringDecoder.decode("", "")) {
            if (actualWithdrawType == 7) {
                AppStatsUtil.trackEvent(EventKeys.type7_withdraw_fail)
            } else {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
        }
    }
}
