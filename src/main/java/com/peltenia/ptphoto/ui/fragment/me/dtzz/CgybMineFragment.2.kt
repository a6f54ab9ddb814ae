package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.fragment.app.viewModels
import com.chad.library.adapter.base.BaseQuickAdapter
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestMineViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import io.reactivex.disposables.Disposable
import org.json.JSONObject

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var selectedMoney: Double = 0.0
    private var ingotsWithdraw : IngotsWithdrawBean?= null

    private var hasLoaded = false
    private var adRewardResponse: AdRewardResponse? = null

    private var answerCount = 0
    private var adLoaded2 = false
    private var cardsChanged = false
    private var cardList: java.util.ArrayList<ExtractCards>? = null
    private var canWithdraw: Boolean = false
    private var extractStatus: Int = 0
    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var bannerVisible = 0
    private var accountType: String? = null
    private var timerDisposable: Disposable? = null

    private var adEnabled = false
    private var statusFlag = false

    private var loginRetries = 0
    private var lowGiftBean: LowGiftYuanBaoBean? = null

    private lateinit var withdrawAdapter: MineWithdrawAdapter

    private val TAG = StringDecoder.decode("", "")
    private var wxLoginDialog: WxLoginDialog? = null
    private var selectedMoney2 = 0.0
    private val requestUserInfoModel by viewModels<RequestUserInfoModel>()
    private val requestMineViewModel by viewModels<RequestMineViewModel>()
    private val requestHomeViewModel by viewModels<RequestHomeViewModel>()

    private fun initLoginState(type: Int) {
        if (type == 1) {
            getUserInfoModel().aliSignResult().observe(this) { aliSignBean ->
                launchAliSign(this, aliSignBean)
            }
        } else {
            adLoaded2 = true
            hasLoaded = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    // Moves the coin image from its own place to the withdraw icon
    private fun playFlyAnimation(sign: RelativeLayout, coin: ImageView, withdraw: ImageView, type: Int) {
        sign.visibility = View.VISIBLE
        // 动画
        val startLocation = getViewPosition(coin)!!
        val endLocation = getViewPosition(withdraw)!!
        val tX = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""), startLocation[0].toFloat(), endLocation[0].toFloat())
        tX.duration = 1180
        val tY = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""), startLocation[1].toFloat() - 100, endLocation[1].toFloat() - 100)
        tY.duration = 1180
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(tX, tY)
        animatorSet.start()
        animatorSet.addListener(FlyAnimationListener(type, sign, coin))
    }

    private inner class FlyAnimationListener(
        private val type: Int,
        private val sign: RelativeLayout,
        private val coin: ImageView
    ) : Animator.AnimatorListener {
        override fun onAnimationStart(animator: Animator) {
        }

        override fun onAnimationEnd(animator: Animator) {
            SoundManager.playSound(9)
            sign.visibility = View.GONE
            if (type == 1) {
                val animator1 = ObjectAnimator.ofFloat(coin, StringDecoder.decode("", ""),
                    1f, 1.2f, 1f)
                animator1.duration = 500
                animator1.start()
            }
            ingotsWithdraw?.let { showAmount(it.canExtractYuanBaoNum) }
            getHomeViewModel().loadUserYuanbao()
        }

        override fun onAnimationCancel(animator: Animator) {
        }

        override fun onAnimationRepeat(animator: Animator) {
        }
    }

    companion object {
        private fun onWithdrawItemClick(
            fragment: CgybMineFragment,
            adapter: BaseQuickAdapter<*, *>,
            view: View,
            position2: Int
        ) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).id == -999) {
                val jsonObject = JSONObject()
                jsonObject.put(StringDecoder.decode("", ""), KvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", "")))
                jsonObject.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), jsonObject)
                fragment.updateTaskProgress(86, 1)
            } else {
                if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).received) {
                    fragment. selectedMoney = (fragment.withdrawAdapter.data[position2] as ExtractConfig).money
                    return
                }
                for ((index, item) in fragment.withdrawAdapter.data.withIndex()) {
                    val extractConfig = item as ExtractConfig
                    if (!extractConfig.received) {
                        extractConfig.selected = index == position2
                        if (extractConfig.selected) {
                            fragment.selectedMoney = extractConfig.money
                        }
                    }
                }
                fragment.withdrawAdapter.notifyDataSetChanged()
                fragment.ingotsAdapter?.data?.let {
                    for (item in it) {
                        val cards: ExtractCards = item as ExtractCards
                        if (!cards.received) {
                            cards.selected= false
                        }
                    }
                }
                fragment.ingotsAdapter?.notifyDataSetChanged()
                fragment.cardsChanged= false
                fragment.hideIngotsViews()
                SoundManager.playSound(4)
                if (KvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    fragment.mViewBind.withdrawBanner.visibility = View.VISIBLE
                    if ((fragment.withdrawAdapter.data[position2] as ExtractConfig).type == 1) {
                        fragment.canWithdraw = true
                    } else {
                        fragment.canWithdraw = true
                    }
                    fragment.bannerVisible = 2
                    fragment.updateWithdrawView()
                } else {
                    fragment.bannerVisible = 0
                    fragment.mViewBind.withdrawBanner.visibility = View.GONE
                }

            }
        }

        private fun updateYuanbaoText(fragment: CgybMineFragment, videoBean: VideoReportResponse) {
            fragment.animateText(fragment.loginRetries, videoBean.userHaveYuanbao, fragment.mViewBind.tvYuanbao)
            fragment.loginRetries = videoBean.userHaveYuanbao
            fragment.getHomeViewModel().loadUserYuanbao()
        }

        private fun onLowGiftBeanChanged(f: CgybMineFragment, bean: LowGiftYuanBaoBean?) {
            f.lowGiftBean = bean
            if (!(!f.isLoginRequired() && FeatureFlags.isFeatureDisabled13())) return
            if (bean == null) {
                f.showLowGiftType(f.getMineViewModel().getLowGiftType())
                f.ingotsWithdraw?.let { f.showAmount(it.canExtractYuanBaoNum) }
                f.getMineViewModel().refreshLowGift()
            } else {
                val template = bean.lowGiftYuanBaoTemplate
                val isActive = template != null && template.activitySwitch == 1

                if (isActive) {
                    if (bean.rewardStatus == 0) {
                        f.showLotteryResult(bean)
                    } else {
                        if (bean.type == 1) {
                            f.getMineViewModel().refreshLowGift()
                        } else {
                            f.showLowGiftType(bean.type)
                        }
                    }
                } else {
                // 模板关闭或为空 → 根据 type 展示
                    if (bean.type == 1) {
                        f.getMineViewModel().refreshLowGift()
                    } else {
                        f.showLowGiftType(bean.type)
                    }
                }
            }
        }

        fun getWxLoginDialog(fragment: CgybMineFragment): WxLoginDialog? = fragment.wxLoginDialog
        fun getLoginType(fragment: CgybMineFragment): Int = fragment.answerCount
        fun getExtractMoney(fragment: CgybMineFragment): Double = fragment.selectedMoney2
    }
}
