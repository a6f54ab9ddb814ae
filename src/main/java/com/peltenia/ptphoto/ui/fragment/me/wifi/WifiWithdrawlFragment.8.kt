package com.peltenia.ptphoto.ui.fragment.me.wifi

import android.view.View
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AddWithdrawlTaskProgressBean
import com.peltenia.ptphoto.data.model.bean.OneWithdrawlResultBean
import com.peltenia.ptphoto.data.model.bean.RtaBean
import com.peltenia.ptphoto.databinding.FragmentWifiWithdrawlBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import java.lang.reflect.Field

class WifiWithdrawlFragment : BaseFragment1<MineViewModel, FragmentWifiWithdrawlBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var amount: Double = 0.0
    private var balance: Double = 0.0
    private var retryCount: Int = 0
    private var currentTurn = 0
    private var currentAmountText: String? = null
    private var payType: Int = 0
    private var selectedMoney: Double = 0.0
    private var selectTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var currentLevel: Int = 0
    private var adVideoFlag: Boolean = true
    private var cashAmount: Double = 0.0
    private var countdownDisposable: Disposable? = null
    private var isAnimating: Boolean = false
    private var isPageVisible: Boolean = false
    private var isDataLoaded: Boolean = false
    private var isWithdrawing: Boolean = false
    private var fee: Double = 0.0
    private var cardType: Int = 0
    private var isWithdrawClicked: Boolean = false
    private val pageTag = StringDecoder.decode("", "")
    private val configViewModel: RequestConfigViewModel by viewModels()
    private val homeViewModel: RequestHomeViewModel by viewModels()
    private val userInfoViewModel: RequestUserInfoModel by viewModels()
    private val wifiViewModel: RequestWifiViewModel by viewModels()
    private var needResetButton: Boolean = false
    private var emptyText: String? = null
    private var lastCode: Int = 0
    private var pendingRefresh: Boolean = false

    private fun onOneWithdrawlResult(bean: OneWithdrawlResultBean?) {
        if (bean != null) {
            cashAmount = bean.prizeDrawAmount
        }
    }

    // Runs the observer; if it fails, clears the LiveData's flag by reflection.
    private fun invokeAndResetOnError(block: (Any?) -> Unit, data: MutableLiveData<*>, value: Any?) {
        try {
            block.invoke(value)
        } catch (e: Exception) {
            val declaredField: Field = data.javaClass.superclass.getDeclaredField(StringDecoder.decode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(data, false)
        }
    }

    private fun startCountdownTicker() {
        RxTimer.interval(1000)
            .subscribe({ showRewardFailDialog(it) }, { handleTickerError(it) })
    }

    private fun requestRtaStatus(code: String) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        configViewModel.getRtaStatus(object : RequestConfigViewModel.RtaStatusCallback {

            override fun onSuccess(rtaBean: RtaBean?) {
                withdrawCount.clear()
                withdrawCount[StringDecoder.decode("", "")] = code
                withdrawCount[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), withdrawCount)
                withdrawCount[StringDecoder.decode("", "")] = rtaBean?.rtaStatus.toString()
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), withdrawCount)
            }

            override fun onFailed(msg: String?) {
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }

        })
    }

    private fun onTaskProgressChanged(bean: AddWithdrawlTaskProgressBean?) {
        if (needResetButton) {
            needResetButton = false
            retryCount = 0
            mViewBind.layoutResetHint.visibility = View.GONE
            if (currentLevel == 1) {
                mViewBind.btnWithdrawl.text = StringDecoder.decode("", "")
                mViewBind.btnWithdrawl.setBackgroundResource(R.drawable.btn_wifi_withdrawl_tomrrow)
                mViewBind.wxTipView.visibility = View.GONE
            } else {
                mViewBind.btnWithdrawl.text = StringDecoder.decode("", "")
                mViewBind.btnWithdrawl.setBackgroundResource(R.drawable.btn_wifi_withdrawl_wx)
                mViewBind.wxTipView.visibility = View.VISIBLE
            }
        }
        if (bean != null) {
            if (bean.currentTurn < 4) {
                mViewBind.layoutBanner.visibility = View.VISIBLE
                if (bean.taskProgress == 0 && bean.isSign == 0) {
                    currentLevel = 0
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_one)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_unlock_video)
                } else if (bean.taskProgress == 1 && bean.isSign == 1) {
                    currentLevel = 1
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_two)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_tomorro)
                } else if (bean.taskProgress == 1 && bean.isSign == 0) {
                    currentLevel = 2
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_one)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_withdrawl)
                } else if (bean.taskProgress == 2 && bean.isSign == 1) {
                    currentLevel = 3
                    mViewBind.layoutBannerBg.setBackgroundResource(R.drawable.bg_wifi_withdrawl_banner_two)
                    mViewBind.btnBanner.setBackgroundResource(R.drawable.btn_wifi_withdrawl_banner_unlock_video)
                }
            } else {
                mViewBind.layoutBanner.visibility = View.GONE
                currentLevel = 4
            }
        }
    }

    private fun showSelectTypeDialog(title: String, text: String) {
        lastCode = 0
        selectTypeDialog?.dismiss()
        selectTypeDialog = WifiSelectWithdrawlTypeDialog(
            requireContext(),
            title,
            text.toDouble(),
            object : WifiSelectWithdrawlTypeDialog.WithdrawCallback {

                override fun onWithdrawTypeSelected(position: Int) {
                    lastCode = position
                    selectTypeDialog?.dismiss()
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        when (position) {
                            1 -> {
                                if (withdrawType == 1) {
                                    wifiViewModel.withdrawCash(2, 2)
                                } else if (withdrawType == 2) {
                                    wifiViewModel.withdrawWechat(2, 2)
                                } else if (withdrawType == 3) {
                                    wifiViewModel.withdrawBalance(2, 2)
                                }
                            }
                            2 -> {
                                if (withdrawType == 1) {
                                    selectedIndex = 0
                                    openCashReward(videoScore.toString())
                                    wifiViewModel.withdrawCash(1, 2)
                                } else if (withdrawType == 2) {
                                    selectedIndex = 1
                                    openCashReward(rewardScore.toString())
                                    wifiViewModel.withdrawWechat(1, 2)
                                } else if (withdrawType == 3) {
                                    selectedIndex = 2
                                    openCashReward(text)
                                    wifiViewModel.withdrawBalance(1, 2)
                                } else if (withdrawType == 5) {
                                    openCashReward(cashBalance.toString())
                                    wifiViewModel.withdrawReward(cashBalance, 2)
                                }
                            }
                        }
                    } else {
                        adVideoFlag = true
                        startWechatLaunch()
                    }
                }

                override fun onAlipayConfirmed() {
                    if (KvCache.Prefs.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        selectTypeDialog?.dismiss()
                        if (withdrawType == 1) {
                            selectedIndex = 0
                            forwardRedPacketLottery(videoScore.toString())
                            wifiViewModel.withdrawCash(1, 1)
                        } else if (withdrawType == 2) {
                            selectedIndex = 1
                            forwardRedPacketLottery(rewardScore.toString())
                            wifiViewModel.withdrawWechat(1, 1)
                        } else if (withdrawType == 3) {
                            forwardRedPacketLottery(text)
                            wifiViewModel.withdrawBalance(1, 1)
                        } else if (withdrawType == 5) {
                            forwardRedPacketLottery(cashBalance.toString())
                            wifiViewModel.withdrawReward(cashBalance, 1)
                        }
                    } else {
                        adVideoFlag = false
                        refreshWithdrawState()
                    }
                }

                override fun onCancel() {
                    adPlayed = false
                }

            })
        selectTypeDialog?.show()
    }

}
