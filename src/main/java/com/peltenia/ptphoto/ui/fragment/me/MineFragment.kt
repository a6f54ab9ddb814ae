package com.peltenia.ptphoto.ui.fragment.me

import androidx.fragment.app.viewModels
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import kotlin.jvm.internal.Ref

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

/**
 * Gets the request view model instance
 *
 */
private val homeViewModel: RequestMineViewModel by viewModels()

/**
 * Gets the user info request view model instance
 *
 */
private val userInfoModelLazy: RequestUserInfoModel by viewModels()

/**
 * Gets the config view model instance
 *
 */
private val balanceLazy: RequestConfigViewModel by viewModels()

    private var cashAmount: Double = 0.0

    private var cashTipCount: Int = 0
    private var amount = 0.0
    private var cashAmountFlag = true
    private var dailyWithdrawLimit = false
    private val dailyLimit = 10
    private var currentCount = 0
    private var coinCount: Int = 0
    private val missingPermissions = ArrayList<String>()
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private lateinit var mineWithdrawInfo: MineWithdrawBean


    private var extractStatus = 0
    private var hasLoaded = false
    private var isRefreshing = false
    private var cashAmount2 = 0.0


    private var extractCards: ArrayList<ExtractCards>? = null
    private var mineWithdrawRequest: Disposable? = null

private val guideDelegate: RequestHomeViewModel by viewModels()

private val inviteCode: String = StringDecoder.decode("", "")

    private val loginViewModel: RequestLoginViewModel by viewModels()

private var wxLoginDialog: WxLoginDialog? = null
    private var hasRequestedOnResume = false

private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
private var ingotsLotteryDialog: IngotsLotteryDialog? = null
private var videoReportInfo: VideoReportResponse? = null
private var eligible = true

private var actionType: Int = 0

    private var eventCount = 0
    private var mineWithdrawAdapter: MineWithdrawAdapter? = null
    private var adReward: AdRewardResponse? = null
    private var canWithdraw = false
    private var ecpmRankLevel = 0
private var adCount = 0
    private var ingotsCount: Int = 0
    private var ecpmRank = 0
    private var wxNo = StringDecoder.decode("", "")

    private var showWxBinding: Boolean = false


    private val paramMap: MutableMap<String, String> = HashMap()
    private var status = 0
    private var lastMessage: String? = null
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null


    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var cashBalance: Double = 0.0
    private var withdrawAmount: Double = 0.0

    companion object {
 private fun onCountdownTick(w: Ref.BooleanRef,fragment: MineFragment, t: Long) {
 
        if (w.element) {
            AdHelper.showLoading(fragment.requireActivity(), 1)
        }
}
 private fun onRewardChanged(mineFragment: MineFragment, t: Int?) {
 
                // Without an ad config for slot 41 the withdrawal is requested directly
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    mineFragment.requestWithdrawInfo(mineFragment.amount, mineFragment.adCount,mineFragment.ecpmRankLevel,mineFragment.actionType)
                } else {
                    mineFragment.dispatchAction(41, 0)
                }
        }
    }

}
