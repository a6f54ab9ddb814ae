package com.peltenia.ptphoto.ui.fragment.me.xmzts

import androidx.fragment.app.viewModels
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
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

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {
    private val homeViewModelLazy: Lazy<RequestHomeViewModel> = viewModels()

    private val loginViewModelLazy: Lazy<RequestLoginViewModel> = viewModels()

    private val loginViewModel: Lazy<RequestMineViewModel> = viewModels()

    private val keyText = StringDecoder.decode("", "")

    private var invitedCount: Int = 0

    private var agreementText: String? = null

    private var giftCount: Int = 0

    private val selectedTags = 10

    private var countdownDisposable: Disposable? = null

    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var userId = StringDecoder.decode("", "")

    private var balance = 0.0

    private var rewardCount: Int = 0

    private val wxParamsMap: MutableMap<String, String> = HashMap()

    private var amount: Double = 0.0

    private var coinCount: Int = 0

    private var selectedMoney = 0.0

    private var isListUpdated = true

    private var ingotsSwitch = false

    private var wxLoginDialog: WxLoginDialog? = null

    private var pendingCount: Int = 0

    private var extractCards: ArrayList<ExtractCards>? = null

    private var cashTaskId: Int = 0

    private var isAutoRefresh = true

    private var mineWithdrawBean: MineWithdrawBean? = null

    private var videoReport: VideoReportResponse? = null

    private var withdrawAdapter: MineWithdrawAdapter? = null

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private val mineViewModelLazy: Lazy<RequestUserInfoModel> = viewModels()

    private val pendingIds = ArrayList<String>()

    private var lotteryDialog: IngotsLotteryDialog? = null

    private var answerProgressCount: Int = 0

    private var cashOutPending = false

    private val configViewModelLazy: Lazy<RequestConfigViewModel> = viewModels()

    private val configViewModel: RequestConfigViewModel
        get() = configViewModelLazy.value

    private var userLevel: Int = 0

    private var adRewardPending = false

    private var aliPayTipPending = false

    private var selectedMoney2 = 0.0

    private var adCountdown: Int = 0

    private var adRewardMoney = 0.0

    private var extractPosition: Int = 0

    private var cachedAdLimit: Int = 0

    private var isNotified = false

    private var isRequesting = false

    private var adRewardResponse: AdRewardResponse? = null

    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    companion object {
        // Shows the ad for slot 41 if one is configured, otherwise loads the withdraw result directly.
        private fun onBalanceChanged(mineFragment: XmztsMineFragment, bonusAmount: Int?) {
            if (AdConfigManager.getInstance().findAdConfig(41) != null) {
                mineFragment.requestPage(41, 0)
            } else {
                mineFragment.loadWithdrawResult(
                    mineFragment.amount,
                    mineFragment.coinCount,
                    mineFragment.extractPosition,
                    mineFragment.cashTaskId
                )
            }
        }

        private fun onCountdownTick(hasStarted: Ref.BooleanRef, mineFragment: XmztsMineFragment, tick: Long?) {
            if (hasStarted.element) {
                AdHelper.showLoading(
                    mineFragment.requireActivity(), 1
                )
            }
        }
    }

}
