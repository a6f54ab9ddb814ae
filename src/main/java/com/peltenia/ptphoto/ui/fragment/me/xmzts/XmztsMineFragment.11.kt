package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.ValueAnimator
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.TextView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var rewardCount: Int=44
    private var giftCount : Int=44
    private var isListUpdated = false
    private var amount:Double=0.00
    private var balance:Double=0.00
    private var cashTaskId:Int = 0
    private var userLevel:Int=0
    private var lowGiftBean:LowGiftYuanBaoBean?=null
    private var invitedCount:Int=0
    private var ingotsSwitch:Boolean=false
    //首次访问时才创建 homeViewModel。
    private val homeViewModel: Lazy<RequestHomeViewModel> = lazy {
        createViewModel(RequestHomeViewModel::class.java, this)
    }
    private var adRewardResponse : AdRewardResponse?=null

    private fun startRewardTipsAnimation(rewardIcon: View) {
        val tipsLeft = AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim_end)
        tipsLeft.setAnimationListener(AnimationEndListener(rewardIcon))
        rewardIcon.startAnimation(tipsLeft)
    }

    private fun onLoginInfoChanged(info: UserLoginInfo) {
        val cachedValue = KvCache.getString(StringDecoder.decode("", ""))
        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cachedValue)
        getUserInfoModel().requestUserInfo()
        getRequestMineViewModel().requestWithdrawConfig()
        getRequestMineViewModel().requestWithdrawList(1)
        getHomeViewModel().requestHomeData()
        bindUserInfo(KvCache.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java))
        val spanUtils = SpanUtils()
        spanUtils.ΟΟoΟ0(info.userHaveCashNum.toString())
        spanUtils.ΟΟoΟ0(StringDecoder.decode("", ""))
        spanUtils.OoοOO(AbsoluteSizeSpan(20, true))
        mViewBind.tvCashNum.text = spanUtils.oΟοOΟ()
        mViewBind.tvNickName.text = info.userInfoVo?.nickName
        userId = info.userInfoVo?.id.toString()
        mViewBind.tvUserLevel.text = "${info.userLevel}"
        balance = info.userHaveCashNum
        userLevel = info.userLevel
        answerProgressCount = info.userRightAnswerDay
        continuationLoginDays = info.userContinuationLoginDay
        checkPermissions()
    }

    private fun showProgress(show:Boolean,progress:Int){
        if (show){
            mViewBind.progressBar.visibility=View.VISIBLE
            mViewBind.tvProgress.visibility=View.VISIBLE
            mViewBind.progressStartView.visibility=View.VISIBLE
            mViewBind.progressEndView.visibility=View.VISIBLE
            mViewBind.progressBar.progress=progress
            val percent = "$progress"+"%"
            val progressText = StringDecoder.decode("", "") + percent
            mViewBind.tvProgress.text = TextFormatter.highlightBold(progressText, percent, StringDecoder.decode("", ""))
        }else{
            mViewBind.progressBar.visibility=View.GONE
            mViewBind.tvProgress.visibility=View.GONE
            mViewBind.progressStartView.visibility=View.GONE
            mViewBind.progressEndView.visibility=View.GONE
        }
    }

    private fun onTimerTick(tick: Long) {
        requestPage(44, 0)
    }

    private fun onAliSignResult(bean: AliSignBean) {
        AlipayAuthHelper.authorize(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onAuthSuccess(isSuccess: Boolean, result: PayResult?) {
                getLoginViewModel().bindAliPay(result?.authCode.toString(), 1)
                triggerRtaRequest(StringDecoder.decode("", ""))
            }

            override fun onAuthFailed(code: String, message: String) {
                extraParams.clear()
                extraParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.onEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.onEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

    private fun updateAnimatedText(view: TextView, animator: ValueAnimator) {
        val value = animator.animatedValue.toString()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + value)
        view.text = value
    }

    private fun onWithdrawSuccess(success: Boolean) {
        AppStatsUtil.onEvent(StringDecoder.decode("", ""))
        mViewBind.scrollView.post { scrollToLayoutTop() }
        if (ingotsWithdrawAdapter?.data == null) {
            return
        }
        val notReceived = ingotsWithdrawAdapter?.data!!.filter { !it.received }
        // 选中第一张尚未领取的卡片
        val index = ingotsWithdrawAdapter?.data!!.indexOf(notReceived.firstOrNull())
        if (index != -1) {
            ingotsWithdrawAdapter?.data?.forEachIndexed { i, cards ->
                cards.selected = i == index
                if (cards.selected) {
                    selectedMoney2 = cards.money
                    if (!cards.received) {
                        ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
                    } else {
                        hideRewardIcons()
                    }
                }
            }
            ingotsWithdrawAdapter?.notifyDataSetChanged()
            withdrawAdapter.data.forEachIndexed { _, config ->
                if (!config.received) {
                    config.selected = false
                }
            }
            withdrawAdapter.notifyDataSetChanged()
            isListUpdated = true
        }
    }

    private fun onLowGiftBean(bean: LowGiftYuanBaoBean?) {
        lowGiftBean = bean
        if (canWithdraw()) {
            scrollToTarget()
        } else {
            if (bean == null) {
                claimReward(getRequestMineViewModel().getCurrentType())
                ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
                getRequestMineViewModel().requestIngotsWithdraw()
                return
            }
            if (bean.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                if (bean.rewardStatus == 0) {
                    showLotteryDialog(bean)
                } else if (bean.type == 1) {
                    getRequestMineViewModel().requestIngotsWithdraw()
                } else {
                    claimReward(bean.type)
                }
            } else if (bean.type == 1) {
                getRequestMineViewModel().requestIngotsWithdraw()
            } else {
                claimReward(bean.type)
            }
            if (bean.type != 4) {
                if (bean.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                    AppStatsUtil.onEvent(EventKeys.MINE_SUGGESTION_SHOW)
                    mViewBind.suggestionEntry.visibility = View.VISIBLE
                    mViewBind.suggestionTips.visibility = View.VISIBLE
                } else {
                    mViewBind.suggestionEntry.visibility = View.GONE
                    mViewBind.suggestionTips.visibility = View.GONE
                }
                ingotsWithdrawBean?.let { applyWithdrawState(it.canExtractYuanBaoNum) }
            }
        }
    }

    private var answerProgressCount:Int=0
    private var continuationLoginDays:Int=0
    private var cachedAdLimit:Int=0
    private var adRewardMoney:Double=0.00
    private var adCountdown:Int=0
    private var pendingCount:Int=0
    private var selectedMoney2 = 0.0

    private val extraParams: MutableMap<String, String> = mutableMapOf()
    private var userId:String?=null
    private var ingotsWithdrawBean : IngotsWithdrawBean?=null
    private var extractCards : ArrayList<ExtractCards>?=null
    private var extractConfigs : ArrayList<ExtractConfig>?=null
}
