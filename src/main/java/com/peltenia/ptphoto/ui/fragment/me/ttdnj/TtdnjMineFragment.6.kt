package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

// This file is one part of the TtdnjMineFragment class. It covers the reward icon layout,
// the progress display, card selection, user info binding and the Alipay auth and login callbacks.
// Members declared in other parts that this code uses:
//   private fun resetState()
//   private fun showToast(s: String)
//   private val requestLoginViewModel: RequestLoginViewModel
//   private val extraParams: MutableMap<String, String>
//   private fun bindUserInfo(vo: UserInfoVo22?)
//   private fun submitEnabledTypes()
//   private fun startCountdownAnimation()
//   private fun updateExtractInfo()
//   private fun requestLottery(money: Double, count: Int, page: Int, position: Int)
//   fun refreshWithParams(a: Int, b: Int)
//   private fun handleWithdrawClick(money: Double, a: Int, b: Int, c: Int)
//   override fun onBackClick()
class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    // 初始设为极大值，确保不会误触发广告弹窗
    private var minAdMoney = 9999999.9
    private var cardPosition = 0
    private var activityOpen = false
    private var extractCardList: ArrayList<ExtractCards>? = null
    private var disposable: Disposable? = null
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var answerCount = 0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCount = 0
    private var cashBalance = 0.0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var hasLazyLoaded = false
    private var cardCount = 0
    private var isAdPending = false
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var cashBalance2 = 0.0
    private var loginDays = 0
    private var cashAmount = 0.0
    private var wxLoginDialog: WxLoginDialog? = null

    // 当前选中卡片的金额
    private var selectedMoney = 0.0
    private var lastYuanBao: Int = 0
    private var adRewardTimes = 0
    private var ingotsPage = 0
    private val cacheKey: String = StringDecoder.decode("", "")
    private val requestUserInfoModel: RequestUserInfoModel by lazy {
        RequestUserInfoModel()
    }

    // 是否已显示过看广告弹窗给用户（false=已显示，true=尚未显示）
    private var adShown = true
    private val requestMineViewModel: RequestMineViewModel by lazy {
        RequestMineViewModel()
    }
    private var currentUserId: String = ""
    private val requestHomeViewModel: RequestHomeViewModel by lazy {
        RequestHomeViewModel()
    }

    private fun onLotteryRequested(result: Boolean?) {
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            // 未配置该广告位，直接触发请求，跳过弹窗
            requestLottery(cashBalance, cardCount, ingotsPage, cardPosition)
        } else {
            // 已配置该广告位，正常显示广告弹窗
            this.refreshWithParams(41, 0)
        }
    }

    private fun startAliAuth(bean: AliSignBean) {
        AlipayAuthHelper.authorize(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    requestLoginViewModel.loginWithAliAuthCode(result?.authCode.toString(), 0)
                }
                showToast(StringDecoder.decode("", ""))
            }

            override fun onError(code: String, msg: String) {
                extraParams.clear()
                extraParams.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

    private fun onMoneySelected(money: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(money)
        u3bfOu3bfu39f0.ΟoΟΟo(
            cacheKey,
            StringDecoder.decode("","") + money + StringDecoder.decode("","") + minAdMoney + StringDecoder.decode("","") + adShown
        )
        val needAd = money > 0 && money >= minAdMoney && adShown
        if (!needAd) {
            resetState()
        } else if (FeatureFlags.isMediaAccessEnabled()) {
            KvCache.getBoolean(StringDecoder.decode("",""))
        }
    }

    private fun showRewardIcons() {

        // 先清空容器，防止重复添加（重要！）
        mViewBind.rewardContainer.removeAllViews()

        val location = IntArray(2)
        mViewBind.rewardAnchor.getLocationInWindow(location)

        for (i in 0 until 10) {
            val btn = ImageView(context)
            btn.setBackgroundResource(R.drawable.home_red_reward_packed)
            val x = location[0].toFloat() + if(mViewBind.rewardBadge.visibility == View.VISIBLE) DimensionUtil.dpToPx(context,70f) else 0
            val y = location[1].toFloat()
            btn.x = x
            btn.y = y
            mViewBind.rewardContainer.addView(btn) // 显式添加
        }

        // 只需要调用一次倒计时，它内部会循环触发
        startCountdownAnimation()
    }

    /**
     * 进度条UI逻辑
     */
    private fun updateProgress(isShow:Boolean,progress: Int) {
        if(isShow){
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.progressText.visibility = View.VISIBLE
            mViewBind.progressIcon.visibility = View.VISIBLE
            mViewBind.progressHint.visibility = View.VISIBLE

            mViewBind.progressBar.progress = progress

            val percentStr = "$progress%"
            val fullText = StringDecoder.decode("","") + percentStr

            mViewBind.progressText.text = TextFormatter.highlightBold(fullText, percentStr, StringDecoder.decode("",""))
        }else{
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.progressText.visibility = View.GONE
            mViewBind.progressIcon.visibility = View.GONE
            mViewBind.progressHint.visibility = View.GONE
        }
    }

    private fun refreshSelectedCard() {
        if (ingotsAdapter?.data == null) return
        // 找到当前选中的卡片，更新提示区域
        val selectedCard = ingotsAdapter?.data?.find { it.selected }
        if (selectedCard != null){
            selectedMoney = selectedCard.money
            mViewBind.moneyHint.setText(StringDecoder.decode("",""))
            val cardNeedMoney = selectedCard.money
            val currentCashRmb = lastYuanBao / 10000.0
            mViewBind.rewardHint.setText("")

            // 判断当前人民币是否足够打开这张
            if (currentCashRmb < cardNeedMoney) {

                // --- 不够状态（进度条生效） ---

                // 计算进度比例：current / need
                val progress = (lastYuanBao / 100.0 / cardNeedMoney).toInt()

                // 更新进度条
                updateProgress(true, progress)

                mViewBind.cashText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(cardNeedMoney.toString()) + StringDecoder.decode("",""))

                mViewBind.balanceText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(currentCashRmb.toString()) + "")

            } else {

                // --- 足够状态（进度条满） ---

                mViewBind.cashText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(cardNeedMoney.toString()) + StringDecoder.decode("",""))

                mViewBind.balanceText.setText(StringDecoder.decode("","") + TextFormatter.formatSignificant(currentCashRmb.toString()) + "")

                updateProgress(true, 100)

            }
        }
    }

    private fun requestUserInfo(info: UserLoginInfo) {
        val cachedValue = KvCache.getString(StringDecoder.decode("",""))
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("",""), StringDecoder.decode("","") + cachedValue)

        requestUserInfoModel.getUserAccountInfo()

        requestMineViewModel.refresh()

        requestMineViewModel.loadPage(1)
        requestHomeViewModel.refreshHome()
        bindUserInfo(KvCache.getObject<UserInfoVo22?>(StringDecoder.decode("",""), UserInfoVo22::class.java))

        mViewBind.goldText.text = SpanUtils()
            .append(info.userHaveCashNum.toString())
            .append(StringDecoder.decode("",""))
            .setSpans(AbsoluteSizeSpan(20, true))
            .create()
        mViewBind.nicknameText.text = info.userInfoVo?.nickName
        currentUserId = info.userInfoVo?.id.toString()
        mViewBind.levelText.setText(info.userLevel.toString())

        cashAmount = info.userHaveCashNum
        adRewardTimes = info.userLevel
        answerCount = info.userRightAnswerDay
        loginDays = info.userContinuationLoginDay
        submitEnabledTypes()
    }

    private fun scrollToRewardSection() {
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.anchorView.top - DimensionUtil.dpToPx(context, 50f)
        )
    }
}
