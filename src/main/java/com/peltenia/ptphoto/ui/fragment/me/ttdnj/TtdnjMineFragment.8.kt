package com.peltenia.ptphoto.ui.fragment.me.ttdnj

import android.animation.Animator
import android.animation.ValueAnimator
import android.view.View
import android.view.animation.LinearInterpolator
import android.widget.TextView
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.appViewModel
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.CurrentCashBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentTtdnjMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class TtdnjMineFragment :BaseFragment1<MineViewModel, FragmentTtdnjMineBinding>(),WithdrawTipsDialog.OnBackCallback {

    private var selectedMoney = 0.0
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var latestCount = 0
    private var videoReportResponse: VideoReportResponse? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var currentIndex = 0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var pendingRefresh = false
    private lateinit var withdrawAdapter: MineWithdrawAdapter
    private var wxLoginDialog: WxLoginDialog? = null
    private var cashBalance = 0.0
    private var currentState = 0
    private val fixedText = StringDecoder.decode("", "")
    private var adShown = false
    private val extraParams: MutableMap<String, String> = mutableMapOf()
    private val maxCount: Int

    private fun updateCashHint(currentIngot: Double) {
        val suggestedFetchCash = AppStateHelper.findMinCardMoneyAbove(currentIngot)
        val allSpecialCash = AppStateHelper.findMaxCardMoneyAtMost(currentIngot)
        val lastBounceDate = KvCache.getInt(
            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (suggestedFetchCash > 0 && allSpecialCash == 0.0 && lastBounceDate < maxCount) {
            //从小于最小档位变成了达到第一档门槛
            mViewBind.ivCashHint.visibility = View.VISIBLE
            ViewAnimations.startBounce(mViewBind.ivCashHint)
        } else {
            ViewAnimations.stopAnimation(mViewBind.ivCashHint)
            mViewBind.ivCashHint.visibility = View.GONE
        }
        // else: 已达档位或无档位可提
    }
    //动画 from 到 动画监听 业务逻辑.
    private fun animateCashValue(from: Float, to: Float, tvHongbaoNum: TextView) {
        tvHongbaoNum.clearAnimation() // 停止之前的动画
        val animator = ValueAnimator.ofFloat(from, to).apply {
            this.duration = 1000
            interpolator = LinearInterpolator()
            addUpdateListener { animation ->
                updateAnimatedValue(tvHongbaoNum,animation)
            }
            addListener(object : Animator.AnimatorListener{
                override fun onAnimationStart(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {


                    mViewBind.cashAnimView.visibility = View.GONE
                    mViewBind.cashAnimMask.visibility =  View.GONE
                    appViewModel().currentCash().value =
                        CurrentCashBean(
                            TextFormatter.formatFloor((to.toDouble())).toDouble(),
                            true)
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationRepeat(animation: Animator) {
                }

            })

        }
        animator.start()
    }





    private  fun onCardClick(adapter: BaseQuickAdapter<*, *>, view: View, position: Int) {
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        val currentList = ingotsAdapter?.data
        val isCardReceived = currentList?.get(position)?.received?:false
        if (isCardReceived) return  // 已领取卡片，点击无效
        adShown = true
        // 点击当前项，更新选中状态
        ingotsAdapter?.data?.forEachIndexed { index, item ->
            item.selected = (index == position)
            if( item.selected ) {
                selectedMoney = item.money
                if(!item.received) {
                    ingotsWithdrawBean?.let { applyYuanBaoNum(it.canExtractYuanBaoNum) }
                }else{
                    resetCashSelection()
                }
            }
        }
        ingotsAdapter?.notifyDataSetChanged()

        // 2. 同样处理withdrawAdapter（提现列表）
        withdrawAdapter.data.forEachIndexed { index, item ->
            if (!item.received) {
                item.selected = false
            }
        }
        withdrawAdapter.notifyDataSetChanged()

        SoundManager.play(4)


        val hasWithdrawBtn = KvCache.getInt(StringDecoder.decode("", ""), 1) == 1
        if(hasWithdrawBtn) {
            mViewBind.llExtraPanel.visibility = View.VISIBLE
            showExtraPanel()
        }else{
            mViewBind.llExtraPanel.visibility = View.GONE
        }

    }

    private fun onCountChanged(count: Int) {
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + count)
        latestCount = count
        if (pendingRefresh) {
            refreshPendingCards()
        }
    }

    private fun startAliSign(aliSignBean: AliSignBean) {
        AlipayAuthHelper.auth(requireActivity(), aliSignBean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                loginViewModel.submitAliAuthCode(result?.authCode.toString(),1)
                showToast(StringDecoder.decode("", ""))
            }
            override fun onError(resultCode: String, msg: String) {
                extraParams.clear()
                extraParams[StringDecoder.decode("", "")] =
                    StringDecoder.decode("", "")
                if (resultCode.startsWith(StringDecoder.decode("", ""))) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                }
            }
        })
    }

}
