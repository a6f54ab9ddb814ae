package com.peltenia.ptphoto.ui.fragment.me

import android.graphics.Rect
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.RelativeLayout
import androidx.lifecycle.ViewModelProvider
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.GuideView
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import kotlin.jvm.internal.Ref
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var cashBalance = 0.0
    private var cashAmount2 = 0.0

    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private var ingotsCount = 0
    private var canWithdraw = false
    private var dailyWithdrawLimit = false
    private var eligible = false
    private var actionType = 0
    private var ecpmRank = 0
    private var cashTipCount = 0
    private var extractStatus = 0

    private var cashAmount = false

    private var mineWithdrawInfo: MineWithdrawBean? = null
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    private fun showRewardTips(view: View, isRewardVideo: Boolean) {
        mViewBind.rewardTipsBackground.visibility = View.VISIBLE
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        if (isRewardVideo) {
            mViewBind.rewardTipsExtra.visibility = View.VISIBLE
            mViewBind.rewardTipsText.textSize = 20f
        } else {
            mViewBind.rewardTipsExtra.visibility = View.GONE
            mViewBind.rewardTipsText.textSize = 48f
        }
        view.visibility = View.VISIBLE
        val animation =
            AnimationUtils.loadAnimation(activity, R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(RewardTipsAnimationListener(view, this))
    }

    private val homeViewModel: RequestMineViewModel by lazy {
        ViewModelProvider(this)[RequestMineViewModel::class.java]
    }

    private val loginViewModel: RequestLoginViewModel by lazy {
        ViewModelProvider(this)[RequestLoginViewModel::class.java]
    }

    private fun onIngotsCountChanged(it: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + it)
        ingotsCount = it
        if (dailyWithdrawLimit && !cashAmount) {
            if (cashTipCount == 1) {
                canWithdraw = true
                loadWithdrawInfo()
            } else {
                loadMineData()
            }
        }
    }

    private fun showRewardAd() {
        AdConfigManager.getInstance().findAdConfig(42)?.let {
            AdHelper.showAd(mActivity, it, null)
        }
    }

    private fun showMineAd() {
        AdConfigManager.getInstance().findAdConfig(12)?.let {
            AdHelper.showAd(mActivity, it, null)
        }
    }

    private fun updateWithdrawList(list: MutableList<ExtractConfig>?) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + list)
        if (list != null) {
            withdrawAdapter.oΟOoο(list)
            mViewBind.withdrawListView.requestLayout()
            if (!cashAmount) {
                loadMineData()
            }
        }
    }

    private fun dispatchLowGiftReward(bean: LowGiftYuanBaoBean) {
        if (bean.lowGiftYuanBaoOtherTemplate?.activitySwitch == 1) {
            if (bean.rewardStatus == 0) {
                // 用另一组配置、模板和奖励列表重建 bean，最后一个参数取默认值
                val adBean = LowGiftYuanBaoBean(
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
                showIngotsLotteryDialog(adBean)
            } else {
                onActionSelected(bean.type)
            }
        } else {
            onActionSelected(bean.type)
        }
    }

    companion object {
        @JvmStatic
        fun setCashAmount2(obj: MineFragment, d: Double) {
            obj.cashAmount2 = d
        }

        @JvmStatic
        fun getLotteryEnabled(obj: MineFragment): Boolean {
            return obj.canWithdraw
        }

        @JvmStatic
        private fun onExtractItemClick(
            obj: MineFragment,
            baseQuickAdapter: BaseQuickAdapter<*, *>,
            view: View,
            i: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            val item = obj.withdrawAdapter.data[i]
            val cfg = item
            if (cfg.received) {
                obj.cashBalance = cfg.money
                return
            }
            // only the clicked unclaimed item stays selected
            val data = obj.withdrawAdapter.data
            for (idx in data.indices) {
                val cfgUnit = data[idx]
                if (!cfgUnit.received) {
                    cfgUnit.selected = idx == i
                    if (cfgUnit.selected) {
                        obj.cashBalance = cfgUnit.money
                    }
                }
            }
            obj.withdrawAdapter.notifyDataSetChanged()
            if (obj.ingotsWithdrawAdapter != null) {
                val list = obj.ingotsWithdrawAdapter?.data ?: emptyList()
                for (idx in list.indices) {
                    val cardsUnit = list[idx]
                    if (!cardsUnit.received) {
                        cardsUnit.selected = false
                    }
                }
            }
            obj.ingotsWithdrawAdapter?.notifyDataSetChanged()
            obj.eligible = false
            obj.hideBalanceViews()
            SoundManager.play(4)
            val anInt = KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)
            if (anInt == 1) {
                obj.mViewBind.withdrawTipsLayout.setVisibility(View.VISIBLE)
                obj.canWithdraw = obj.withdrawAdapter.data[i].type == 1
                obj.cashTipCount = 2
                obj.loadMineData()
            } else {
                obj.cashTipCount = 0
                obj.mViewBind.withdrawTipsLayout.setVisibility(View.GONE)
            }
        }

        @JvmStatic
        private fun showGuideForView(view: Ref.ObjectRef<View>, obj: MineFragment) {
            val rect = Rect()
            view.element?.getDrawingRect(rect)
            val locate = IntArray(2)
            view.element!!.getLocationOnScreen(locate)
            rect.left = locate[0]
            rect.top = locate[1]
            rect.right += rect.left
            rect.bottom += rect.top
            val layoutParams = obj.mViewBind.guideTipsView.getLayoutParams() as RelativeLayout.LayoutParams
            layoutParams.setMargins(
                DensityUtil.dp2px(obj.getContext(), 37.0f),
                rect.bottom + DensityUtil.dp2px(obj.getContext(), 20.0f),
                0,
                0
            )
            obj.mViewBind.guideTipsView.setLayoutParams(layoutParams)
            obj.mViewBind.guideView.setTargetView(view.element!!, object : GuideView.GuideListener {
                override fun onDismiss() {
                    KvCache.putBoolean(StringDecoder.decode("", ""), false)
                    obj.mViewBind.guideOverlay.setVisibility(View.GONE)
                }

                override fun finish() {
                }
            }, true)
            obj.mViewBind.guideView.show()
            setOnclickNoRepeat(obj.mViewBind.guideOverlay, onClick = ShowGuideClickListener(obj))
        }
    }

}
