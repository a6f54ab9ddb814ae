package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.animation.LinearInterpolator
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var cardCount: Int = 0
    private var cardPosition: Int = 0
    private var maxCount: Int = 0
    private lateinit var ttdnjMineSkinAdapter: MineWithdrawAdapter
    // 提现数值
    private var ttdnjToCashAmount: Double = 0.0
    private var ttdnjCurrentYuanbao: Double = 0.0
    private var ttdnjNewAddAmount: Double = 0.0
    private var ttdnjCurrentCardNum = 0
    private var ttdnjSpendYuanBao = 0
    private var lastYuanBao = 0
    private var adRewardTimes = 0
    private var extractCardList = ArrayList<ExtractCards>()

    private val ttdnjViewModel: MineViewModel by viewModels()
    private val ttdnjRequestMineViewModel: RequestMineViewModel by viewModels()
    private val ttdnjEcpmAvgBean: RequestMineViewModel by viewModels()
    private val ttdnjIngotsToCashViewModel: MineViewModel by viewModels()

    // 初始化VideoReportResponse对象的私有变量，作为成员变量
    private var ttdnjVideoRewardInfo: VideoReportResponse? = null

    private var ttdnjDoubleRewardData: AdRewardResponse? = null
    private var ttdnjWithdrawPermission : IngotsWithdrawBean? = null
    private val ttdnjRtaTypeMap = mutableMapOf<String, String>()

    private var ttdnjHasRequestedData = false
    private var ttdnjIsActivityShown = false
    private var ttdnjIsWithdrawing = false
    private var ttdnjIsAdLoadedFromServer = false
    private var ttdnjTencentReportDisposable: Disposable? = null
    private var ttdnjIsCashLoadedFromServer = false
    private var ttdnjIngotsPage =0
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? =null
    private var wxLoginDialog: WxLoginDialog? = null

    private fun handleWithdrawClick(ingotsNum: Double, cardNum: Int, ingotsPage: Int, cardStatus: Int) {
        ttdnjToCashAmount = ingotsNum
        ttdnjCurrentCardNum = cardNum
        ttdnjIngotsPage = ingotsPage
        cardPosition = cardStatus
        if (cardStatus == 1) {
            if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (!AppStateHelper.checkCachedFlag()) {
                    ttdnjRtaTypeMap.clear()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")

                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), ttdnjRtaTypeMap)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    // trackEventWithParams 开始
                    ttdnjRtaTypeMap.clear()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] = YoYoApplication.instance.rtaType.toString()
                    ttdnjRtaTypeMap[StringDecoder.decode("", "")] =
                        if (cardNum == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")

                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), ttdnjRtaTypeMap)
                    // trackEventWithParams 结束

                    getUserInfoModel().getAliSign().observe(this) { aliSignBean -> startAliSign(this, aliSignBean) }
                }
            } else {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    requestLottery(ingotsNum, cardNum, ingotsPage, cardStatus)
                } else {
                    refreshWithParams(41,0)
                }
            }
        } else {
            if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    requestLottery(ingotsNum, cardNum, ingotsPage, cardStatus)
                } else {
                    refreshWithParams(41,0)
                }
            } else {
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                //点击微信登录
                ttdnjIsWithdrawing =true
                ttdnjIsCashLoadedFromServer=true
                WechatLogin.loginWithWechat(requireActivity())
            }
        }
    }

    //数值实时更新展示动画
    private fun animateTextNumber(start:Int,end:Int,view:TextView){
        view.clearAnimation()
        ValueAnimator.ofInt(start,end).apply {
            duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener {
                animator ->
                view.text = (animator as ValueAnimator).animatedValue.toString()
            }
            start()
        }
    }

    private fun showDoubleRewardDialog(data: AdRewardResponse) {
        ttdnjCurrentYuanbao = AppStateHelper.getStoredAmount()
        DoubleRewardDialog(requireContext(),ttdnjCurrentYuanbao ,data.yuanBao,
            object : DoubleRewardDialog.DialogButtonCallback{
                override fun onClickGet() {
                    reportEcpmLowEpuModule()
                }

                override fun clickWatchVideo() {
                    reportEcpmHighEpuModule()
                }

                override fun clickClose() {
                    reportFeipeijianInStorage(data.yuanBao)
                }
            }).show()
    }

    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onAlipayLogin() {
                playIngotsAnimation( 1)
            }

            override fun onWxLogin() {
                playIngotsAnimation(2)
            }

        })
        wxLoginDialog?.show()
    }

    private fun showRewardTips(view: View, isCashAnimation: Boolean) {
        mViewBind.ttdnjRewardMask.visibility = View.VISIBLE
        mViewBind.ttdnjRewardContent.visibility = View.VISIBLE
        if (isCashAnimation){
            mViewBind.ttdnjRewardCashIcon.visibility = View.VISIBLE
            mViewBind.ttdnjRewardValue.textSize = 20f
        }else{
            mViewBind.ttdnjRewardCashIcon.visibility = View.GONE
            mViewBind.ttdnjRewardValue.textSize = 48f
        }

        // 加载飘字动画
        val animation: Animation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim
        )
        view.visibility = View.VISIBLE
        // 开始执行动画
        view.startAnimation(animation)

        animation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
            }

            override fun onAnimationEnd(animation: Animation) {
                view.postDelayed({ view.visibility = View.GONE }, 1000)
            }

            override fun onAnimationRepeat(animation: Animation) {
            }
        })
    }

    companion object {
        fun setRewardLevel(fragment: TtdnjMineFragment, level: Int) {
            fragment.adRewardTimes = level
        }

        private fun updateWithdrawList(
            fragment: TtdnjMineFragment,
            cardList: MutableList<ExtractCards>?,
        ) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cardList)
            if (cardList != null) {
                fragment.ttdnjMineSkinAdapter.oΟOoο(cardList)
                fragment.mViewBind.ttdnjWithdrawList.requestLayout()
                fragment.updateExtractInfo()
            }
        }


        private fun onVideoReportLoaded(
            fragment: TtdnjMineFragment,
            videoReportResponse: VideoReportResponse,
        ) {
            fragment.ttdnjVideoRewardInfo =videoReportResponse
            if (fragment.ttdnjIsAdLoadedFromServer){
                fragment.ttdnjDoubleRewardData?.let {
                    fragment.showDoubleRewardDialog(fragment.ttdnjDoubleRewardData!!)
                    fragment.ttdnjIsAdLoadedFromServer = false
                }
            }else{
                fragment.ttdnjCurrentYuanbao = AppStateHelper.getStoredAmount()
                if ( videoReportResponse.isShowAnima){
                    fragment.showRewardTips(fragment.mViewBind.ttdnjRewardTipsLayout, true)
                    fragment.drawIngotIcons(videoReportResponse.userHaveYuanbao - fragment.lastYuanBao)
                    fragment.refreshCashDisplay()
                    SoundManager.playSound(0)
                    SoundManager.playSound(5)
                    fragment.mViewBind.ttdnjIngotsCount.postDelayed({
                        updateYuanbaoDisplay(fragment,videoReportResponse)
                    },2500)
                    fragment.mViewBind.ttdnjRewardValue.text = "+" + TextFormatter.formatFloor(videoReportResponse.userHaveCashNum - fragment.ttdnjNewAddAmount) + ""

                    fragment.mViewBind.ttdnjRewardValue.postDelayed({
                        updateCashView(fragment, videoReportResponse)
                    }, 2500)
                }
            }
          }

        private fun onRtaTypeChanged(fragment: TtdnjMineFragment, typeValue: Int) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + typeValue)
            fragment.maxCount = typeValue
        }


        fun onLoginStateChanged(fragment: TtdnjMineFragment, loginContent: Boolean) {
            fragment.updateRewardBadges(loginContent)
        }

        fun getMineRequestViewModel(fragment: TtdnjMineFragment): RequestMineViewModel {
            return fragment.getRequestMineViewModel()
        }

        fun getYuanBaoPrice(fragment:TtdnjMineFragment) = fragment.ttdnjCurrentYuanbao
        fun getRewardLevel(fragment:TtdnjMineFragment) = fragment.ttdnjIngotsPage

        private fun scrollToTargetView(fragment: TtdnjMineFragment) {
            fragment.mViewBind.ttdnjScrollView.scrollTo(0,fragment.mViewBind.ttdnjWithdrawSection.top)
        }

        private fun onLowGiftYuanBaoLoaded(
            fragment: TtdnjMineFragment,
            lowGiftYuanBaoBean: LowGiftYuanBaoBean?,
        ) {
            lowGiftYuanBaoBean?.let {
                fragment.showLotteryResult(it)
            }
        }

        // 按平均 ecpm 所在区间上报埋点
        private fun reportEcpmLevel(showPointers: Boolean,
            data: EcpmAvgBean,
        ) {
            if (data.userEcpmAvg == 0) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_0_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_0_HIDDEN)
                }
            } else if (data.userEcpmAvg in 1..10) {

                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_1_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_1_HIDDEN)
                }
            } else if (data.userEcpmAvg in 11..20) {

                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_2_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_2_HIDDEN)
                }
            } else if (data.userEcpmAvg in 21..35) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_3_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_3_HIDDEN)
                }
            } else if (data.userEcpmAvg in 35..50) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_4_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_4_HIDDEN)
                }
            } else if (data.userEcpmAvg > 50) {
                if (showPointers) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_5_SHOWN)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_LEVEL_5_HIDDEN)
                }
            }
        }
    }

}
