package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import androidx.core.view.isVisible
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var withdrawEnabled = false

    private var cashBalance: Double = 0.0

    private val userInfoModel: RequestUserInfoModel by lazy {
        activityViewModels<RequestUserInfoModel>().value
    }
    private val loginViewModel: RequestLoginViewModel by lazy {
        activityViewModels<RequestLoginViewModel>().value
    }
    private var actionType = 0
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var balance = 0.0
    private var aliPayExtractEnabled = false
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var currentMoney = 0.0
    private var balance2 = 0.0
    private var needWxLogin = false
    private var canWithdraw = false
    private var cashCount = 0
    private var adPlaceIndex = 0
    private var extraCount = 0
    private var lowGiftYuanBao: LowGiftYuanBaoBean? = null
    private var lotteryDialog: IngotsLotteryDialog? = null
    private val logTag = StringDecoder.decode("", "")
    private val maxShowCount: Int

    private fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()
        val activity = requireContext()
        lotteryDialog = IngotsLotteryDialog(activity, bean!!, LotteryCallback(bean, this))
        if (lotteryDialog?.isShowing == false) {
            lotteryDialog?.show()
        }
        val isShowing = lotteryDialog
        if (isShowing != null && isShowing.isShowing) {
            if (bean.type == 1) {
                userInfoModel.addAliAccount(10)
            } else if (bean.type == 2) {
                userInfoModel.addAliAccount(11)
            } else if (bean.type == 3) {
                userInfoModel.addAliAccount(12)
            }
        }
    }

    private fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (ingotsWithdrawAdapter?.data?.get(position)?.received == true) return
        canWithdraw = true
        withdrawEnabled = true
        ingotsWithdrawAdapter?.let {
            for (i in it.data.indices) {
                it.data[i].selected = i == position
                if (it.data[i].selected) {
                    this.cashBalance = it.data[i].money
                    if (!it.data[i].received) {
                        ingotsWithdrawBean?.let { it1 -> updateCashAmount(it1.canExtractYuanBaoNum) }
                    } else {
                        hideRewardViews()
                    }
                }
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        for (item in withdrawAdapter.data) {
            if (!item.received) item.selected = false
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.playSound(4)
        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.lotteryEntry.visibility = View.VISIBLE
            actionType = 1
            updateWithdrawInfo()
        } else {
            actionType = 0
            mViewBind.lotteryEntry.visibility = View.GONE
        }
    }

    private fun refreshTicketView(fix: Double) {
        val minFix = AppStateHelper.findMinCardMoneyAbove(fix)
        val getTime = KvCache.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (minFix > 0.0 && AppStateHelper.findMaxCardMoneyAtMost(fix) == 0.0 && getTime < maxShowCount) {
            // The pulse only shows while the reward view is visible
            if (mViewBind.rewardView.isVisible) {
                mViewBind.pulseImage.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.pulseImage)
            }
        } else {
            ViewAnimations.stopAnimation(mViewBind.pulseImage)
            mViewBind.pulseImage.visibility = View.GONE
        }
        RxTimer.interval(1000L).subscribe({ onTimerTick(this, it) }, { swallowError(it) })
    }

}
