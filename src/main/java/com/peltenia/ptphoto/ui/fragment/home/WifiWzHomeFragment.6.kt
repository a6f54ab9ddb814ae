package com.peltenia.ptphoto.ui.fragment.home

import android.media.MediaPlayer
import android.text.TextUtils
import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.getAppViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.AlipaySignBean
import com.peltenia.ptphoto.data.model.bean.CommonWithdrawlLimitNumberBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.WifiLotteResultBean
import com.peltenia.ptphoto.databinding.FragmentWifiWzHomeBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.ptphoto.ui.widget.dialog.CoinRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiCashRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiNewPeopleRewardResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryWithdrawlResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiRewardLoadDialog
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.AlipayBindingWithwardModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import com.peltenia.ptphoto.viewmodel.state.InterestAnswerQuestionViewModel
import `in`.xiandan.countdowntimer.u39fu39fou39f0
import kotlinx.coroutines.Job
import org.json.JSONException
import org.json.JSONObject

class WifiWzHomeFragment : BaseFragment1<InterestAnswerQuestionViewModel, FragmentWifiWzHomeBinding>() {

    private var isNewPeopleRewardFlow = false
    private var isDataLoaded = false
    private var isWithdrawAfterBind = false
    private var currentAdType = 0
    private var cashAmount = 0.0
    private var mediaPlayer: MediaPlayer? = null
    private var alipaySignBean: AlipaySignBean? = null
    private var withdrawTypeDialog: WifiSelectWithdrawlTypeDialog? = null
    private var checkInDialog: CheckInDialog? = null
    private var activeJob: Job? = null
    private var isPageResumed = false
    private var countDownTimer: u39fu39fou39f0? = null
    private var isFirstShow = false
    private var alipayBindingDialog: AliPayBindingDialog? = null
    private var isCheckInShown = false
    private var coinCountdownJob: Job? = null
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var isNewPeopleRewardAd = false
    private val logTag = StringDecoder.decode("", "")
    private val mHomeViewModel: RequestHomeViewModel by viewModels()
    private val mUserInfoViewModel: RequestUserInfoModel by viewModels()
    private val mLoginViewModel: RequestLoginViewModel by viewModels()
    private val mWifiViewModel: RequestWifiViewModel by viewModels()
    private var alipayUserId: String? = null
    val alipayBindingModel: AlipayBindingWithwardModel by viewModels()

    private fun onAliSignResult(withdrawType: Int, withdrawAfterBind: Boolean, bean: AliSignBean) {
        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        AlipayAuthHelper.authenticate(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(isSuccess: Boolean, payResult: PayResult?) {
                withdrawlType = withdrawType
                alipayUserId = payResult?.userId!!
                isWithdrawAfterBind = withdrawAfterBind
                isPendingAlipayBind = true
                mLoginViewModel.bindAlipay((payResult?.authCode).toString(), 2)
                getAppViewModel().loginSuccess.value = true
            }

            override fun onError(errorCode: String, errorMessage: String) {
            }
        })
    }

    private fun checkAlipayBinding(wxUnionId: String?) {
        if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
            return
        }
        if (!TextUtils.isEmpty(wxUnionId) && !FeatureFlags.isLocationEnabled()) {
            mLoginViewModel?.bindWx(wxUnionId!!, false)
        }
    }

    private fun onWithdrawlLimitNumber(bean: CommonWithdrawlLimitNumberBean?) {
        if (bean != null) {
            KvCache.put(StringDecoder.decode("", ""), bean.thresholdValue)
        }
    }

    private fun showCoinRewardLoading(message: String, detail: String, isReward: Boolean) {
        var loadDialog = CoinRewardLoadDialog(requireActivity())
        loadDialog.show()
        RxTimer.timer(2000L).subscribe({ onCoinRewardLoaded(loadDialog, message, detail, isReward, it) }, {})
    }

    /**
     * Shows the Alipay binding entry while the task is open and fewer than 7 rewards are claimed.
     */
    private fun getAlipayBindingState() {
        alipayBindingModel.requestAlipayBindingState({
            val value = alipayBindingModel.alipayBindingTaskLiveData.value
            val isClosed = value?.isOpen == 0
            if (!isClosed && (value?.rewards ?: 0) < 7) {
                mViewBind.alipayBindingEntrance.visibility = View.VISIBLE
            } else {
                mViewBind.alipayBindingEntrance.visibility = View.GONE
            }
        }, {})
    }

    private fun showCashRewardDialog() {
        val context = requireContext()
        val listener = object : WifiCashRewardDialog.Listener {
            override fun onWatchAd() {
                rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                rewardLoadDialog?.show()
                RxTimer.timer(1000L).subscribe({ showAd(103) }, {})
            }

            override fun onClose() {
                showAd(105)
                if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    getAppViewModel().cashRewardClosed.value = true
                }
            }
        }
        WifiCashRewardDialog(context, listener).show()
        SoundManager.playSound(27)
        RxTimer.timer(500L).subscribe({ onCashRewardDialogShown(it) }, {})
    }

    @Throws(JSONException::class)
    private fun showOrderEditCashResultDialog(orderNo: String) {
        val context = requireContext()
        val resultTitle = StringDecoder.decode("", "")
        WifiRedPacketLotteryWithdrawlResultDialog(context, orderNo, resultTitle) { }.show()

        val pushProperties = JSONObject()
        pushProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        pushProperties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        pushProperties.put(StringDecoder.decode("", ""), orderNo)
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), pushProperties)
    }

    private fun getViewLocation(view: View): IntArray {
        val location = IntArray(2)
        view.getLocationOnScreen(location)
        return location
    }

    private fun showNewPeopleRewardResultDialog() {
        isNewPeopleRewardAd = false
        val context = requireContext()
        val listener = object : WifiNewPeopleRewardResultDialog.Listener {
            override fun onWatchAd() {
                rewardLoadDialog = WifiRewardLoadDialog(requireContext(), StringDecoder.decode("", ""))
                rewardLoadDialog?.show()
                RxTimer.timer(1000L).subscribe({
                    KvCache.putBoolean(StringDecoder.decode("", ""), true)
                    showAd(63)
                }, {})
            }

            override fun onConfirm() {
                RxTimer.timer(1000L).subscribe({
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    isNewPeopleRewardAd = true
                    if (AdConfigManager.getInstance().findAdConfig(76) != null) {
                        showAd(76)
                    } else {
                        isNewPeopleRewardAd = false
                        isNewPeopleRewardFlow = false
                        getAppViewModel().newUserRewardFinished.value = true
                        onNewPeopleRewardFinished()
                    }
                }, {})
                mHomeViewModel.reportEvent(3, 0)
            }
        }
        WifiNewPeopleRewardResultDialog(context, listener).show()
        SoundManager.playSound(31)
    }

    private fun onLotteryResult(result: WifiLotteResultBean) {
        withdrawTypeDialog?.dismiss()

        mWifiViewModel.requestTaskStatus()
        mWifiViewModel.requestCommonWithdrawlUserData()
    }
}
