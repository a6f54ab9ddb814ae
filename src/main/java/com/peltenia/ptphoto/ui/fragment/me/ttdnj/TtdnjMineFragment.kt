package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.ValueAnimator
import android.app.Activity
import android.os.CountDownTimer
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private val lazyConfigModel: RequestMineViewModel by viewModels()
    private val dataViewModel: RequestUserInfoModel by viewModels()
    private val lazyMinExtractAmount: RequestConfigViewModel by viewModels()
    private val cacheKey: String = StringDecoder.decode("", "")

    private var answerCount = 0
    private var cashBalance: Double = 0.0
    private var adRewardTimes = 0
    private val maxCount = 10

    private var ingotsPage = 0


    private var withdrawBean: MineWithdrawBean? = null
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var cardCount = 0
    private var cardIndex = 0
    private var selectedMoney = 0.0
    private var cardPosition = 0
    private val extraParams: MutableMap<String, String> = HashMap()
    private val reportViewModel: RequestHomeViewModel by viewModels()

    private var withdrawAdapter: MineWithdrawAdapter? = null

    private val cashTypeKeys = arrayListOf<String>()
    private val isAlipayMode: RequestLoginViewModel by viewModels()

    private var cashAmount: Double = 0.0
    private var extractCount: Int = 0
    private var extractCount2: Int = 0
    private var currentUserId : String = StringDecoder.decode("", "")
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCards: ArrayList<ExtractCards>? = null

    private var lastYuanBao = 0

    // 开关打开且可提现元宝数不少于 0.3 时才可提现
    private fun checkIngotsWithdrawable(): Boolean {
        if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)){
            if (ingotsWithdrawInfo != null && ingotsWithdrawInfo?.canExtractYuanBaoNum!! >= 0.3) {
                return true
            }
            return false
        }else{
            return false
        }
    }

    private var activityOpen = false
    private var cashBalance2: Double = 0.0
    private var selectedMoney2: Double = 0.0

    private var adReward: AdRewardResponse? = null

    private var videoReport: VideoReportResponse? = null
    private var isWithdrawing = false

    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null

    private var hasCashLoaded = false
    private var wxLoginDialog: WxLoginDialog? = null
    private var lotteryDialog: IngotsLotteryDialog? = null

    private var isAdPending = false
    private var isRefreshing = false
    private var isFirstLoad = true
    private var disposable: Disposable? = null

    private fun logCacheKey() {
        LogUtils.ΟoΟΟo(cacheKey, StringDecoder.decode("", ""))
    }

    private fun navigateByType(type: Int) {
        when (type) {
            1 -> refreshWithParams(45, 0)
            3 -> {
                val adInfo2 = AdConfigManager.getInstance().findAdConfig(42)
                if (adInfo2 == null) {
                    refreshWithParams(31, 0)
                } else {
                    refreshWithParams(42, 0)
                }
            }
            else -> { }
        }
    }

    private fun startCountdown(num: Int) {
        // 总时间 2525 毫秒，每隔 138 毫秒触发一次回调
        try {
            val countDownTimer = object : CountDownTimer(2525L, 138L) {
                // 计算要获取的子布局索引，初始为最大索引
                private var childIndex = mViewBind.cardLayout.childCount - 1

                // 当计时结束时的回调方法
                override fun onFinish() {
                    // 确保 Fragment 是附加到 Activity 状态
                    val hostActivity: Activity? = activity
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        mViewBind.cardAnimContainer.visibility = View.INVISIBLE
                        mViewBind.cardLayout.removeAllViews()

                    }
                }

                // 每隔 138 毫秒调用一次的回调方法
                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        // 检查是否还有可用的子布局
                        if (childIndex >= 0) {
                            // 获取当前要处理的子布局 ImageView
                            val image = mViewBind.cardLayout?.getChildAt(childIndex) as ImageView
                            // 执行子布局的动画
                            animateLayout(this@TtdnjMineFragment, mViewBind.cardLayout, image, mViewBind.ivLight, childIndex, num)
                            // 减少索引，准备处理下一个子布局
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message)
                    }
                }
            }

            // 启动计时器
            countDownTimer.start()
        }catch (e: Exception){
            LogUtils.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    companion object {
        private fun updateWithdrawSwitches(t3AdWxFragment: TtdnjMineFragment, data: MineWithdrawBean) {
            t3AdWxFragment.withdrawBean = data
            if(data.aliPayExtractSwitch) {
            if (data.lowGiftYuanBaoActivitySwitch == 1) {
                if (FeatureFlags.isMediaAccessEnabled()) {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.VISIBLE
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.GONE
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.setImageResource(R.drawable.ttdnj_bg_withdrawal_type_wechat)
                    }

                    if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.visibility = View.VISIBLE
                    } else {
                        t3AdWxFragment.mViewBind.ivWithdrawWechat.visibility = View.GONE
                        t3AdWxFragment.mViewBind.ivWithdrawAlipay.setImageResource(R.drawable.ttdnj_bg_withdrawal_type_alipay)
                    }
                }
                t3AdWxFragment.activityOpen = false
            } else {
                t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.VISIBLE
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                if (data.todayAliPayStatus) {
                    t3AdWxFragment.activityOpen = false
                } else {
                    t3AdWxFragment.activityOpen = true
                }
            }
            }else{
            t3AdWxFragment.mViewBind.ivWithdrawAlipay.visibility = View.GONE
            t3AdWxFragment.activityOpen = false
            }
        }

        private fun refreshOnLogin(pagerAdapterT2: TtdnjMineFragment, result: Boolean?) {
            pagerAdapterT2.getRequestMineViewModel().getLowGiftYuanBaoConfig(1)
            pagerAdapterT2.getUserInfoModel().getUserAccountInfo()
            pagerAdapterT2.updateExtractInfo()
        }

        private fun updateBalanceText(tv: TextView, animator: ValueAnimator) {
            val v = animator.getAnimatedValue().toString().toDouble()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + v)
            tv.setText(
                TextFormatter.formatFloor(
                    v
                ) + ""
            )
        }

        private fun updateTextFromAnimator(textView: TextView, it: ValueAnimator) {
            val value: String = it.getAnimatedValue().toString()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
            textView.setText(value)
        }

        private fun onExtractCount2Changed(pagerAdapterT2: TtdnjMineFragment, integer: Int) {
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + integer)
            pagerAdapterT2.extractCount2 = integer
            KvCache.putInt(StringDecoder.decode("", ""), integer)
        }
    }
}
