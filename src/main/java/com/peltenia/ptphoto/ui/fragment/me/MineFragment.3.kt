package com.peltenia.ptphoto.ui.fragment.me

import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.viewModels
import androidx.lifecycle.MutableLiveData
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.hjq.shape.view.ShapeTextView
import com.elvetor.yyplat.util.DimensionUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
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
import java.lang.reflect.Field

@Suppress("NAME_SHADOWING")
class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnConfirmListener {

    private var eligible = false
    private var hasLoaded: Boolean = false

    /**
     * 当前的现金金额
     */
    private var cashBalance: Double = 0.0

    private var actionType: Int = 0

    /**
     * 元宝提现card
     */
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    /**
     * 元宝提现数据
     */
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null

    private var extractCardsList: ArrayList<ExtractCards>? = null

    private var cashTipCount = 0
    private var currentCount = 0
    private var cashAmount2 = 0.0

    private var cashAmount = false

    private var adRewardCount = 0

    private var extractStatus = -1
    private var cashBalance2 = 0.0
    private var withdrawAmount = 0.0
    private var selectedCardMoney = 0.0
    private var canWithdraw: Boolean = false
    private var ingotsCardSelected = false
    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    private val userModel: RequestUserInfoModel by viewModels()
    private val mineVm: RequestMineViewModel by viewModels()

    private val balance: Double by lazy(LazyThreadSafetyMode.NONE) { 0.0 }
    private val amount: Double by lazy(LazyThreadSafetyMode.NONE) { 0.0 }
    private val ingotsLotteryLipsIndex: Int by lazy(LazyThreadSafetyMode.NONE) { 0 }
    private var wxLoginDialog: WxLoginDialog? = null
    private var lastMessage: String? = null

    private fun onLowGiftYuanBao(bean: LowGiftYuanBaoBean?) {
        if (bean != null) {
            showLowGiftYuanBao(bean)
        }
    }

    private fun canExtractIngots(): Boolean {
        val z = true
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            if (ingotsWithdrawInfo != null && ingotsWithdrawInfo?.canExtractYuanBaoNum!! >= 0.3) {
                return z
            }
        }
        return false
    }

    private fun onWithdrawCondition(bean: WithdrawlConditionBean?) {
        if (bean != null) {
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.videoNum)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.correctAnswerNum)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.onlineTime)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.afterExtractOnlineTime)
            KvCache.put(StringDecoder.decode("", ""), bean.extractCheckConfigVO.afterExtractCorrectAnswerNum)
        }
    }

    private fun showDoubleRewardDialog(data: AdRewardResponse) {
        cashAmount2 = AppStateHelper.storedAmount()
        DoubleRewardDialog(requireContext(), cashAmount2, data.yuanBao) {
            watchDoubleRewardVideo(data)
        }.show()
    }

    private fun onIngotsCards(list: List<ExtractCards>?) {
        if (list != null) {
            ingotsWithdrawAdapter?.oΟOoο(list)
            mViewBind.rvIngotsWithdraw.requestLayout()
            val selected = ingotsWithdrawAdapter?.data?.firstOrNull { it.selected }
            selectedCardMoney = selected?.money ?: 0.0
            ingotsWithdrawInfo?.let { updateCanExtract(it.canExtractYuanBaoNum) }
            if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 0) == 1) {
                mViewBind.withdrawTipLayout.visibility = View.VISIBLE
            } else {
                mViewBind.withdrawTipLayout.visibility = View.GONE
            }
        }
    }

    private fun <T> invokeObserverSafely(block: (T) -> Unit, liveData: MutableLiveData<T>, value: T) {
        try {
            block(value)
        } catch (e: Exception) {
            // On failure, clear a boolean field of the LiveData's superclass via reflection
            val declaredField: Field = liveData.javaClass.superclass
                .getDeclaredField(StringDecoder.decode("", ""))
            declaredField.isAccessible = true
            declaredField.setBoolean(liveData, false)
        }
    }

    private fun onCurrentCount(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + count)
        currentCount = count
    }

    private fun animateNumber(start: Int, end: Int, textView: TextView) {
        textView.clearAnimation()
        val anim = ValueAnimator.ofInt(start, end).apply {
            duration = 1000L
            interpolator = LinearInterpolator()
            addUpdateListener {
                textView.text = it.animatedValue.toString()
            }
            this.start()
        }
    }

    private fun onRewardFinished(result: Boolean?) {
        mineVm.requestIngotsWithdraw(1)
        userModel.requestUserInfo()
        if (cashTipCount == 1) {
            hasLoaded = true
            loadWithdrawInfo()
        } else if (cashTipCount == 2 && !cashAmount) {
            doWithdraw()
        }
    }

    private fun showIngotsAnimation(times: Int) {
        mViewBind.ingotsAnimContainer.removeAllViews()

        val location = IntArray(2)
        mViewBind.ingotsIcon.getLocationInWindow(location)

        repeat(10) {
            val views = ImageView(context).apply {
                setBackgroundResource(com.tjym.cmsrbfq.R.drawable.home_ingots)
            }

            val startX = location[0].toFloat() - DimensionUtil.dp2px(context, 20.0f)
            val startY = location[1].toFloat() - mViewBind.ingotsIcon.measuredHeight / 2
            views.x = startX
            views.y = startY

            mViewBind.ingotsAnimContainer.addView(views)
        }

        playCoinRain(times)
    }

    private fun onIngotsCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.onEvent(StringDecoder.decode("", ""))
        if (ingotsWithdrawAdapter?.data?.get(position)?.received == true) {
            return
        }
        hasLoaded = true
        ingotsCardSelected = true
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, cards ->
            cards.selected = index == position
            if (cards.selected) {
                selectedCardMoney = cards.money
                if (!cards.received) {
                    ingotsWithdrawInfo?.let { updateCanExtract(it.canExtractYuanBaoNum) }
                } else {
                    showCardReceived()
                }
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        withdrawAdapter.data.forEachIndexed { _, config: ExtractConfig ->
            if (!config.received) {
                config.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        SoundManager.play(4)
        if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            mViewBind.withdrawTipLayout.visibility = View.VISIBLE
            cashTipCount = 1
            loadWithdrawInfo()
        } else {
            cashTipCount = 0
            mViewBind.withdrawTipLayout.visibility = View.GONE
        }
    }

    private fun onVideoReport(response: VideoReportResponse) {
        val start = cashBalance.toFloat()
        val end = response.userHaveCashNum.toFloat()
        val view: ShapeTextView = mViewBind.tvCash
        animateCashText(start, end, view)
    }

    private fun onRewardVideoClosed(time: Long?) {
        if (cashAmount) {
            cashTipCount = 1
            hasLoaded = true
            loadWithdrawInfo()
            cashAmount = false
        }
    }

    private fun scrollToWithdrawSection() {
        mViewBind.scrollView.scrollTo(
            0,
            mViewBind.withdrawSection.top - DimensionUtil.dp2px(context, 50.0f)
        )
    }

    private fun showWithdrawGuide() {
        if (isResumed) {
            mViewBind.withdrawGuide.visibility = View.VISIBLE
            var firstItem: View? = mViewBind.rvIngotsWithdraw.layoutManager?.findViewByPosition(0)
            firstItem?.post {
                val item = firstItem ?: return@post
                mViewBind.withdrawGuide.x = item.x
                mViewBind.withdrawGuide.y = item.y
            }
        }
    }
}
