package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.Bundle
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DialogWithdrawlRule
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import com.peltenia.ptphoto.network.FeatureFlags
import io.reactivex.disposables.Disposable
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import java.util.ArrayList

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var disposable: Disposable? = null
    private var extractCardList: ArrayList<ExtractCards>? = null
    private var videoReportResponse: VideoReportResponse? = null
    private var adRewardResponse: AdRewardResponse? = null
    private var actionType = 0
    private var pageIndex = 0
    private var continuationLoginDay = 0

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var selectedMoney: Double = 0.0
    private var cashAmount: Double = 0.0
    private var yuanbaoAmount: Double = 0.0
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var adVideoCount: Int = 0
    private var adScene: Int = 0
    private var adPlaceIndex: Int = 0
    private var answerCount = 0
    private var rewardCount = 0
    private var baseYuanbaoNum = 0
    private var withdrawType = 0
    private var selectedPosition = 0
    private var activitySwitchOn = false
    private var isFirstLoad = false
    private var isPageVisible = false
    private var hasShownTips = false
    private var wxLoginDialog: WxLoginDialog? = null
    private var withdrawEnabled: Boolean = false
    private var canWithdraw: Boolean = false
    private var userId: String? = null
    private val logTag = StringDecoder.decode("", "")
    private val maxShowCount: Int

    private fun initClickListeners() {

        setOnclickNoRepeat(mViewBind.ivWithdrawRule) {
            DialogWithdrawlRule(
                requireContext(),
                getWithdrawRuleText()
            ).show()
        }

        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecordArrow) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.ivSetting, mViewBind.tvSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), getUserId())
                    putInt(StringDecoder.decode("", ""), getUserLevel())
                    putInt(StringDecoder.decode("", ""), getCashProgress())
                    putInt(StringDecoder.decode("", ""), getRewardCount())
                })
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.ivComplaint, mViewBind.tvComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.MINE_COMPLAINT_CLICK)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }

        setOnclickNoRepeat(
            mViewBind.ivAvatar,
            mViewBind.tvNickname,
            mViewBind.tvUserId
        ) {
            if (!FeatureFlags.isMediaAccessEnabled()) {
                openWxLogin()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), getUserId())
                    putInt(StringDecoder.decode("", ""), getUserLevel())
                    putInt(StringDecoder.decode("", ""), getCashProgress())
                    putInt(StringDecoder.decode("", ""), getRewardCount())
                })
        }

        withdrawAdapter.oOοοΟ { a, v, i ->
            onExtractItemClick(a, v, i)
        }

        ingotsWithdrawAdapter?.oOοοΟ { a, v, i ->
            onCardClick(a, v, i)
        }

        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    val aliPayInstallStatus = AppStateHelper.checkCachedFlag()
                    if (aliPayInstallStatus) {
                        dispatchLoginResult(1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    val wxInstallStatus = ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))
                    if (wxInstallStatus) {
                        dispatchLoginResult(2);
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            if (isRewardLoaded()) {
                if (TimeUtil.shouldThrottle(1500)) {
                    return@setOnclickNoRepeat
                }
                if (getWithdrawBean() == null) return@setOnclickNoRepeat
                if (getWithdrawBean()?.yuanBaoTemplate == null) return@setOnclickNoRepeat
                if (it.id == R.id.tv_alipay_withdraw) { //支付宝
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else { //微信
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                // With the low-gift activity on (or the cached flag set), the first unreceived card must be selected first
                if ((getLowGiftYuanBaoBean() != null && getLowGiftYuanBaoBean()?.lowGiftYuanBaoTemplate?.activitySwitch == 1)
                    || KvCache.getBool(StringDecoder.decode("", ""))
                ) {
                    val unreceivedCards = ingotsWithdrawAdapter?.data!!.filter { card -> !card.received }
                    if (!unreceivedCards.first().selected) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val firstIndex = ingotsWithdrawAdapter?.data!!.indexOf(unreceivedCards.first())
                        if (firstIndex != -1) {
                            ingotsWithdrawAdapter?.data?.forEachIndexed { index, card ->
                                if (!card.received) {
                                    card.selected = index == firstIndex
                                    if (card.selected) {
                                        selectedMoney = card.money
                                    }
                                }
                            }
                            ingotsWithdrawAdapter?.notifyDataSetChanged()
                        }
                        return@setOnclickNoRepeat
                    }
                }
                //提现
                if (getWithdrawBean()?.canExtractYuanBaoNum!! < getYuanBaoNum()) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceListener(this)).show()
                    AppStatsUtil.trackEvent(EventKeys.YUANBAO_NOT_ENOUGH)  // 金额不足
                } else {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                        val remainjoyaccountCashNum = getCashProgress() - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val remainjoyaccountSpeedCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainjoyaccountCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        if (remainjoyaccountSpeedCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountSpeedCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        val remainCashNum = getLotteryCount()
                        if (remainCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainYuanbaoNum = getRewardCount()
                        if (remainYuanbaoNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainYuanbaoNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainSpeedNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainSpeedNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainSpeedNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }
                    val selectedBean =
                        ingotsWithdrawAdapter?.data?.firstOrNull { bean -> bean.selected }
                    if (it.id == R.id.tv_alipay_withdraw) { //支付宝
                        if (isAliPayExtractEnabled()) {
                            if (selectedBean != null) {
                                val milParam = getYuanBaoNum() + 0.01
                                setWithdrawProgress(milParam, 7, selectedBean.id, 1)
                            }
                        } else {
                            if (selectedBean != null) setWithdrawProgress(getYuanBaoNum(), 7, selectedBean.id, 1)
                        }
                    } else { //微信
                        if (selectedBean != null) setWithdrawProgress(getYuanBaoNum(), 7, selectedBean.id, 2)
                    }
                }

            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500)) {
                    return@setOnclickNoRepeat
                }
                withdrawAdapter.data ?: return@setOnclickNoRepeat
                if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                if (getCashBalance() < getCashWithdrawAmount()) {
                    WithdrawNotEnoughBalanceDialog(
                        requireContext(),
                        NotEnoughBalanceListener(
                            this
                        )
                    ).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))  // 金额不足
                } else {
                    if (KvCache.getBoolean(StringDecoder.decode("", ""), false)) {
                        val remainjoyaccountCashNum = getCashNum() - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (remainjoyaccountCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainCashProgress = getCashProgress() - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val remainjoyaccountSpeedCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainCashProgress < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashProgress
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        if (remainjoyaccountSpeedCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainjoyaccountSpeedCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        if (getCashNum() < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - getCashNum()
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainCashNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (remainCashNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainCashNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainLotteryNum = getLotteryCount()
                        if (remainLotteryNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainLotteryNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        val remainYuanbaoNum = getRewardCount()
                        if (remainYuanbaoNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainYuanbaoNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + "")
                            return@setOnclickNoRepeat
                        }
                        val remainSpeedNum = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (remainSpeedNum < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && isWithdrawEnabled()) {
                            val remain = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - remainSpeedNum
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + remain + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }
                    val selectedBean =
                        withdrawAdapter.data.firstOrNull { bean -> bean.selected }
                    getRequestParams().clear()
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (isAliPayExtractEnabled() == true) {
                            if (selectedBean != null) setWithdrawProgress(getCashWithdrawAmount() + 0.01, 3, selectedBean.id, 1)
                        } else {
                            if (selectedBean != null) setWithdrawProgress(getCashWithdrawAmount(), 3, selectedBean.id, 1)
                        }
                    } else {
                        if (selectedBean != null) setWithdrawProgress(getCashWithdrawAmount(), 3, selectedBean.id, 2)
                    }
                }
            }
            canWithdraw = true
        }
        setOnclickNoRepeat(mViewBind.ivRedBagVideo) {
            //广告 领取
            if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) < getRightAnswerDayLimit()) {
                showWithdrawProgress(22, 1)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", "")) // 红包领取
            }
            SoundManager.playSound(4)
        }
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            //广告 领取
            if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) < getRightAnswerDayLimit()) {
                showWithdrawProgress(22, 2)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_yuanbao
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) >= maxShowCount) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        if (KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0) >= maxShowCount) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        mViewBind.tvVideoRewardTitle.text = StringDecoder.decode("", "")
        mViewBind.tvVideoRewardDesc.text = StringDecoder.decode("", "")
    }

}
