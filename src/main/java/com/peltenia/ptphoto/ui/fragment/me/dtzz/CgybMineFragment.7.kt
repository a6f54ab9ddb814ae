package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.LogUtils
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var lotteryDialog: IngotsLotteryDialog? = null

    private var cachedContinuationDay = 0
    private var cashRatio = 0.0
    private var canWithdraw = false
    private var cardsChanged = false
    private var pendingStatus = 0
    private var extractCount = 0
    private var adEnabled = true
    private var adRewardPending = false
    private var bannerVisible = 1
    private var cachedAmount = 0.0
    private var selectedMoney2 = 0.0
    private val logList = arrayListOf<String>()

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private var timerDisposable: Disposable? = null

    private val configViewModel: Lazy<RequestUserInfoModel> = viewModels()
    private val homeViewModel2: Lazy<RequestHomeViewModel> = viewModels()
    private val loginViewModelLazy: Lazy<RequestLoginViewModel> = viewModels()

    // Item click on the ingots card list
    private fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if (ingotsAdapter?.data?.get(position)?.received == true) {
            return
        }
        cardsChanged = true
        canWithdraw = true
        ingotsAdapter?.data?.forEachIndexed { index, item ->
            item.selected = index == position
            if (item.selected) {
                selectedMoney2 = item.money
                if (!item.received) {
                    ingotsWithdrawBean?.let {
                        showAmount(it.canExtractYuanBaoNum)
                    }
                } else {
                    showReceivedState()
                }
            }
        }
        ingotsAdapter?.notifyDataSetChanged()

        // Clear the selection of withdraw options that were not received yet
        withdrawAdapter.data.forEachIndexed { _, config ->
            if (!config.received) {
                config.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        SoundManager.playSound(4)
        if (KvCache.getInt(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.layoutAd.visibility = View.VISIBLE
            bannerVisible = 1
            placeholderAction()
        } else {
            bannerVisible = 0
            mViewBind.layoutAd.visibility = View.GONE
        }
    }

    private fun showLotteryDialog(bean: LowGiftYuanBaoBean?) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + lotteryDialog)
        lotteryDialog?.dismiss()
        val context = requireContext()
        lotteryDialog = IngotsLotteryDialog(context, bean!!) {
            lotteryDialog?.dismiss()
        }
        if (lotteryDialog?.isShowing == false) {
            lotteryDialog?.show()
        }
        if (lotteryDialog?.isShowing == true) {
            when (bean.type) {
                1 -> getUserInfoModel().reportEvent(10)
                2 -> getUserInfoModel().reportEvent(11)
                3 -> getUserInfoModel().reportEvent(12)
            }
        }
    }

    // Collects the enabled item keys and sends them joined to the home view model
    private fun reportEnabledItems() {
        logList.clear()
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
            logList.add(StringDecoder.decode("", ""))
        }
        if (logList.size > 0) {
            val builder = StringBuilder()
            for (item in logList) {
                if (builder.isNotEmpty()) {
                    builder.append(StringDecoder.decode("", ""))
                }
                builder.append(item)
            }
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + builder)
            getHomeViewModel().reportItems(builder.toString())
            return
        }
    }

    private fun getLoginModel(): RequestLoginViewModel {
        return loginViewModelLazy.value
    }

    private fun getViewPosition(view: View): IntArray {
        val intArray = intArrayOf(0, 0)
        view.getLocationOnScreen(intArray)
        return intArray
    }

}
