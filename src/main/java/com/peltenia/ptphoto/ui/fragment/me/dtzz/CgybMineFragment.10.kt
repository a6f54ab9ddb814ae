package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.ValueAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.TextView
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.peltenia.ptphoto.app.util.SoundManager

import java.lang.reflect.Field

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var cashType: Int = 0
    private var pendingLoginRequest: Int = 0
    private var animatedCash: Double = 0.0
    private var currentStep: Int = 0

    private var loginRetries: Int = 0
    private var adRewardFlag: Boolean = false
    private var cachedAmount: Double = 0.0
    private var cashRatio: Double = 0.0
    private var adRewardPending: Boolean = false
    private var ingotsWithdraw: IngotsWithdrawBean? = null

    private var adCount: Int = 0
    private var extractStatus: Int = 0
    private var wxLoginDialog: WxLoginDialog? = null
    private var adRewardResponse: AdRewardResponse? = null

    private var videoReport: VideoReportResponse? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private val homeViewModel by lazy { ViewModelProvider(this).get(RequestHomeViewModel::class.java) }
    private val configViewModel by lazy { ViewModelProvider(this).get(RequestConfigViewModel::class.java) }
    private val loginViewModel by lazy { ViewModelProvider(requireActivity()).get(RequestLoginViewModel::class.java) }
    private var cardsChanged = false

    /** 支付宝授权失败时上报事件所用的参数 */
    private val loginParams = mutableMapOf<String, String>()

    // 每个计时周期把一个元宝图标飞向目标，结束后隐藏并清空容器
    private fun startCountdown() {
        try {
            object : CountDownTimer(2525, 138) {
                private var count = mViewBind.ingotsContainer.childCount - 1

                override fun onFinish() {
                    val act = activity ?: return
                    if (act.isFinishing) return
                    mViewBind.rainLayer.visibility = View.INVISIBLE
                    mViewBind.rewardIcon.setAnimation(
                        AnimationUtils.loadAnimation(act, R.anim.common_scale_view)
                    )
                    mViewBind.ingotsContainer.removeAllViews()
                }
                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (count >= 0) {
                            val params = mViewBind.ingotsContainer?.getChildAt(count) as ImageView
                            animateLayout(this@CgybMineFragment, mViewBind.ingotsContainer, params, mViewBind.ingotsTarget, count)
                            count--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    private fun playRewardTipsEndAnim(view: View) {
        val endAnim = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        endAnim.setAnimationListener(TipsAnimationListener(view))
        view.startAnimation(
            endAnim
        )
    }

    companion object {

        private class TipsAnimationListener(private var view: View) : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation?) {
            }

            override fun onAnimationEnd(animation: Animation?) {
                this.view.visibility = View.GONE
            }

            override fun onAnimationRepeat(animation: Animation?) {
            }
        }

    }

    // 视频奖励上报结果：有待处理的广告奖励时先处理它，否则播放元宝与现金到账动画
    private fun handleVideoReport(response: VideoReportResponse) {
        videoReport = response
        if (adRewardPending) {
            adRewardResponse?.let {
                handleAdReward(it)
                adRewardPending = false
            }
        } else {
            cashRatio = AppStateHelper.getStoredAmount()
            if (response.isShowAnima) {
                showRewardTips(mViewBind.rewardTipsLayout, true)
                showIngotsRain(response.userHaveYuanbao - loginRetries)
                setupRewardView()
                SoundManager.playSound(0)
                SoundManager.playSound(5)
                if (!FeatureFlags.isFeatureDisabled31()) {
                    mViewBind.yuanbaoView.postDelayed({ updateYuanbaoText(this, response) }, 2500)
                }
                mViewBind.cashAddText.text =
                    "+" + TextFormatter.Formatter.formatFloor(response.userHaveCashNum - cachedAmount) + ""
                mViewBind.cashAddText.postDelayed({ updateCashView(this, response) }, 2500)
                homeViewModel.requestData()
            }
        }
    }

    private fun showEcpmTip(withFlag: Boolean, bean: EcpmAvgBean) {
        val ecpm = bean.userEcpmAvg;
        if (ecpm == 0) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ZERO_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_ZERO_NO_FLAG)
            }
        } else if (ecpm in 1..10) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_1_10_NO_FLAG)
            }
        } else if (ecpm in 11..20) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_11_20_NO_FLAG)
            }
        } else if (ecpm in 21..35) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_21_35_NO_FLAG)
            }
        } else if (ecpm in 36..50) {
            if (withFlag) {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_WITH_FLAG)
            } else {
                AppStatsUtil.trackEvent(EventKeys.ECPM_36_50_NO_FLAG)
            }
        } else {
            if (bean.userEcpmAvg > 50) {
                if (withFlag) {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_OVER_51_WITH_FLAG)
                } else {
                    AppStatsUtil.trackEvent(EventKeys.ECPM_OVER_51_NO_FLAG)
                }
            }
        }
    }

    /**
     * 通过反射操作 LiveData 私有字段的黑科技方法
     */
    private fun MutableLiveData<*>.safeInvoke(action: (Any?) -> Unit, value: Any?) {
        try {
            try {
                action.invoke(value)
            } catch (e: Exception) {
                val liveDataClass: Field = this::class.java.superclass
                    .getDeclaredField(StringDecoder.decode("", ""))
                liveDataClass.isAccessible = true
                liveDataClass.setBoolean(this, false)
            }
        } catch (e: Throwable) {
            throw e
        }
    }

    private fun ValueAnimator.updateTextView(textView: TextView) {
        val text = this.animatedValue.toString()
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + text
        )
        textView.text = text
    }

    private fun handleLowGiftYuanBao(bean: LowGiftYuanBaoBean) {
        if (bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                showLotteryResult(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig, bean.lowGiftYuanBaoOtherTemplate, bean.lowGiftYuanBaoOtherRewardList,
                        bean.rewardStatus, bean.type, bean.userRewardStatus
                    )
                )
            } else {
                handleLowGiftType(bean.type)
            }
        } else {
            handleLowGiftType(bean.type)
        }
    }

    private fun launchAlipayAuth(aliBean: AliSignBean) {
        AlipayAuthHelper.authenticate(requireActivity(), aliBean.url, object :
            AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    loginViewModel.login(result?.authCode.toString(), 0)
                }
                applyLoginCode(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, message: String) {
                loginParams.clear()
                loginParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), loginParams)

                }
            }
        })
    }

}
