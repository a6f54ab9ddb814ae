package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.graphics.Rect
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var mineWithdrawBean: MineWithdrawBean? = null

    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var cachedAdLimit = 0
    private var selectedMoney = 0.0
    private var answerProgressCount = 0
    private var adRewardPending = false
    private var adRewardMoney = 0.0
    private var isAutoRefresh = false
    private var lotteryDialog: IngotsLotteryDialog? = null
    private var lowGiftBean: LowGiftYuanBaoBean? = null
    private var cashTaskId = 0
    private var giftCount = 0
    private var userLevel = 0
    private var cardSelected = false
    private var skipRefresh = false

    private val mineViewModelLazy = lazy {
        getFragmentViewModel(com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel::class.java)
    }

    private fun getRequestMineViewModel() = mineViewModelLazy.value as com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel

    private val loginViewModelLazy = lazy {
        getFragmentViewModel(com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel::class.java)
    }

    private fun getRequestLoginViewModel() = loginViewModelLazy.value as com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel

    private fun showRewardTips(tipView: View, showAmount: Boolean) {
        mViewBind.rewardTipsBg.visibility = View.VISIBLE
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        if (showAmount) {
            mViewBind.rewardTipsSubtitle.visibility = View.VISIBLE
            mViewBind.rewardTipsText.textSize = 20f
        } else {
            mViewBind.rewardTipsSubtitle.visibility = View.GONE
            mViewBind.rewardTipsText.textSize = 48f
        }
        tipView.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(
            activity, R.anim.fragment_home_reward_tips_anim
        )
        tipView.startAnimation(animation)
        animation.setAnimationListener(
            RewardTipsAnimationListener(tipView, this)
        )
    }

    private fun showBottomAd() {
        val adConfig = AdConfigManager.getInstance().findAdConfig(42)
        if (adConfig != null) AdHelper.showAd(mActivity, adConfig, null)
    }

    private fun showRewardAd() {
        val adConfig = AdConfigManager.getInstance().findAdConfig(12)
        if (adConfig != null) {
            AdHelper.showAd(mActivity, adConfig, null)
        }
    }

    /** 将引导提示定位到目标视图下方并显示引导 */
    private fun showGuide(targetView: View?, fragment: XmztsMineFragment) {
        val locationRect = Rect()
        targetView?.getDrawingRect(locationRect)
        val location = IntArray(2)
        targetView!!.getLocationOnScreen(location)
        // 将绘制区域平移到屏幕坐标
        locationRect.left = location[0]
        locationRect.top = location[1]
        locationRect.right += locationRect.left
        locationRect.bottom += locationRect.top
        val parent = mViewBind.guideHintView.layoutParams as RelativeLayout.LayoutParams
        parent.setMargins(
            DensityUtil.dp2px(fragment.getContext(), 37F),
            locationRect.bottom + DensityUtil.dp2px(fragment.getContext(), 20F), 0, 0
        )
        mViewBind.guideHintView.layoutParams = parent

        mViewBind.guideView.setTargetView(targetView, object : GuideView.GuideListener {
            override fun finish() {

            }

            override fun onDismiss() {
                KvCache.putBoolean(StringDecoder.decode("", ""), false)
                mViewBind.guideLayout.visibility = View.GONE
            }
        }, true)
        mViewBind.guideView.show()

        setOnclickNoRepeat(mViewBind.guideLayout) {
            mViewBind.guideLayout.visibility = View.GONE
        }
    }

    private fun handleLowGiftReward(bean: LowGiftYuanBaoBean) {
        val committed = bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1
        if (committed) {
            if (bean.rewardStatus == 0) {
                showLotteryDialog(
                    LowGiftYuanBaoBean(
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.lowGiftYuanBaoOtherConfig,
                        bean.lowGiftYuanBaoOtherTemplate,
                        bean.lowGiftYuanBaoOtherRewardList,
                        bean.rewardStatus,
                        bean.type,
                        bean.userRewardStatus
                    )
                )
            } else {
                claimReward(bean.type)
            }
        } else {
            claimReward(bean.type)
        }
    }

    private fun onIngotsChanged(integer: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + integer)
        answerProgressCount = integer

        if (isAutoRefresh && !skipRefresh) {
            if (giftCount == 1) {
                adRewardPending = true
                enterCardMode()
            } else {
                refreshWithdrawView()
            }
        }
    }

    private fun onWithdrawListLoaded(withdrawList: List<ExtractConfig>?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + withdrawList)
        if (withdrawList != null) {
            withdrawAdapter.oΟOoο(withdrawList)
            mViewBind.withdrawRecyclerView.requestLayout()
            if (!skipRefresh) {
                refreshWithdrawView()
            }
        }
    }

    private fun onWithdrawItemClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        if ((withdrawAdapter.data[position] as ExtractConfig).received) {
            selectedMoney = (withdrawAdapter.data[position] as ExtractConfig).money
            return
        }
        for ((index, item) in withdrawAdapter.data.withIndex()) {
            if (!item.received) {
                item.selected = index == position
                if (item.selected) {
                    selectedMoney = item.money
                }
            }
        }
        withdrawAdapter.notifyDataSetChanged()
        ingotsWithdrawAdapter?.data?.forEachIndexed { index, item ->
            if (!item.received) {
                item.selected = false
            }
        }
        ingotsWithdrawAdapter?.notifyDataSetChanged()
        cardSelected = false
        hideRewardIcons()
        SoundManager.play(4)

        when (KvCache.getInt(StringDecoder.decode("", ""), 1)) {
            1 -> {
                mViewBind.lowGiftLayout.visibility = View.VISIBLE
                adRewardPending = (withdrawAdapter.data[position].type == 1)
                giftCount = 2
                refreshWithdrawView()
            }
            else -> {
                giftCount = 0
                mViewBind.lowGiftLayout.visibility = View.GONE
            }
        }
    }
}


private class RewardTipsAnimationListener(
    private val tipView: View,
    private val fragment: XmztsMineFragment
) : Animation.AnimationListener {
    override fun onAnimationRepeat(animation: Animation?) {}
    override fun onAnimationStart(animation: Animation?) {}
    override fun onAnimationEnd(animation: Animation?) {
        tipView.visibility = View.GONE
        fragment.mViewBind.rewardTipsBg.visibility = View.GONE
        fragment.mViewBind.rewardTipsLayout.visibility = View.GONE
    }
}
