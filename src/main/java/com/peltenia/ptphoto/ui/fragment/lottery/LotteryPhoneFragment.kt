/*
 * Runs a nine-cell prize grid where each draw is gated by rewarded ads and view-model requests.
 * Button and cell clicks lead, usually through a two-second loading overlay, to loadAd, whose
 * dismiss callback branches on the ad placement to add draws, spin, or claim coins. LiveData
 * observers in createObserver take the server replies, set prizeIndex and start the spin
 * animation. When the spin ends, a dialog picked by the result's reward type appears, and most of
 * its buttons go back to loadAd(114) with needRefreshPrizeDraw set, so the draw added next is
 * spent at once. Flags such as waitingCoinReward and doubleCoinReward tell later observers which
 * dialog to show.
 */
package com.peltenia.ptphoto.ui.fragment.lottery

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ValueAnimator
import android.os.Bundle
import android.view.View
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.viewModels
import androidx.recyclerview.widget.GridLayoutManager
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.LogUtils
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.ext.isFragmentAlive
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.CoinRewardBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneResultBean
import com.peltenia.ptphoto.data.model.bean.LotteryPhoneStatusBean
import com.peltenia.ptphoto.databinding.FragmentLotteryPhoneBinding
import com.peltenia.ptphoto.ui.adapter.LotteryPhoneAdapter
import com.peltenia.ptphoto.ui.widget.FlipperLotteryPhoneView
import com.peltenia.ptphoto.ui.widget.dialog.DiaryLotteryNumberDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneCoinRewardDoubleDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneDebrisResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneNoRewardberDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhonePrivilegeCardDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneRedPacketDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneRedPacketResultDialog
import com.peltenia.ptphoto.ui.widget.dialog.LotteryPhoneRuleDialog
import com.peltenia.ptphoto.ui.widget.dialog.RewardVideoFailDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import java.util.Calendar
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import me.hgj.jetpackmvvm.ext.nav
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject

class LotteryPhoneFragment : BaseFragment1<RequestWifiViewModel, FragmentLotteryPhoneBinding>() {

    /**
     * The adapter is built on this same list, so isSelect changes made during the spin appear
     * after notifyDataSetChanged; initRecycler fills it with nine placeholder cells.
     */
    private val beanList = ArrayList<LotteryPhoneBean>()
    private var adapter: LotteryPhoneAdapter? = null

    /**
     * Grid cell the spin should stop on. The result observer sets it to a grid index, and
     * startSpin converts it to a ring position before animating. The default 6 has no conversion
     * and lands on cell 6.
     */
    private var prizeIndex = 6
    /**
     * Ad place that is retried from RewardVideoFailDialog; it is set only by onAdFailed.
     */
    private var pendingAdPlacement = 0
    /**
     * Set only in onAdClosed and never cleared in this class, so after one ad close the retry
     * dialog in startPollingTimer no longer appears.
     */
    private var rewardVideoPending = false
    /**
     * Set just before the placement-118 reward request, so the coinNoLimitedRewardData observer
     * shows the doubled dialog once and then clears the flag.
     */
    private var doubleCoinReward = false
    private var showBackButton = false

    private var userCashNum = 0.0
    private var userScore = StringDecoder.decode("", "")
    private var shardNum = 0.0
    private var ruleContent: String? = null
    private var activityTimeRange = ""
    /**
     * Latest draw status. The grid click handler does nothing until the first status arrives.
     */
    private var statusBean: LotteryPhoneStatusBean? = null
    /**
     * Set just before the placement-120 request. handleCoinRewardResult shows the red packet
     * result only while it is true, then clears it.
     */
    private var waitingCoinReward = false
    private var todayPrizeDrawNum = 0
    /**
     * When true, a successful add-draw reply immediately requests a draw result. The spin button
     * clears it, and the result dialogs set it.
     */
    private var needRefreshPrizeDraw = false
    /**
     * Last draw result; the spin-end handler reads its rewardType to choose the follow-up dialog.
     */
    private var resultBean: LotteryPhoneResultBean? = null

    private val userInfoModel: RequestUserInfoModel by viewModels()

    private val homeModel: RequestHomeViewModel by viewModels()
    private fun handleCoinRewardResult(bean: CoinRewardBean?) {
        bean ?: return

        if (waitingCoinReward) {
            waitingCoinReward = false
            showRedPacketResultDialog(
                bean.prizeDrawAmount.toInt().toString(),
                (userScore.toDouble().toInt() + bean.prizeDrawAmount.toInt()).toString()
            )
        }
    }

    /**
     * Converts a ring position into a grid index so the highlight runs around the border of the
     * 3x3 grid: ring 0..7 becomes cells 0,1,2,5,8,7,6,3, and the centre cell 4 is never reached.
     * Ring positions 0 to 2 are already grid indexes, so callers only pass values above 2; any
     * other input returns 0.
     */
    fun mapPrizeIndex(index: Int): Int {
        return when (index) {
            3 -> 5
            4 -> 8
            5 -> 7
            6 -> 6
            7 -> 3
            else -> 0
        }
    }

    /**
     * Shows nothing if there is no config for the placement or its adId is not positive. All
     * follow-up work happens in the callback methods.
     */
    private fun loadAd(placement: Int) {
        val adConfig = AdConfigManager.getInstance().findAdConfig(placement) ?: return
        if (adConfig.adId <= 0) return

        AdHelper.showAdById(activity, adConfig.adPlace, object : AdHelper.AdBannerCallback {
            override fun onAdClosed() {
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                // Records that an ad closed, which suppresses the retry dialog in
                // startPollingTimer.
                rewardVideoPending = true
                val text = TextFormatter.instance.highlightBold(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                ToastLayoutHelper.showRewardToast(null, text!!, 5)
            }

            override fun onEcpmReceived(ecpm: EcpmBean) {
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            override fun onAdClick2() {
                LogUtils.ΟoΟΟo(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }

            override fun onAdDismissed(ecpm: EcpmBean, vibrateClosed: Boolean) {
                if (!isFragmentAlive(YoYoApplication.getInstance().applicationContext)) {
                    return
                }
                // Acts only when the callback's vibrateClosed flag is true and the fragment is
                // still alive. Placement 114 adds one draw, 115 starts the spin, 120 claims the
                // red packet and 118 claims doubled coins. Other placements, such as 100, do
                // nothing.
                if (vibrateClosed) {
                    when (ecpm.adPlacement) {
                        114 -> mViewModel.requestAddLotteryPhoneNum(1)
                        115 -> startSpin()
                        120 -> {
                            waitingCoinReward = true
                            mViewModel.requestCoinLimitedReward(false)
                        }
                        118 -> {
                            doubleCoinReward = true
                            mViewModel.requestCoinNoLimitedReward(true)
                        }
                    }
                }
            }

            override fun onAdFailed(errorMsg: String?) {
                // Only ad place 46 gets a retry prompt; failures on any other place are dropped
                // silently.
                if (adConfig.adPlace == 46) {
                    pendingAdPlacement = adConfig.adPlace
                    startPollingTimer()
                }
            }
        })
    }

    private fun onSpinUpdate(animation: ValueAnimator) {

        // The animated value counts up through whole laps, and modulo 8 gives the ring position;
        // for example, frame value 35 gives ring 3, which is grid cell 5.
        val currentIndex = (animation.animatedValue as Int) % 8

        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + (animation.animatedValue as Int))
        var mappedIndex = currentIndex

        if (mappedIndex > 2) {
            mappedIndex = mapPrizeIndex(mappedIndex)
        }

        val size = beanList.size
        // Exactly one cell is selected per frame; the whole grid is redrawn each time.
        for (i in 0 until size) {
            beanList[i].isSelect = i == mappedIndex
        }

        adapter?.notifyDataSetChanged()
    }

    /**
     * Fills the flipper with 50 views, each combining a random numbered prefix (1 to 50) and a
     * random name. If the context is gone, the names array is null and null names are passed.
     */
    private fun initBarrage() {

        val names = context
            ?.resources
            ?.getStringArray(R.array.user_name_withdraw_barrage)

        val prefix = ArrayList<String>()
        names?.shuffle()

        for (i in 1 until 51) {
            prefix.add(
                StringDecoder.decode("", "") + i + StringDecoder.decode("", "")
            )
        }

        repeat(50) {
            mViewBind.barrageFlipper.addView(
                FlipperLotteryPhoneView(
                    context,
                    prefix.random(),
                    names?.random()
                )
            )
        }

        mViewBind.barrageFlipper.startFlipping()
    }

    /**
     * Despite the name, this fires once, one second after the failure. The retry button reloads
     * pendingAdPlacement.
     */
    private fun startPollingTimer() {
        RxTimer.timer(1000L).subscribe({
            if (!rewardVideoPending) {
                RewardVideoFailDialog(requireContext(), pendingAdPlacement, false,
                    object : RewardVideoFailDialog.Callback2 {
                        override fun onRestoreVideoClick() {
                            loadAd(pendingAdPlacement)
                        }
                        override fun onCloseClick() {}
                    }).show()
            }
        }) {}
    }

    private fun startSpin() {
        // Turns the grid index into its ring position, which is the inverse of mapPrizeIndex;
        // indexes 1, 2 and 6 are equal in both. For example, grid 8 becomes ring 4, and
        // mapPrizeIndex(4) returns 8 at the end.
        when (prizeIndex) {
            3 -> prizeIndex = 7
            5 -> prizeIndex = 3
            7 -> prizeIndex = 5
            8 -> prizeIndex = 4
        }

        // The extra 32 is four full laps of the eight-cell ring, so the last value modulo 8 equals
        // the ring position. For prizeIndex 3, the end value is 35, which is ring 3 and grid cell
        // 5.
        ValueAnimator.ofInt(0, prizeIndex + 32).apply {
            duration = 3500L
            addUpdateListener { onSpinUpdate(it) }
            addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    // Waits one second after the spin stops before showing the reward. Type 3
                    // shows its dialog only after the coin request returns through
                    // coinNoLimitedRewardData.
                    RxTimer.timer(1000L).subscribe({
                        when {
                            resultBean?.rewardType == 1 ->
                                showDebrisResultDialog(resultBean?.rewardNum.toString())
                            resultBean?.rewardType == 2 ->
                                showRedPacketDialog()
                            resultBean?.rewardType == 3 ->
                                mViewModel.requestCoinNoLimitedReward(false)
                            resultBean?.rewardType == 4 ->
                                showNoRewardDialog(1)
                        }
                    }) {}
                }
            })
            start()
        }
    }


    /**
     * Closing it shows the loading overlay for two seconds, then plays ad 114 with
     * needRefreshPrizeDraw set, so the added draw is spent right away.
     */
    fun showDebrisResultDialog(coin: String) {
        LotteryPhoneDebrisResultDialog(
            requireActivity(),
            coin,
            object : LotteryPhoneDebrisResultDialog.OnBackClickListener {
                override fun onBackClick() {
                    showLoading2(true)
                    RxTimer.timer(2000L).subscribe({
                        showLoading2(false)
                        needRefreshPrizeDraw = true
                        loadAd(114)
                    }) {}
                }
            }
        ).show()
    }

    /**
     * Shown from handleCoinRewardResult after ad 120. Its open button follows the same ad-114
     * chain that spends the next draw.
     */
    fun showRedPacketResultDialog(coin: String, currentCoin: String) {
        LotteryPhoneRedPacketResultDialog(
            requireContext(), coin, currentCoin,
            object : LotteryPhoneRedPacketResultDialog.ResultCallback {
                override fun onOpenClick() {
                    showLoading2(true)
                    RxTimer.timer(2000L).subscribe({
                        showLoading2(false)
                        needRefreshPrizeDraw = true
                        loadAd(114)
                    }) {}
                }

                override fun onCloseClick() {}
            }
        ).show()
    }

    /**
     * Opening it plays ad 120; the dismiss callback then sets waitingCoinReward and requests the
     * limited coin reward.
     */
    fun showRedPacketDialog() {
        LotteryPhoneRedPacketDialog(
            requireContext(),
            object : LotteryPhoneRedPacketDialog.Callback2 {
                override fun onOpenReward() {
                    showLoading2(true)
                    RxTimer.timer(2000L).subscribe({
                        showLoading2(false)
                        loadAd(120)
                    }) {}
                }

                override fun onClose() {}
            }
        ).show()
    }

    /**
     * Used for reward type 1 before the spin. "Go" plays ad 115, which starts the spin on dismiss,
     * while closing starts the spin at once.
     */
    fun showPrivilegeCardDialog() {
        LotteryPhonePrivilegeCardDialog(
            requireActivity(),
            object : LotteryPhonePrivilegeCardDialog.PrivilegeCardClickCallback {
                override fun onGoLotteryClick() {
                    showLoading2(true)
                    RxTimer.timer(2000L).subscribe({
                        showLoading2(false)
                        loadAd(115)
                    }) {}
                }

                override fun onCloseClick() {
                    startSpin()
                }
            }
        ).show()
    }

    /**
     * Type 1 follows an empty spin, and its confirm starts the ad-114 chain for the next draw.
     * Type 2 follows a failed add-draw reply, and its confirm does nothing.
     */
    fun showNoRewardDialog(type: Int) {
        LotteryPhoneNoRewardberDialog(
            requireActivity(), type,
            object : LotteryPhoneNoRewardberDialog.ConfirmClickCallback {
                override fun onConfirmClick() {
                    if (type == 1) {
                        showLoading2(true)
                        RxTimer.timer(2000L).subscribe({
                            showLoading2(false)
                            needRefreshPrizeDraw = true
                            loadAd(114)
                        }) {}
                    }
                }
            }
        ).show()
    }

    /**
     * Showing the overlay also starts the rotation animation; hiding it only sets the view to
     * GONE.
     */
    fun showLoading2(show: Boolean) {
        if (show) {
            mViewBind.loadingView.visibility = View.VISIBLE
            ViewAnimations.instance.startRotation(mViewBind.loadingImage)
        } else {
            mViewBind.loadingView.visibility = View.GONE
        }
    }


    /**
     * When needAd is true, receiving plays ad 118, which re-shows this dialog with isDouble true.
     * Otherwise it starts the ad-114 chain for the next draw.
     */
    private fun showCoinRewardDialog(rewardNum: String, currentCoin: String, isDouble: Boolean) {
        LotteryPhoneCoinRewardDoubleDialog(
            requireContext(),
            rewardNum,
            currentCoin,
            isDouble,
            object : LotteryPhoneCoinRewardDoubleDialog.RewardCallback {
                override fun onReceive(needAd: Boolean) {
                    if (needAd) {
                        loadAd(118)
                    } else {
                        showLoading2(true)
                        RxTimer.timer(2000L).subscribe({
                            showLoading2(false)
                            needRefreshPrizeDraw = true
                            loadAd(114)
                        }) {}
                    }
                }

                // Placement 100 has no case in onAdDismissed, so this ad leads to nothing else.
                override fun onClose() {
                    loadAd(100)
                }
            }
        ).show()
    }

    /**
     * Adds the nine cells for a three-column grid. Call this only once: each call appends nine
     * more placeholder beans.
     */
    fun initRecycler() {
        for (i in 0 until 9) {
            beanList.add(LotteryPhoneBean(0, "", 0, false))
        }

        adapter = LotteryPhoneAdapter(
            beanList,
            object : LotteryPhoneAdapter.ClickCallback {
                override fun onClick() {
                    val json = JSONObject()
                    json.put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    json.put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

                    // A remaining draw is spent directly. Otherwise an ad-114 chain adds one and
                    // then spends it, because needRefreshPrizeDraw is true.
                    statusBean?.let {
                        if (it.todayPrizeDrawHaveNum > 0) {
                            mViewModel.requestLotteryPhoneResult()
                        } else {
                            showLoading2(true)
                            RxTimer.timer(2000L).subscribe({
                                showLoading2(false)
                                needRefreshPrizeDraw = true
                                loadAd(114)
                            }) {}
                        }
                    }
                }
            }
        )

        mViewBind.recyclerView.layoutManager = GridLayoutManager(context, 3)
        mViewBind.recyclerView.adapter = adapter
    }

    override fun createObserver() {
        super.createObserver()

        // Keeps the status in fields and in KvCache, then refreshes the shard progress, the
        // address button and the running-lights visibility.
        mViewModel.lotteryPhoneStatusData.observe(viewLifecycleOwner) { status ->
            status ?: return@observe

            statusBean = status
            todayPrizeDrawNum = status.todayPrizeDrawHaveNum

            KvCache.instance.apply {
                putInt(
                    StringDecoder.decode("", ""),
                    status.todayPrizeDrawHaveNum
                )
                putDouble(
                    StringDecoder.decode("", ""),
                    status.shardHaveNum
                )
            }

            adapter?.notifyDataSetChanged()

            // The progress bar takes the truncated shard count, so 7.8 shards show as 7.
            mViewBind.shardProgress.progress = status.shardHaveNum.toInt()
            mViewBind.shardCountText.text =
                StringDecoder.decode("", "") +
                        TextFormatter.instance.formatOneDecimal(status.shardHaveNum) +
                        StringDecoder.decode("", "")

            // The address entry appears only once at least 10 shards are held.
            if (status.shardHaveNum >= 10.0) {
                mViewBind.addressButton.visibility = View.VISIBLE
            } else {
                mViewBind.addressButton.visibility = View.GONE
            }

            if (status.runningLights == 0) {
                mViewBind.runningLights.visibility = View.GONE
            } else {
                mViewBind.runningLights.visibility = View.VISIBLE
            }

            shardNum = status.shardHaveNum
            // Joins the start and end times for the rule dialog.
            activityTimeRange =
                StringDecoder.decode("", "") +
                        status.startTime +
                        "" +
                        status.endTime
        }

        // Sets prizeIndex to the grid cell that shows the reward. Type 1 picks a cell by reward
        // amount and keeps the old index for amounts outside the list, then opens the privilege
        // card dialog instead of spinning. Types 2 to 4 spin at once.
        mViewModel.lotteryPhoneResultData.observe(viewLifecycleOwner) { result ->
            result ?: return@observe

            resultBean = result

            if (result.rewardType == 1) {
                prizeIndex = when (result.rewardNum) {
                    0.1 -> 7
                    0.2 -> 2
                    0.5 -> 6
                    1.0 -> 1
                    else -> prizeIndex
                }
                showPrivilegeCardDialog()
            } else if (result.rewardType == 2) {
                prizeIndex = 5
                startSpin()
            } else if (result.rewardType == 3) {
                prizeIndex = 3
                startSpin()
            } else if (result.rewardType == 4) {
                prizeIndex = 8
                startSpin()
            }

            // Refreshes the status so the remaining draw count shown matches the draw just spent.
            mViewModel.requestLotteryPhoneStatus()
        }

        // On success, a draw result is requested only if needRefreshPrizeDraw was set. On failure,
        // a draw is still spent if one remains and needRefreshPrizeDraw is set; otherwise the
        // no-reward dialog of type 2 appears. In every case the status is refreshed afterwards.
        mViewModel.lotteryPhoneAddedData.observe(viewLifecycleOwner) { success ->
            if (success) {
                if (needRefreshPrizeDraw) {
                    needRefreshPrizeDraw = false
                    mViewModel.requestLotteryPhoneResult()
                }
            } else {
                statusBean?.let { status ->
                    if (needRefreshPrizeDraw) {
                        if (status.todayPrizeDrawHaveNum > 0) {
                            needRefreshPrizeDraw = false
                            mViewModel.requestLotteryPhoneResult()
                        } else {
                            showNoRewardDialog(2)
                        }
                    } else {
                        showNoRewardDialog(2)
                    }
                }
            }

            mViewModel.requestLotteryPhoneStatus()
        }

        userInfoModel.userInfo.observe(viewLifecycleOwner) { info ->
            info?.let {
                userCashNum = it.userHaveCashNum
                // The score comes in as a string and is parsed later when totals are shown; the !!
                // throws if the server sends null.
                userScore = it.userHaveScore1Num!!
            }
        }

        // Keeps only the first rule entry's content. An empty list or null content leaves any
        // earlier rule text in place.
        mViewModel.activityRuleData.observe(viewLifecycleOwner) { bean ->
            val content = bean?.activityRuleConfigVOList
                ?.takeIf { it.isNotEmpty() }
                ?.first()
                ?.ruleContent

            if (content != null) {
                ruleContent = content
            }
        }
        mViewModel.coinLimitedRewardData.observe(this) {
            handleCoinRewardResult(it)
        }

        // Reward type 3 and ad 118 both end here. The total shown is the truncated score plus the
        // truncated amount, and doubleCoinReward decides which dialog version appears.
        mViewModel.coinNoLimitedRewardData.observe(viewLifecycleOwner) { bean ->
            bean ?: return@observe
            if (doubleCoinReward) {
                doubleCoinReward = false
                showCoinRewardDialog(
                    bean.prizeDrawAmount.toInt().toString(),
                    (userScore.toDouble().toInt() + bean.prizeDrawAmount.toInt()).toString(),
                    true
                )
            } else {
                showCoinRewardDialog(
                    bean.prizeDrawAmount.toInt().toString(),
                    (userScore.toDouble().toInt() + bean.prizeDrawAmount.toInt()).toString(),
                    false
                )
            }
        }
    }

    /**
     * The back button is shown only when the argument flag is true.
     */
    override fun initView(savedInstanceState: Bundle?) {
        showBackButton =
            arguments?.getBoolean(StringDecoder.decode("", "")) == true

        if (showBackButton) {
            mViewBind.backButton.visibility = View.VISIBLE
        } else {
            mViewBind.backButton.visibility = View.GONE
        }

        setOnclickNoRepeat(mViewBind.backButton) {
            nav().navigateUp()
        }

        setOnclickNoRepeat(mViewBind.backToTopButton) {
            val json = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                json
            )

            mViewBind.scrollView.scrollY = 0
        }

        setOnclickNoRepeat(mViewBind.addressButton) {
            val json = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                json
            )

            nav().navigate(
                R.id.action_LotteryPhoneFragment_to_LotteryPhoneAddressFragment
            )
        }

        setOnclickNoRepeat(mViewBind.spinButton) {
            val json = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                json
            )

            // needRefreshPrizeDraw is false here, so ad 114 only adds a draw and refreshes the
            // status; the user then taps a cell to spend it.
            showLoading2(true)
            RxTimer.timer(2000L).subscribe({
                showLoading2(false)
                needRefreshPrizeDraw = false
                loadAd(114)
            }) {}
        }

        setOnclickNoRepeat(mViewBind.ruleButton) {
            val json = JSONObject().apply {
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                put(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
            }
            u39fu39fou39f0.ΟΟoΟ0.OοOΟO(
                StringDecoder.decode("", ""),
                json
            )

            // Does nothing until the activity rule has loaded.
            ruleContent?.let {
                LotteryPhoneRuleDialog(
                    requireActivity(),
                    activityTimeRange,
                    it
                ).show()
            }
        }

        // Scrolling between 1 and 100 leaves the button as it was, so it hides only at the top and
        // shows only past 100.
        mViewBind.scrollView.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { _, _, scrollY, _, _ ->
            if (scrollY == 0) {
                mViewBind.backToTopButton.visibility = View.GONE
            } else if (scrollY > 100) {
                mViewBind.backToTopButton.visibility = View.VISIBLE
            }
        })

        // The status request starts before initRecycler, so clicks do nothing until the status
        // observer has filled statusBean.
        mViewModel.requestLotteryPhoneStatus()
        initRecycler()

        // Start the barrage one second after the view is set up
        CoroutineScope(Dispatchers.Main).launch {
            RxTimer.timer(1000L).subscribe({
                initBarrage()
            }) {}
        }

        mViewModel.requestActivityRule("")
    }

    override fun onResume() {
        super.onResume()

        val json = JSONObject().apply {
            put(StringDecoder.decode("", ""),StringDecoder.decode("", ""))
        }
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), json)

        // Only the day of the month is stored and compared. When it differs from the cached value,
        // the day is saved and the daily draw dialog is shown once.
        val today = Calendar.getInstance().get(Calendar.DAY_OF_MONTH)

        KvCache.instance.apply {
            if (getIntWithDefault(StringDecoder.decode("", ""), 0) != today) {
                putInt(
                    StringDecoder.decode("", ""),
                    today
                )
                DiaryLotteryNumberDialog(requireActivity(), object : DiaryLotteryNumberDialog.ClickBackCallback {
                    override fun onGoLottery() {}
                }).show()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
    }
}
