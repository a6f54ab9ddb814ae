package com.peltenia.ptphoto.ui.fragment.me

import android.os.Bundle
import com.blankj.utilcode.util.AppUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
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
import com.peltenia.ptphoto.network.FeatureFlags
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

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var cashAmount: Double = 0.0
    private var ingotsCount: Double = 0.0
    private var ingotsTotal: Double = 0.0

    private var adCount: Int = 0

    private var currentCount: Int = 0

    private var alipayBound = false

    private var cashTipCount = 0

    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    private var adRewardInfo: AdRewardResponse? = null

    private var actionType = 0

    private var ecpmRank: Int = 0

    private var ecpmRankLevel: Int = 0

    private var videoReportInfo: VideoReportResponse? = null

    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private var wxLoginDialog: WxLoginDialog? = null

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var extractStatus: Int = 0

    private var isRefreshing: Boolean = false
    private var extractCards: ArrayList<ExtractCards>? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var coinCount: Int = 0
    private var eligible = false


    private val decryptedLabel = StringDecoder.decode("", "")
    private val homeViewModel by lazy {
        getFragmentScopeViewModel(MainViewModel::class.java)
    }
    private val cashBalance: Double by lazy {
        homeViewModel.cashBalance.value ?: getCashLong()
    }

    private var cashBalance2: Double = 0.0
    private val dailyLimit: Int = GlobalVariable.commonMissionInfo.dailyVideoGoldReward
    private val uid: String by lazy {
        (homeViewModel.userInfoModel.value?.uid ?: 0).toString()
    }
    private var dailyWithdrawLimit: Boolean = false

    private val yuanbaoCount: Int
        get() {
            return homeViewModel.coinCount.value
        }
    private val isLoggedIn: Boolean
        get() {
            return homeViewModel.isLoggedIn.value == true
        }


    private fun initClickListeners() {
        // 我的提现
        setOnclickNoRepeat(mViewBind.tvWithdrawRecord, mViewBind.ivWithdrawRecord) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.play(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.tvSetting, mViewBind.ivSetting) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(
                R.id.action_mainfragment_to_settingFragment,
                Bundle().apply {
                    putString(StringDecoder.decode("", ""), uid)
                    putInt(StringDecoder.decode("", ""), extractStatus)
                    putInt(StringDecoder.decode("", ""), yuanbaoCount)
                    putInt(StringDecoder.decode("", ""), ecpmRank)
                })
            SoundManager.play(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        // 反馈与建议
        setOnclickNoRepeat(mViewBind.tvComplaint, mViewBind.ivComplaint) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.FEEDBACK_CLICK)
            nav().navigateAction(R.id.action_mainfragment_to_complaintFragment)
            SoundManager.play(4)
        }

        setOnclickNoRepeat(mViewBind.ivAvatar, mViewBind.tvNickname, mViewBind.tvUserId) {
            if (!FeatureFlags.isMediaAccessEnabled) {
                callShowWxLoginDialog()
            } else {
                SoundManager.play(4)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                nav().navigateAction(
                    R.id.action_mainfragment_to_settingFragment,
                    Bundle().apply {
                        putString(StringDecoder.decode("", ""), uid)
                        putInt(StringDecoder.decode("", ""), extractStatus)
                        putInt(StringDecoder.decode("", ""), yuanbaoCount)
                        putInt(StringDecoder.decode("", ""), ecpmRank)
                    })
            }
        }

        withdrawAdapter.oOοοΟ { adapter, view, position -> onExtractItemClick(adapter, view, position) }
        ingotsWithdrawAdapter?.oOοοΟ { adapter, view, position -> onCardClicked(adapter, view, position) }

        // 微信提现，支付宝提现，点击事件
        setOnclickNoRepeat(mViewBind.tvAlipayWithdraw, mViewBind.tvWechatWithdraw, interval = 1000L) {
            SoundManager.play(4)
            if (!FeatureFlags.isMediaAccessEnabled) {
                if (it == mViewBind.tvAlipayWithdraw) {
                    if (AppStateHelper.isAlipayInstalled())
                        onWxLoginOption(1)
                    else ToastUtils.OΟOΟΟ(R.string.not_install_alipay_tips)
                } else {
                    if (AppUtils.isAppInstalled(StringDecoder.decode("", ""))) {
                        onWxLoginOption(2)
                    } else {
                        ToastUtils.OΟOΟΟ(R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            } else {
                if (isLoggedIn) {
                    if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat
                    if (ingotsWithdrawInfo == null) return@setOnclickNoRepeat
                    if (ingotsWithdrawInfo?.yuanBaoTemplate == null) {
                        return@setOnclickNoRepeat
                    }
                    // 微信提现/支付宝提现
                    if (it.id == R.id.tv_alipay_withdraw) {
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

                    //是否为有提现金额限制的活动
                    val isSpecialIncomeActivity =
                        lowGiftYuanBaoBean?.lowGiftYuanBaoTemplate?.activitySwitch == 1
                    if (isSpecialIncomeActivity || KvCache.contains(StringDecoder.decode("", ""))) {
                        val unreceivedCards =
                            ingotsWithdrawAdapter?.data!!.filter { card -> !card.received }
                        if (!unreceivedCards.first().selected) {
                            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                            val withdrawIndex =
                                ingotsWithdrawAdapter?.data!!.indexOf(unreceivedCards.first())

                            if (withdrawIndex != -1) {
                                ingotsWithdrawAdapter?.data?.forEachIndexed { index, card ->
                                    if (!card.received) {
                                        card.selected = index == withdrawIndex
                                        if (card.selected) setThreshold(card.money)
                                    }
                                }
                                ingotsWithdrawAdapter?.notifyDataSetChanged()
                            }
                            return@setOnclickNoRepeat
                        }
                    }
                    if (ingotsWithdrawInfo?.canExtractYuanBaoNum!! < cashBalance2) {
                        WithdrawNotEnoughBalanceDialog(
                            requireContext()
                        ) {
                            if (it) {
                                nav().navigateAction(R.id.action_mainfragment_to_adDialogFragment, Bundle().apply {
                                    putInt("source", 2)
                                })
                            }
                        }.show()
                        AppStatsUtil.trackEvent(EventKeys.INGOTS_NOT_ENOUGH_SHOW)
                    } else {
                        with(KvCache) {
                            if (getBoolean(StringDecoder.decode("", ""), false)) {
                                val todayExtractedCashyuanbao =
                                    (yuanbaoCount) - getInt(StringDecoder.decode("", ""), 0)
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashyuanbao < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashyuanbao
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            } else {
                                if (currentCount < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - currentCount
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                                if (ecpmRank < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - ecpmRank
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            }
                        }
                        val currentSelectedItem = ingotsWithdrawAdapter?.data?.find { card -> card.selected }
                        if (it.id == R.id.tv_alipay_withdraw) {
                            if (alipayBound) {
                                if (currentSelectedItem != null)
                                    refreshWithdraw(cashBalance2 + 0.01, 7, currentSelectedItem.id, 1)
                            } else if (currentSelectedItem != null)
                                refreshWithdraw(cashBalance2, 7, currentSelectedItem.id, 1)
                        } else if (currentSelectedItem != null)
                            refreshWithdraw(cashBalance2, 7, currentSelectedItem.id, 2)
                    }
                } else {
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    if (TimeUtil.shouldThrottle(1500)) return@setOnclickNoRepeat
                    if (withdrawAdapter.data == null) return@setOnclickNoRepeat
                    if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                    if (ingotsCount < ingotsTotal) {
                        WithdrawNotEnoughBalanceDialog(
                            requireContext()
                        ) {
                            if (it) {
                                if (eligible) {
                                    onOptionClick(20)
                                } else {
                                    onOptionClick(21)
                                }
                            }
                        }.show()
                        SoundManager.play(10)
                        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                    } else {
                        with(KvCache) {
                            if (getBoolean(StringDecoder.decode("", ""), false)) {
                                val todayExtractedCashyuanbao =
                                    yuanbaoCount - getInt(StringDecoder.decode("", ""), 0)
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashyuanbao < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashyuanbao
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            } else {
                                if (currentCount < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - currentCount
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                                if (ecpmRank < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i = getInt(StringDecoder.decode("", ""), 0) - ecpmRank
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}")
                                    return@setOnclickNoRepeat
                                }
                                val todayExtractedCashmin =
                                    getInt(StringDecoder.decode("", ""), 0) / 60
                                if (todayExtractedCashmin < getInt(StringDecoder.decode("", ""), 0) && lotteryEnabled) {
                                    val i =
                                        getInt(StringDecoder.decode("", ""), 0) - todayExtractedCashmin
                                    ToastUtils.ΟΟoΟO("${StringDecoder.decode("", "")}${i}${StringDecoder.decode("", "")}")
                                    return@setOnclickNoRepeat
                                }
                            }
                        }
                        val currentSelectedCard =
                            withdrawAdapter.data.find { config -> config.selected }
                        paramMap.clear()
                        if (it.id == R.id.tv_alipay_withdraw) {
                            if (alipayBound) {
                                if (currentSelectedCard != null)
                                    refreshWithdraw(ingotsTotal + 0.01, 3, currentSelectedCard.id, 1)
                            } else if (currentSelectedCard != null)
                                refreshWithdraw(ingotsTotal, 3, currentSelectedCard.id, 1)
                        } else if (currentSelectedCard != null)
                            refreshWithdraw(ingotsTotal, 3, currentSelectedCard.id, 2)
                    }
                }
            }
            updateRewardIconsFor(true)
        }
        // 看视频领红包
        setOnclickNoRepeat(mViewBind.ivRedbagVideo) {
            if (KvCache.getInt(
                    TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                    0
                ) < dailyRewardLimit()
            ) {
                showRewardVideo(22, 1)
                YoYoApplication.instance().homePress = HomePress.ad_motivational_video_redbag
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.play(4)
        }

        // 看视频领元宝
        setOnclickNoRepeat(mViewBind.ivYuanbaoVideo) {
            if (KvCache.getInt(
                    TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                    0
                ) < dailyRewardLimit()
            ) {
                showRewardVideo(22, 2)
                YoYoApplication.instance().homePress =
                    HomePress.ad_motivational_video_yuanbao
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.play(4)
        }
        if (KvCache.getInt(
                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                0
            ) >= dailyLimit
        ) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        if (KvCache.getInt(
                TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
                0
            ) >= dailyLimit
        ) {
            mViewBind.ivYuanbaoVideo.setImageResource(R.drawable.icon_mine_recive_disable)
        }

        mViewBind.tvVideoRewardTitle.text = StringDecoder.decode("", "")
        mViewBind.tvVideoRewardDesc.text = StringDecoder.decode("", "")
    }
}
