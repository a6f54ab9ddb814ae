package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.os.Bundle
import android.view.View
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.navigateAction
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class TtdnjMineFragment : BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private var selectedMoney = 0.0
    private var cardPosition = 0
    private var isWithdrawable = false
    private var extractCardList = ArrayList<ExtractCards>()
    private var disposable: Disposable? = null
    private var isWithdrawing = false
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var adReward: AdRewardResponse? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var balance = 0.0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var pageIndex = 0
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var maxMoney = 0.0
    private var currentAmount = 0.0
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var wxLoginDialog: WxLoginDialog? = null
    private var totalAmount = 0.0
    private var extractCount2 = 0
    private var extractCount = 0
    private var adRewardTimes = 0
    var viewCache34: MutableMap<Int, View>? = null
    private val decodedText = StringDecoder.decode("", "")
    private val adRewardTimesLimit: Lazy<*>
    private val extraConfig: Lazy<*>
    private val lazyMinExtractAmount: Lazy<Double>
    private var isReady = false
    private var currentUserId: String? = null
    private val isAlipayMode: Lazy<Boolean>
    private val maxCount: Int

    private fun setupClickListeners() {
        setOnclickNoRepeat(mViewBind.withdrawRecordButton) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_withdrawRecordFragment)
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.settingButton) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            nav().navigateAction(
                com.tjym.cmsrbfq.R.id.action_mainfragment_to_settingFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), currentUserId)
                    putInt(StringDecoder.decode("", ""), pageIndex)
                    putInt(StringDecoder.decode("", ""), extractCount2)
                    putInt(StringDecoder.decode("", ""), extractCount)
                }
            )
            SoundManager.playSound(4)
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        }

        setOnclickNoRepeat(mViewBind.complaintButton, mViewBind.complaintButton2) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            AppStatsUtil.trackEvent(EventKeys.complaintEvent)
            nav().navigateAction(com.tjym.cmsrbfq.R.id.action_mainfragment_to_complaintFragment)
            SoundManager.playSound(4)
        }

        setOnclickNoRepeat(mViewBind.settingEntry1, mViewBind.settingEntry2, mViewBind.settingEntry3) {
            if (!FeatureFlags.isMediaAccessEnabled()) {
                reloadData()
                return@setOnclickNoRepeat
            }
            SoundManager.playSound(4)
            
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

            nav().navigateAction(
                com.tjym.cmsrbfq.R.id.action_mainfragment_to_settingFragment, Bundle().apply {
                    putString(StringDecoder.decode("", ""), currentUserId)
                    putInt(StringDecoder.decode("", ""), pageIndex)
                    putInt(StringDecoder.decode("", ""), extractCount2)
                    putInt(StringDecoder.decode("", ""), extractCount)
                }
            )
        }

        withdrawAdapter.setOnItemClickListener { adapter, view, position ->
            onExtractItemClick(adapter, view, position)
        }

        ingotsAdapter?.setOnItemClickListener { adapter, view, position ->
            onCardClick(adapter, view, position)
        }

        setOnclickNoRepeat(mViewBind.alipayButton, mViewBind.wechatButton, interval = 1000L) {
            SoundManager.playSound(4)
            if (!FeatureFlags.isMediaAccessEnabled()) {
                if (it == mViewBind.alipayButton) {
                    if (AppStateHelper.checkCachedFlag()) {
                        playIngotsAnimation(1)
                    } else {
                        ToastUtils.OΟOΟΟ(com.tjym.cmsrbfq.R.string.not_install_alipay_tips)
                    }
                } else {
                    if (com.blankj.utilcode.util.ou39fu3bfOu39f.OoοOO(StringDecoder.decode("", ""))) {
                        playIngotsAnimation(2)
                    } else {
                        ToastUtils.OΟOΟΟ(com.tjym.cmsrbfq.R.string.not_install_wechat_tips)
                    }
                }
                return@setOnclickNoRepeat
            }
            if (isWithdrawable) {
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat
                if (ingotsWithdrawInfo == null) return@setOnclickNoRepeat
                if (ingotsWithdrawInfo?.yuanBaoTemplate == null) return@setOnclickNoRepeat
                if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                }
                // The first unreceived card must be selected while the low gift activity or its cached flag is on
                if ((lowGiftYuanBao != null && lowGiftYuanBao?.lowGiftYuanBaoTemplate != null && lowGiftYuanBao?.lowGiftYuanBaoTemplate?.activitySwitch == 1 || KvCache.getBoolean(
                        StringDecoder.decode("", "")
                    )) && !ingotsAdapter!!.data.filter { !it.received }.first().selected
                ) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    val index = ingotsAdapter!!.data.indexOf(
                        ingotsAdapter!!.data.filter { !it.received }.first()
                    )
                    if (index != -1) {
                        ingotsAdapter?.apply {
                            for (i in data.withIndex()) {
                                if (!data[i.index].received) {
                                    data[i.index].selected = i.index == index
                                    if (data[i.index].selected) {
                                        balance = data[i.index].money
                                    }
                                }
                            }
                        }
                        ingotsAdapter?.notifyDataSetChanged()
                    }
                    return@setOnclickNoRepeat
                }
                if (ingotsWithdrawInfo?.canExtractYuanBaoNum!! < balance) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), IngotsNotEnoughBalanceCallback(this)).show()
                    AppStatsUtil.trackEvent(EventKeys.withdrawNotEnough)
                } else {
                    val selected = ingotsAdapter?.data?.find { it.selected }
                    if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                        if (isAlipayMode.value) {
                            selected?.let { it1 -> requestWithdraw(balance + 0.01, 7, it1.id, 1) }
                        } else {
                            selected?.let { it1 -> requestWithdraw(balance, 7, it1.id, 1) }
                        }
                    } else {
                        selected?.let { it1 -> requestWithdraw(balance, 7, it1.id, 2) }
                    }
                }
            } else {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                if (TimeUtil.shouldThrottle(1500L)) return@setOnclickNoRepeat
                if (withdrawAdapter.data == null) return@setOnclickNoRepeat
                if (withdrawAdapter.data.isEmpty()) return@setOnclickNoRepeat
                if (maxMoney < lazyMinExtractAmount.value) {
                    WithdrawNotEnoughBalanceDialog(requireContext(), NotEnoughBalanceCallback(this)).show()
                    SoundManager.playSound(10)
                    AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                } else {
                    val selected = withdrawAdapter.data.find { it.selected }
                    extractCardList.clear()
                    if (it.id == com.tjym.cmsrbfq.R.id.tv_alipay_withdraw) {
                        if (isAlipayMode.value) {
                            selected?.let { it1 ->
                                requestWithdraw(
                                    lazyMinExtractAmount.value + 0.01, 3, it1.id, 1
                                )
                            }
                        } else {
                            selected?.let { it1 ->
                                requestWithdraw(
                                    lazyMinExtractAmount.value, 3, it1.id, 1
                                )
                            }
                        }

                    } else {
                        selected?.let { it1 -> requestWithdraw(lazyMinExtractAmount.value, 3, it1.id, 2) }
                    }
                }
            }
            isWithdrawing = true
        }

        setOnclickNoRepeat(mViewBind.adRewardImage) {
            val key = "${TimeUtil.getNowTimeString()}${StringDecoder.decode("", "")}"
            if (KvCache.getIntWithDefault(
                    key, 0
                ) < tabCount) {
                refreshWithParams(22, 1)
                YoYoApplication.instance.setHomePress(HomePress.ad_motivational_video_redbag)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            }
            SoundManager.playSound(4)
        }

        if (KvCache.getIntWithDefault(
                "${TimeUtil.getNowTimeString()}${StringDecoder.decode("", "")}", 0
            ) >= maxCount) {
            mViewBind.adRewardImage.setImageResource(com.tjym.cmsrbfq.R.drawable.ttdnj_icon_mine_recive_disable)
        } else {
            ViewAnimations.startBounce(mViewBind.adRewardImage)
        }

        mViewBind.lowGiftText.text = StringDecoder.decode("", "")
        mViewBind.ingotsText.text =
            StringDecoder.decode("", "")

    }
}
