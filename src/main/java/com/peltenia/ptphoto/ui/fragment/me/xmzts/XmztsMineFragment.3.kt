package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.data.model.bean.WithdrawlConditionBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var amount = 0.0

    private var extractCards: ArrayList<ExtractCards>? = null

    private var isAutoRefresh = false
    private var userLevel = 0
    private var agreementText: String? = null

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null

    private var wxLoginDialog: WxLoginDialog? = null

    private var adRewardMoney = 0.0

    private var pendingCount = 0

    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var cardCount = 0

    private var videoReport: VideoReportResponse? = null

    private var selectedMoney2 = 0.0

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private var withdrawBalance = 0.0
    private var userCashNum = 0.0

    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    private var adRewardPending = false
    private var isRefreshing = false

    private var giftCount = 1

    private var selectedIndex = 0

    private val requestMineViewModel: RequestMineViewModel by viewModels()

    private val userInfoModel: RequestUserInfoModel by viewModels()

    private var cardSelected = false

    private var pendingCardMode = false

    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            showLowGiftDialog(bean)
        }
    }

    private fun canExtractYuanBao(): Boolean {
        if (KvCache.getBooleanWithDefault(StringDecoder.tryNativeDecode("", ""), true)) {
            if (ingotsWithdrawBean != null && ingotsWithdrawBean?.canExtractYuanBaoNum!! >= 0.3) {
                return true
            }
        }
        return false
    }

    private fun saveWithdrawCondition(bean: WithdrawlConditionBean?) {
        if (bean != null) {
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.videoNum)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.correctAnswerNum)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.onlineTime)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.afterExtractOnlineTime)
            KvCache.put(StringDecoder.tryNativeDecode("", ""), bean.extractCheckConfigVO.afterExtractCorrectAnswerNum)
        }
    }

    private fun showDoubleRewardDialog(response: AdRewardResponse) {
        adRewardMoney = AppStateHelper.getRewardRate()
        val context = requireContext()
        DoubleRewardDialog(context, adRewardMoney, response.yuanBao, DoubleRewardCallback(response, this)).show()
    }

    private fun onExtractCards(list: List<ExtractCards>?) {
        if (list != null) {
            ingotsWithdrawAdapter?.oΟOoο(list)
            mViewBind.rvIngotsWithdraw.requestLayout()
            val selectedCard = ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
            selectedMoney2 = if (selectedCard != null) selectedCard.money else 0.0
            ingotsWithdrawBean?.let {
                applyWithdrawState(it.canExtractYuanBaoNum)
            }
            if (KvCache.getIntWithDefault(StringDecoder.tryNativeDecode("", ""), 0) == 1) {
                mViewBind.layoutVideoReward.visibility = View.VISIBLE
            } else {
                mViewBind.layoutVideoReward.visibility = View.GONE
            }
        }
    }

    private fun dispatchSafely(block: (Any?) -> Unit, liveData: MutableLiveData<*>, value: Any?) {
        try {
            block(value)
        } catch (e: Exception) {
            // On failure, clear a boolean field of the LiveData's superclass via reflection
            val declaredField = liveData.javaClass.superclass
                .getDeclaredField(StringDecoder.tryNativeDecode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(liveData, false)
        }
    }

    private fun onPendingCount(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.tryNativeDecode("", ""),
            StringDecoder.tryNativeDecode("", "") + count
        )
        pendingCount = count
    }

    private fun animateIntText(from: Int, to: Int, view: TextView) {
        view.clearAnimation()
        val animator = ValueAnimator.ofInt(from, to)
        animator.duration = 1000L
        animator.interpolator = LinearInterpolator()
        animator.addUpdateListener { updateNumberText(view, it) }
        animator.start()
    }

    private fun onVideoRewardResult(result: Boolean?) {
        requestMineViewModel.loadWithdrawData(1)
        userInfoModel.loadUserInfo()
        if (giftCount == 1) {
            adRewardPending = true
            enterCardMode()
        } else if (giftCount == 2 && !pendingCardMode) {
            startGiftCountdown()
        }
    }

    // Stacks ten ingot images at the target view's position, then starts their flight
    private fun playIngotsAnimation(count: Int) {
        mViewBind.flIngotsAnim.removeAllViews()
        val location = IntArray(2)
        mViewBind.ivIngotsTarget.getLocationInWindow(location)
        for (index in 0 until 10) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_ingots)
            imageView.x = location[0].toFloat() - DimensionUtil.dp2px(context, 20.0f)
            imageView.y = location[1].toFloat() - mViewBind.ivIngotsTarget.measuredHeight / 2
            mViewBind.flIngotsAnim.addView(imageView)
        }
        flyIngots(count)
    }

    private fun onCardClick(adapter1: BaseQuickAdapter<*, *>, view: View, i: Int) {
        AppStatsUtil.trackEvent(StringDecoder.tryNativeDecode("", ""))
        val data = ingotsWithdrawAdapter?.data
        data?.get(i)?.let {
            if (it.received) {
                return
            }
        }
        adRewardPending = true
        cardSelected = true
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, o ->
            o.selected = index == i
            if (o.selected) {
                selectedMoney2 = o.money
                if (o.received) {
                    hideRewardIcons()
                } else {
                    val amount = ingotsWithdrawBean?.canExtractYuanBaoNum
                    if (amount != null) {
                        applyWithdrawState(amount)
                    }
                }

            }

        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        withdrawAdapter.data.forEachIndexed { index, o ->
            if (!o.received) {
                o.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.playSound(4)

        if (KvCache.getIntWithDefault(StringDecoder.tryNativeDecode("", ""), 1)==1){
            mViewBind.layoutVideoReward.visibility = View.VISIBLE
            giftCount=1
            enterCardMode()
        }else{
            giftCount=0
            mViewBind.layoutVideoReward.visibility = View.GONE
        }
    }

    private fun onVideoReport(response: VideoReportResponse) {
        val from = userCashNum.toFloat()
        val to = response.userHaveCashNum.toFloat()
        animateFloatText(from, to, mViewBind.tvCashNum)
    }

    private fun onCountdownFinished(time: Long?) {
        if (pendingCardMode) {
            giftCount = 1
            adRewardPending = true
            enterCardMode()
            pendingCardMode = false
        }
    }

    private fun scrollToWithdraw() {
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.layoutWithdraw.top - DimensionUtil.dp2px(context, 50.0f)
        )
    }

    private fun showCardGuide() {
        if (isResumed) {
            mViewBind.layoutGuide.visibility = View.VISIBLE
            val firstItemRef = Ref.ObjectRef<View?>()
            val firstItem = mViewBind.rvIngotsWithdraw.layoutManager?.findViewByPosition(0)
            firstItemRef.element = firstItem
            firstItem?.post { showGuide(firstItemRef, this) }
        }
    }
}
