package com.peltenia.ptphoto.ui.fragment.me.xmzts

import androidx.core.os.bundleOf
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.ou39fu3bfOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AlipayHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.login.LoginManager
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var tabIndex = 0.0
    private var extractCards: ArrayList<ExtractCards>? = null
    private var userLevel = 0
    private var withdrawBean: IngotsWithdrawBean? = null
    private var withdrawLimit = 0
    private var adRewardResponse: AdRewardResponse? = null
    private var currentCash = 0
    private var wxLoginDialog: WxLoginDialog? = null
    private var extractConfigs = ArrayList<ExtractConfig>()
    private var extractMoney = 0.0
    private var coinCount = 0
    private var answerCount = 0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var signInDays = 0
    private var videoReportResponse: VideoReportResponse? = null
    private var ingotsBalance = 0.0
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var watchVideoTimes = 0
    private var rewardAmount = 0.0
    private var cardMode = false
    private var redbagTimes = 0
    private var withdrawClicked = false
    private var limitEnabled = false
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var withdrawTimes = 0
    private var currentTab = 0
    private var pageIndex = 0
    private val pageName = StringDecoder.decode("", "")
    private var isAdRewardPendingOf = false
    private val dailyRewardLimit: Int

    // 设置点击事件
    private fun setupClickListeners() {
        // 记录列表
        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecord) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        // 设置
        setOnclickNoRepeat(mViewBind.tvSetting, mViewBind.ivSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                bundleOf(
                    StringDecoder.decode("", "") to pageName,
                    StringDecoder.decode("", "") to coinCount,
                    StringDecoder.decode("", "") to userLevel,
                    StringDecoder.decode("", "") to currentCash
                )
            )
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }
        // 投诉
        setOnclickNoRepeat(mViewBind.tvComplaint, mViewBind.ivComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.MINE_COMPLAINT)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }
        // 点击头像，未登录时先登录
        setOnclickNoRepeat(mViewBind.ivAvatar, mViewBind.tvNickname, mViewBind.tvUserId) {
            if (!LoginManager.isLogin()) {
                triggerWxLogin()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                bundleOf(
                    StringDecoder.decode("", "") to pageName,
                    StringDecoder.decode("", "") to coinCount,
                    StringDecoder.decode("", "") to userLevel,
                    StringDecoder.decode("", "") to currentCash
                )
            )
        }
        // 提现列表
        withdrawAdapter.oOοοΟ { adapter, view, position ->
            onWithdrawItemClick(adapter, view, position)
        }
        ingotsWithdrawAdapter?.oOοοΟ { adapter, view, position ->
            onCardClick(adapter, view, position)
        }
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.playSound(4)
            if (!LoginManager.isLogin()) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AlipayHelper.isAlipayInstalled()) {
                        triggerStep(1)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                    }
                } else {
                    if (ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        triggerStep(2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            if (cardMode) {
                // 元宝卡片提现
                if (TimeUtil.shouldThrottle(1500L)) {
                    return@setOnclickNoRepeat
                }
                if (withdrawBean == null || withdrawBean?.yuanBaoTemplate == null) {
                    return@setOnclickNoRepeat
                }
                if (it.id == R.id.tv_alipay_withdraw) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }

                // 活动开启或开关打开时，须先选中最后一张未领取的卡片
                val lowGiftYuanBaoTemplate = lowGiftBean?.lowGiftYuanBaoTemplate
                if ((lowGiftBean != null && lowGiftYuanBaoTemplate != null && lowGiftYuanBaoTemplate.activitySwitch == 1)
                    || KvCache.getBoolean(StringDecoder.decode("", ""))
                ) {
                    val mList = ingotsWithdrawAdapter?.data!!.filter { k ->
                        (k as ExtractCards).received == false
                    }
                    if (!(mList.last() as ExtractCards).selected) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        val pos = ingotsWithdrawAdapter!!.data.indexOf(mList.last())
                        if (pos != -1) {
                            ingotsWithdrawAdapter?.data?.forEachIndexed { index, small ->
                                if (!(small as ExtractCards).received) {
                                    small.selected = index == pos
                                    if (small.selected) {
                                        refreshCash(small.money)
                                    }
                                }
                            }
                            ingotsWithdrawAdapter?.notifyDataSetChanged()
                        }
                        return@setOnclickNoRepeat
                    }
                }
                var canExtractNum: Double = withdrawBean?.canExtractYuanBaoNum!!.toDouble()
                if (canExtractNum < rewardAmount) {
                    // 余额不足弹窗
                    WithdrawNotEnoughBalanceDialog(requireContext(), object : WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
                        override fun onGoAnswer() {
                            triggerStep(0)
                        }
                    }).show()
                    AppStatsUtil.trackEvent(EventKeys.INGOTS_NOT_ENOUGH_BALANCE)
                } else {
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val coinTotal = userLevel - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val yuanbaoToBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        val balanceTotal = yuanbaoToBalance

                        val coinLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (coinTotal < coinLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (coinLimit - coinTotal) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (balanceTotal < balanceLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (balanceLimit - balanceTotal) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        if (withdrawLimit < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - withdrawLimit) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }

                        if (currentCash < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - currentCash) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceFromYuanBao = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (balanceFromYuanBao < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - balanceFromYuanBao) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }

                    // 通过所有检查后，取选中的提现卡片
                    val card = ingotsWithdrawAdapter?.data?.firstOrNull {
                        (it as ExtractCards).selected
                    } as? ExtractCards
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (isAdRewardPendingOf) {
                            if (card != null) requestWithdraw(rewardAmount + 0.01, 7, card.id, 1)
                        } else {
                            if (card != null) requestWithdraw(rewardAmount, 7, card.id, 1)
                        }
                    } else {
                        if (card != null) requestWithdraw(rewardAmount, 7, card.id, 2)
                    }
                }
            } else {
                // 普通提现
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500L)) {
                    return@setOnclickNoRepeat
                }
                if (withdrawAdapter.data == null) {
                    return@setOnclickNoRepeat
                }
                if (withdrawAdapter.data.isEmpty()) {
                    return@setOnclickNoRepeat
                }
                if (extractMoney < tabIndex) {
                    // 余额不足弹窗
                    WithdrawNotEnoughBalanceDialog(requireContext(), object : WithdrawNotEnoughBalanceDialog.NotEnoughBalanceCallback {
                        override fun onGoAnswer() {
                            triggerStep(0)
                        }
                    }).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    if (KvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
                        val coinTotal = userLevel - KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        val yuanbaoToBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        val balanceTotal = yuanbaoToBalance

                        val coinLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (coinTotal < coinLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (coinLimit - coinTotal) + "")
                            return@setOnclickNoRepeat
                        }

                        val balanceLimit = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0)
                        if (balanceTotal < balanceLimit && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (balanceLimit - balanceTotal) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    } else {
                        if (withdrawLimit < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - withdrawLimit) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                        if (currentCash < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - currentCash) + "")
                            return@setOnclickNoRepeat
                        }
                        val kvBalance = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) / 60
                        if (kvBalance < KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) && limitEnabled) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", "") + (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) - kvBalance) + StringDecoder.decode("", ""))
                            return@setOnclickNoRepeat
                        }
                    }

                    // 通过所有检查后，取选中的提现配置
                    val card = withdrawAdapter.data.firstOrNull { (it as ExtractConfig).selected
                    } as? ExtractConfig
                    extractConfigs.clear()
                    if (it.id == R.id.tv_alipay_withdraw) {
                        if (isAdRewardPendingOf) {
                            if (card != null) requestWithdraw(
                                tabIndex + 0.01,
                                3,
                                card.id,
                                1
                            )
                        } else if (card != null) {
                            requestWithdraw(tabIndex, 3, card.id, 1)
                        }
                    } else {
                        if (card != null) {
                            requestWithdraw(tabIndex, 3, card.id, 2)
                        }
                    }
                }
            }
            withdrawClicked = true
        }

        // 激励视频领红包
        setOnclickNoRepeat(mViewBind.ivRedbagVideo) {
            val todayDate = TimeUtil.getNowTimeString()
            if ((KvCache.getIntWithDefault(todayDate + StringDecoder.decode("", ""), 0)) < pageSize) {
                requestPage(22, 1)
                (YoYoApplication.instance).setHomePress(HomePress.ad_motivational_video_redbag)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        // 激励视频领元宝
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            val todayDate = TimeUtil.getNowTimeString()
            if ((KvCache.getIntWithDefault(todayDate + StringDecoder.decode("", ""), 0)) < pageSize) {
                requestPage(22, 2)
                (YoYoApplication.instance).setHomePress(HomePress.ad_motivational_video_yuanbao)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }
        val timenow = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (timenow >= dailyRewardLimit) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        val timenow1 = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (timenow1 >= dailyRewardLimit) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }
        mViewBind.tvRedbagVideoDesc.text = StringDecoder.decode("", "")
        mViewBind.tvYuanbaoVideoDesc.text = StringDecoder.decode("", "")
    }

}
