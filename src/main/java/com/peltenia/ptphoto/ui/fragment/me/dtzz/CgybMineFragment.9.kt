package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.CountDownTimer
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private  var hasLoaded = false

    private  var cardList: ArrayList<ExtractCards>? = null
    private  var extractStatus: Int = 0
    private  var ingotsWithdraw: IngotsWithdrawBean? = null
    private  var answerProgress: Int = 0
    private  var adRewardResponse: AdRewardResponse? = null
    private  var loginRetries = 0
    private  var extractConfigs: ArrayList<ExtractConfig>? = null
    private  var cashRatio: Double = 0.0
    private  var selectedMoney2: Double = 0.0
    private  var withdrawAdapter: MineWithdrawAdapter? = null

    private  var accountType: String? = null

    private  var cachedCashLevel: Int = 0
    private  var cachedAmount: Double = 0.0

    private  var adRewardPending = false
    private  var timerDisposable: Disposable? = null
    private  var lowGiftBean: LowGiftYuanBaoBean? = null

    private  var pendingLoginRequest = -1;

    private  var currentStep: Int = 0

    /**
     * Lazy loading
     */
    private  val homeViewModel: RequestHomeViewModel by viewModels()

    private  var adPlace: String? = null
    private  var cardsChanged = false
    companion object {

        private fun getHomeViewModel( fragment: CgybMineFragment): RequestHomeViewModel {
            return fragment.homeViewModel
        }


        private fun isWithdrawableTaskType(fragment: CgybMineFragment, i: Int) {
                if (i != 1) {
                    if (i == 3) {
                        if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                            fragment.updateTaskProgress(31, 0)
                        } else {
                            fragment.updateTaskProgress(42, 0)
                        }
                    }
                } else {
                    fragment.updateTaskProgress(45, 0)
                }
            }

        private fun canExtractIngots(fragment: CgybMineFragment): Boolean {
            return (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true) && fragment.ingotsWithdraw != null && fragment.ingotsWithdraw?.canExtractYuanBaoNum!! >= 0.3 )
        }

        private fun showProgress(fragment: CgybMineFragment, show: Boolean, progress: Int) {
            if (show) {
                // 展示进度条并设置进度值
                fragment.mViewBind.progressBar.visibility = View.VISIBLE
                fragment.mViewBind.progressText.visibility = View.VISIBLE
                fragment.mViewBind.progressIcon.visibility = View.VISIBLE
                fragment.mViewBind.progressLabel.visibility = View.VISIBLE
                fragment.mViewBind.progressBar.progress = progress
                val share_text_info = "$progress" + "%"
                val sourceString = StringDecoder.decode("", "") + share_text_info
                fragment.mViewBind.progressText.text = TextFormatter.highlightBold(sourceString, share_text_info, StringDecoder.decode("", ""))

            } else {
                // 隐藏进度条和文本（进度条隐藏时文本也应隐藏）
                fragment.mViewBind.progressBar.visibility = View.GONE
                fragment.mViewBind.progressText.visibility = View.GONE
                fragment.mViewBind.progressIcon.visibility = View.GONE
                fragment.mViewBind.progressLabel.visibility = View.GONE
            }
        }

        // Animates the reward icons from the last child to the first, then clears the container.
        private fun startRewardAnimation(fragment: CgybMineFragment, scene: Int) {
            try {
                object : CountDownTimer(2525L, 138L) {
                    private var index = fragment.mViewBind.rewardContainer.childCount - 1
                    override fun onFinish() {
                        val activity = fragment.activity
                        if (activity == null || activity.isFinishing) return
                        fragment.mViewBind.rewardGroup.visibility = View.INVISIBLE
                        fragment.mViewBind.rewardContainer.removeAllViews()
                    }

                    override fun onTick(millisUntilFinished: Long) {
                        LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                        try {
                            if (index >= 0) {
                                val view: ImageView = fragment.mViewBind.rewardContainer?.getChildAt(index) as ImageView
                                animateLayout(fragment, fragment.mViewBind.rewardContainer, view, fragment.mViewBind.rewardBg, index, scene)
                                index--
                            }
                        } catch (e: Throwable) {
                            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                        }
                    }
                }.start()
            } catch (e: Exception) {
                LogUtils.e(StringDecoder.decode("", "") + e.message)
            }
        }

        private fun applyIngotsWithdraw(fragment: CgybMineFragment, bean: IngotsWithdrawBean) {

            fragment.mViewBind.yuanBaoText.setText(bean.userHaveYuanBaoNum.toString())
            fragment.ingotsWithdraw = bean
            fragment.loginRetries = bean.userHaveYuanBaoNum
        }

        private fun showLoadingIfNeeded(ref: Ref.BooleanRef, fragment: CgybMineFragment, it: Long?) {
            if (ref.element) {
                AdHelper.showLoading(fragment.requireActivity(), 1)
            }
        }

        private fun updateProgressAfterDelay(fragment: CgybMineFragment, l: Long?) {

            fragment.updateTaskProgress(44, 0)
        }

        private fun applyLoginInfo(fragment: CgybMineFragment, data: UserLoginInfo) {
            val cachedToken =  KvCache.getStringOrEmpty(StringDecoder.decode("", ""))
            LogUtils.dTag(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedToken)
            fragment.getUserInfoModel().requestUserInfo()
            fragment.getMineViewModel().requestMineInfo()
            fragment.getMineViewModel().requestMineList(1)
            getHomeViewModel(fragment).fetchIngotsWithdrawConfig()
            val cachedUserInfo =  KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
            fragment.applyUserInfo(cachedUserInfo)
            fragment.mViewBind.cashText.text =
                com.blankj.utilcode.util.SpanUtils().append("${data.userHaveCashNum}").append(StringDecoder.decode("", "")).setSpans(AbsoluteSizeSpan(20, true)).create()
            fragment.accountType = data.userInfoVo?.id.toString()
            fragment.cachedAmount = data.userHaveCashNum.toDouble()
            fragment.currentStep = data.userLevel
            fragment.answerProgress = data.userRightAnswerDay
            fragment.extractStatus = data.userContinuationLoginDay
            fragment.submitSelectedTags()
            fragment.updateWithdrawView()

        }

        private fun handleAlipaySign(fragment: CgybMineFragment, bean: AliSignBean) {
            AlipayAuthHelper.authenticate(fragment.requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
                override fun onResult(success: Boolean, result: PayResult?) {
                    getLoginViewModel(fragment).loginWithAuthCode(result?.authCode.toString(), 1)
                    applyLoginCode(fragment, StringDecoder.decode("", ""))
                }

                override fun onError(code: String?, msg: String?) {
                    getTrackParams(fragment).clear()
                    getTrackParams(fragment).put( StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (code.equals(StringDecoder.decode("", ""))) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), getTrackParams(fragment))
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), getTrackParams(fragment))
                    }
                }
            })
        }

        private fun applyAdReward(fragment: CgybMineFragment, data: AdRewardResponse) {
            fragment.adRewardResponse = data
            fragment.adRewardPending = false
            if (data.yuanBao != 0) {

                fragment.mViewBind.gainText.setText("+" + (data.userHaveYuanBaoNum - fragment.loginRetries))
                if (data.adPlace == 86 || data.adPlace == 77) {
                    if (data.scene == 4) {
                        fragment.cashRatio = AppStateHelper.getStoredAmount()
                        getHomeViewModel(fragment).submitReward(fragment.cashRatio, data.yuanBao, data.userHaveYuanBaoNum - data.yuanBao, 4)
                        RxTimer.timer(2500L).subscribe({ l -> updateProgressAfterDelay(fragment, l) }, { e -> ignoreThrowable(e) })
                    } else {
                        fragment.adRewardPending = true
                        if (data.adPlace == 86 || data.adPlace == 77) {
                            getHomeViewModel(fragment).submitReward(fragment.cashRatio, data.yuanBao, fragment.loginRetries, 3)
                        }

                    }
                }
            }
        }

        private fun applyCurrentCash(fragment: CgybMineFragment, bean: CurrentCashBean) {
            fragment.cachedAmount = bean.money.toDouble()
            fragment.mViewBind.cashText.text = com.blankj.utilcode.util.SpanUtils().append("${bean.money}").append(StringDecoder.decode("", "")).setSpans(AbsoluteSizeSpan(20, true)).create()
            fragment.updateBalanceText()
        }

        private fun onLoginStateChanged(fragment: CgybMineFragment, it: Boolean?) {

            fragment.getMineViewModel().requestMineInfo()
        }

    }
}
