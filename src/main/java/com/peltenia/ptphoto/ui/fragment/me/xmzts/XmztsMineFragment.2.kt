package com.peltenia.ptphoto.ui.fragment.me.xmzts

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
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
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
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var requestTips = false

    private val keyText = StringDecoder.decode("", "")

    private lateinit var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter

    private var selectedMoney2 = 0.0

    private var loginPending: Boolean = false
    private var refreshPages: Boolean = false

    private var extractCards = ArrayList<ExtractCards>()
    private var adCountdown: Int = 0
    private var answerProgressCount: Int = 0
    private var adRewardPending = false
    private var pendingCount = 0

    private var currentBeanCount: Double = 0.0

    private var userLevel = 0

    private var lowGiftBean: LowGiftYuanBaoBean? = null

    private var cachedAdLimit = 0

    private var cashOutPending : Boolean = false

    private var balance : Double = 0.0

    private val homeViewModel: RequestHomeViewModel by viewModels()

    private fun handleWithdrawResult(
        isOpen: Ref.BooleanRef,
        withdrawType: Ref.IntRef,
        moneyYuan: Double,
        cashType: Int,
        withdrawalIndex: Int,
        result: WithdrawalResult
    ) {
        AdHelper.dismissLoading()
        isOpen.element = false
        var check = withdrawType.element
        if (result.type > 0){
            check = result.type
        }

        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + check)
        // 本次提现上报用的订单id
        val viewOrderId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
        if (result.type == 9){
            requestViewModel.reportWithdraw(4, viewOrderId, false)
        }else{
            requestViewModel.reportWithdraw(3, viewOrderId, false)
        }

        when (result.code) {
            StringDecoder.decode("", "") -> {
                AttributionReporter.report(requireContext(), 100118, true)
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            val dialog = WithdrawSucDialog(requireContext(), moneyYuan, cashType == 1, Tab.MINE) {
                                requestViewModel.reportWithdraw(2, viewOrderId, false)
                            }
                            dialog.show()
                            YoYoApplication.instance.setHomePress(HomePress.payment_succeed_dialog)
                            dialog.setOnDismissListener {
                                YoYoApplication.instance.setHomePress(HomePress.mine_fragment)
                            }
                            if (cashType == 1){
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }else{
                                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                            }
                        }
                    }

                ).show()
                showRewardAd()


                if(cashType == 1){
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }else{
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                homeViewModel.fetchIngotsWithdrawConfig()
                requestViewModel.reset()
                requestUserInfoModel.refresh()
                requestUserInfoModel.updateStatus(1, true)
                trackMilestoneEvents(false)
                if (adRewardPending) {
                    val instance = KvCache.instance
                    instance.putBoolean(StringDecoder.decode("", ""), true)
                    instance.putInt(StringDecoder.decode("", ""), pendingCount)
                    val ingotsV = instance.getInt(StringDecoder.decode("", ""))
                    instance.putInt(StringDecoder.decode("", ""), ingotsV)
                    instance.putLong(StringDecoder.decode("", ""), 0)
                }
            }

            StringDecoder.decode("", "") -> {
                showRewardAd()
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            if (result.type == 7) {
                                val orderId = (System.currentTimeMillis().toString() + "_" + Math.random()).hashCode()
                                requestViewModel.reportWithdraw(3, orderId, false)
                            }
                            LWithdrawSucDialog(
                                requireContext(),
                                moneyYuan,
                                cashType == 1,
                                object : LWithdrawSucDialog.CancelLsiten{
                                    override fun onClickClickListener() {
                                        requestViewModel.reportWithdraw(2, viewOrderId, false)
                                    }
                                }
                                ).show()

                            if (adRewardPending){
                                val instance = KvCache.instance
                                instance.putBoolean(StringDecoder.decode("", ""), true)
                                instance.putInt(StringDecoder.decode("", ""), pendingCount)
                                val ingotsV = instance.getInt(StringDecoder.decode("", ""))
                                instance.putInt(StringDecoder.decode("", ""), ingotsV)
                                instance.putLong(StringDecoder.decode("", ""), 0)

                            }
                            AppStatsUtil.trackEvent(EventKeys.getAmountDialog)
                        }
                    }

                ).show()
                homeViewModel.fetchIngotsWithdrawConfig()
                requestViewModel.reset()
                requestUserInfoModel.refresh()
                requestUserInfoModel.updateStatus(1, true)

            }

            StringDecoder.decode("", "") -> {
                val list = result.appendInfo?.split(StringDecoder.decode("", ""))
                val spannableString = if (list != null) {
                    TextFormatter.instance.highlightKeywordList(result.msg, StringDecoder.decode("", ""), list)
                } else {
                    SpannableString(result.msg)
                }
                WithdrawConditionsNotMetDialog(requireContext(),spannableString!!,0,object : WithdrawConditionsNotMetDialog.WithdrawConditionsNotMetCallback {
                    override fun confirm() {
                        getAppViewModel().tabLiveData().value = Tab.HOME

                        if (check == 3){
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }

                    }

                    override fun close() {
                        val hasClickW = KvCache.instance.getBoolean(StringDecoder.decode("", ""))
                        if (hasClickW){
                            requestPage(42, 0)
                        }else{
                            requestViewModel.reportWithdraw(3, viewOrderId, true)
                        }

                    }

                }).show()
            }

            StringDecoder.decode("", "") -> {
                val spannableString = SpannableString(result.msg)
                WithdrawConditionsNotMetDialog(requireContext(),spannableString,1,object : WithdrawConditionsNotMetDialog.WithdrawConditionsNotMetCallback {
                    override fun confirm() {
                        refreshWithdrawStatus(12, withdrawalIndex, cashType, true)

                        if (check == 3){
                            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                        }

                    }

                    override fun close() {
                        val hasClickW = KvCache.instance.getBoolean(StringDecoder.decode("", ""))
                        if (hasClickW){
                            requestPage(42, 0)
                        }else{
                            requestViewModel.reportWithdraw(3, viewOrderId, true)
                        }
                    }

                }).show()
            }

            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") -> {
                WithdrawConfirmDialog(
                    requireContext(),
                    moneyYuan,
                    cashType == 1,
                    object : WithdrawConfirmDialog.ConfirmActionListener {
                        override fun onConfirm(isConfirmed: Boolean) {
                            val spannableString = SpannableString(result.msg)
                            WithdrawErrorDialog(requireContext(), spannableString, cashType) {
                                if (check == 3) {
                                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                                }
                                requestViewModel.reportWithdraw(3, viewOrderId, true)
                            }.show()
                        }
                    }

                ).show()
                showBottomAd()
            }


        }
        if (result.code != StringDecoder.decode("", "")){
            if (check == 7){
                AppStatsUtil.trackEvent(EventKeys.idC)
            }else{
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

        }
    }
}
