package com.peltenia.ptphoto.ui.fragment.me

import android.animation.ValueAnimator
import android.text.style.AbsoluteSizeSpan
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.TextView
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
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

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var adRewardCount: Int = 0
    private var hasWithdraw: Boolean = false
    private var amount: Double = 0.0
    private var cashAmount2: Double = 0.0

    private var coinCount: Int = 0
    private var cashTipCount: Int = 0
    private var balance: Double = 0.0
    private var cashBalance2: Double = 0.0

    private var ingotsTotal: Int = 0
    private var ingotsCount: Int = 0
    private var currentCount: Int = 0


    private var actionType: Int = 0
    private var ecpmRankLevel: Int = 0
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var extractStatus: Int = 0
    private var eligible: Boolean = false
    private var ecpmRank: Int = 0

    private var inviteCode: String? = null


    private var adRewardInfo: AdRewardResponse? = null
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private val paramMap = mutableMapOf<String, String>()


    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var extractCards: ArrayList<ExtractCards>? = null


    private val requestHomeViewModel: RequestHomeViewModel by lazy {
        ViewModelProvider(requireActivity())[RequestHomeViewModel::class.java]
    }

    private fun playRewardTipsAnim(view: View) {
        val loadAnimation = AnimationUtils.loadAnimation(
            activity,
            R.anim.fragment_home_reward_tips_anim_end
        )
        loadAnimation.setAnimationListener(RewardTipsAnimationListener(view))
        view.startAnimation(loadAnimation)
    }

    private inner class RewardTipsAnimationListener internal constructor(private val mView: View) :
        Animation.AnimationListener {
        override fun onAnimationStart(animation: Animation) {
        }

        override fun onAnimationEnd(animation: Animation) {
            mView.setVisibility(View.GONE)
        }

        override fun onAnimationRepeat(animation: Animation) {
        }
    }

    private fun updateProgressViews(
        toggle: Boolean,
        value: Int
    ) {
        if (toggle) {
            mViewBind.progressBar.visibility = View.VISIBLE
            mViewBind.tvProgress.visibility = View.VISIBLE
            mViewBind.progressBg.visibility = View.VISIBLE
            mViewBind.progressIcon.visibility = View.VISIBLE
            mViewBind.progressBar.progress = value
            val str = "$value%"
            val fullText = StringDecoder.decode("", "") + str
            mViewBind.tvProgress.text =
                TextFormatter.instance.highlightBold(fullText, str, StringDecoder.decode("", ""))
        } else {
            mViewBind.progressBar.visibility = View.GONE
            mViewBind.tvProgress.visibility = View.GONE
            mViewBind.progressBg.visibility = View.GONE
            mViewBind.progressIcon.visibility = View.GONE
        }
    }

    companion object {
        fun homeViewModelOf(f: MineFragment) = f.requestHomeViewModel


        fun ingotsTotalOf(f: MineFragment): Int = f.ingotsTotal

        fun currentCountOf(f: MineFragment): Int = f.currentCount

        private fun onLoginInfoLoaded(fragment: MineFragment, info: UserLoginInfo) {
            val kv = KvCache.instance
            val cashRight = kv.getStringOrEmpty(StringDecoder.decode("", ""))
            u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + cashRight)
            fragment.requestUserInfoModel.requestUserInfo()
            fragment.requestMineViewModel.requestMineInfo()
            fragment.requestMineViewModel.requestWithdrawConfig(1)
            fragment.requestHomeViewModel.requestHomeInfo()
            val userLoginVo2 = kv.getObject(StringDecoder.decode("", ""), UserInfoVo22::class.java)
            fragment.bindUserInfo(userLoginVo2)
            val moneyView = fragment.mViewBind.tvCashNum
            val ssb = SpanUtils()
            ssb.ΟΟoΟ0(info.userHaveCashNum.toString())
            ssb.ΟΟoΟ0(StringDecoder.decode("", ""))
            ssb.OoοOO(
                AbsoluteSizeSpan(20, true)
            )
            moneyView.text = ssb.oΟοOΟ()

            fragment.mViewBind.tvNickName.text = info.userInfoVo?.nickName


            fragment.inviteCode = info.userInfoVo?.id.toString()


            fragment.mViewBind.tvUserLevel.text = info.userLevel.toString() + ""


            fragment.balance = info.userHaveCashNum
            fragment.extractStatus = info.userLevel
            fragment.ingotsCount = info.userRightAnswerDay
            fragment.adRewardCount = info.userContinuationLoginDay
            fragment.reportMissingPermissions()
        }


        private fun authenticateAlipay(fragment: MineFragment, model: AliSignBean) {
            AlipayAuthHelper.authenticate(
                fragment.requireActivity(),

                model.url,
                object : AlipayAuthHelper.AuthCallback {
                    override fun onResult(
                        success: Boolean,
                        payResult: PayResult?
                    ) {
                        fragment.requestLoginViewModel.submitAliAuth(
                            payResult?.authCode.toString(),
                            1
                        )
                        fragment.inviteCode = StringDecoder.decode("", "")
                    }

                    override fun onError(
                        showMsg: String,
                        detail: String
                    ) {
                        fragment.paramMap.clear()
                        fragment.paramMap
                            .put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        if (showMsg.contains(StringDecoder.decode("", ""))) {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                fragment.paramMap
                            )
                        } else {
                            AppStatsUtil.trackEventWithParams(
                                StringDecoder.decode("", ""),
                                fragment.paramMap
                            )
                        }
                    }
                })
        }

        fun withdrawAdapterOf(f: MineFragment) = f.withdrawAdapter


        private fun onAnimationUpdate(target: TextView, it: ValueAnimator) {
            val newBalance = it.animatedValue.toString()
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + newBalance)
            target.text = newBalance
        }

        private fun onRewardStateChanged(fragment: MineFragment, needAnim: Boolean?) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

            fragment.mViewBind.layoutIngotsWithdraw.post { scrollToWithdrawSection(fragment) }
            if (fragment.ingotsWithdrawAdapter?.data == null) return
            val remainder =
                fragment.ingotsWithdrawAdapter!!.data.filter { item -> !item.received }
            val afterDate =
                fragment.ingotsWithdrawAdapter!!.data.indexOf(
                    remainder.first()
                )
            if (afterDate != RecyclerView.NO_POSITION) {
                fragment.ingotsWithdrawAdapter?.data?.forEachIndexed { index, item ->
                    item.selected = index == afterDate
                    if (item.selected) {
                        fragment.cashBalance2 = item.money
                        if (!item.received) {
                            fragment.ingotsWithdrawInfo?.let { info ->
                                fragment.updateCanExtract(info.canExtractYuanBaoNum)
                            }
                        } else {
                            fragment.hideBalanceViews()
                        }
                    }
                }
                fragment.ingotsWithdrawAdapter?.notifyDataSetChanged()
                fragment.withdrawAdapter.data.filter { item -> !item.received }
                    .forEach { item ->
                        item.selected = false
                    }
                fragment.withdrawAdapter.notifyDataSetChanged()
                fragment.eligible = true
            }
        }

        private fun onLowGiftChanged(
            fragment: MineFragment,
            it: LowGiftYuanBaoBean?
        ) {
            fragment.lowGiftYuanBaoBean = it
            if (fragment.hasEnoughYuanBao()) {
                fragment.autoScrollToTarget()
            } else {
                if (it == null) {
                    fragment.onActionSelected(fragment.requestMineViewModel.getWithdrawType())
                    fragment.ingotsWithdrawInfo?.let { info ->
                        fragment.updateCanExtract(info.canExtractYuanBaoNum)
                    }
                    fragment.requestMineViewModel.requestIngotsWithdrawInfo()
                    return
                }
                if (it.lowGiftYuanBaoTemplate?.activitySwitch == 1) {
                    if (it.rewardStatus == 0) {
                        fragment.showIngotsLotteryDialog(it)
                    } else {
                        if (it.type == 1) {
                            fragment.requestMineViewModel.requestIngotsWithdrawInfo()
                        } else {
                            fragment.onActionSelected(it.type)
                        }
                    }
                } else {
                    if (it.type == 1) {
                        fragment.requestMineViewModel.requestIngotsWithdrawInfo()
                    } else {
                        fragment.onActionSelected(it.type)
                    }
                }
                if (it.type != 4) {
                    if (it.lowGiftYuanBaoTemplate?.suggestionSwitch == 1) {
                        AppStatsUtil.trackEvent(EventKeys.SUGGESTION_SHOW)
                        fragment.mViewBind.layoutSuggestion.visibility = View.VISIBLE
                        fragment.mViewBind.tvSuggestion.visibility = View.VISIBLE
                    } else {
                        fragment.mViewBind.layoutSuggestion.visibility = View.GONE
                        fragment.mViewBind.tvSuggestion.visibility = View.GONE
                    }
                    fragment.ingotsWithdrawInfo?.let { info ->
                        fragment.updateCanExtract(info.canExtractYuanBaoNum)
                    }
                }
            }
        }

        private fun refreshIfResumed(
            fragment: MineFragment,
            it: Long?
        ) {
            fragment.handleTaskEvent(
                44,
                0
            )
        }

    }
}
