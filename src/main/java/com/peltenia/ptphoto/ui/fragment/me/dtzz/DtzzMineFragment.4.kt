package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.AliSignBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.databinding.FragmentDtzzMineBinding
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import org.json.JSONObject

class DtzzMineFragment : BaseFragment1<MineViewModel, FragmentDtzzMineBinding>(),
    WithdrawTipsDialog.OnTipsClickListener {

    private var withdrawState = 0
    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    private var selectedExtractIndex = 0
    private var pendingWithdrawAmount = 0.0
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null
    private var pendingWithdrawType = 0
    private var adRewardResponse: AdRewardResponse? = null
    private var mineWithdrawBean: MineWithdrawBean? = null
    private var cashBalance = 0.0
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var hasLoaded = false
    private var currentProgress = 0
    private var ingotsBalance = 0.0
    private var doubleRewardValue = 0.0
    private var pendingWithdrawId = 0
    private var pendingWithdrawCount = 0
    private var totalIncome = 0.0
    private var adScene = 0
    private val logTag = StringDecoder.decode("", "")
    private val mineViewModel: MineViewModel by viewModels()
    private val requestUserInfoModel: RequestUserInfoModel by viewModels()
    private val loginViewModel: RequestLoginViewModel by activityViewModels()
    private var isRewardShowing = false

    /** 请求参数缓存 */
    private val eventParams = mutableMapOf<String, String>()
    private val requestHomeViewModel: RequestHomeViewModel by viewModels()
    private var loginSource: String? = null
    private var isAdPlaying = false
    private var isPageVisible = false

    /** 逐个播放红包飞入动画，计时结束后隐藏并清空红包容器 */
    private fun playRedPacketDrop(rewardCount: Int) {
        try {
            object : CountDownTimer(2525L, 138L) {
                private var childIndex = mViewBind.redPacketContainer.childCount - 1

                override fun onFinish() {
                    val hostActivity = this@DtzzMineFragment.activity
                    if (hostActivity != null && !hostActivity.isFinishing) {
                        mViewBind.redPacketLayer.visibility = View.INVISIBLE
                        mViewBind.redPacketContainer.removeAllViews()
                    }
                }

                override fun onTick(millisUntilFinished: Long) {
                    u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + millisUntilFinished)
                    try {
                        val index = childIndex
                        if (index >= 0) {
                            val view = mViewBind.redPacketContainer?.getChildAt(index) as ImageView
                            dropRedPacket(mViewBind.redPacketContainer, view, mViewBind.redPacketTarget, index, rewardCount)
                            childIndex--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""),
                            StringDecoder.decode("", "") + e.message)
                    }
                }
            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }

    /** 弹出翻倍奖励弹框并上报曝光事件 */
    private fun showDoubleRewardDialog(response: AdRewardResponse) {
        doubleRewardValue = AppStateHelper.nextRewardValue()
        val context = requireContext()
        DoubleRewardDialog(context, doubleRewardValue, response.yuanBao, DoubleRewardCallback(response, this)).show()
        KvCache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        val params = JSONObject()
        params.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        params.put(StringDecoder.decode("", ""), KvCache.getInt(StringDecoder.decode("", ""), 0).toString())
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), params)
    }

    /** 隐藏引导视图并停止其动画 */
    private fun hideGuideViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        mViewBind.guideHand.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.guideHand)
        mViewBind.guideArrow.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.guideArrow)
    }

    /** 开关打开且可提现元宝不少于 0.3 时返回 true */
    private fun canExtractIngots(): Boolean {
        if (KvCache.getBoolean(StringDecoder.decode("", ""), true)) {
            if (ingotsWithdrawBean != null) {
                val amount = ingotsWithdrawBean?.canExtractYuanBaoNum
                if (amount!! >= 0.3) {
                    return true
                }
            }
        }
        return false
    }

    /** 显示奖励提示并播放提示动画 */
    private fun showRewardTips(view: View, showTitle: Boolean) {
        mViewBind.rewardTipsLayout.visibility = View.VISIBLE
        if (!FeatureFlags.isCompactMode()) {
            mViewBind.rewardTipsBg.visibility = View.VISIBLE
        }
        if (FeatureFlags.isCompactMode()) {
            mViewBind.rewardTipsTitle.visibility = View.GONE
            mViewBind.rewardTipsAmount.textSize = 48f
        } else if (showTitle) {
            mViewBind.rewardTipsTitle.visibility = View.VISIBLE
            mViewBind.rewardTipsAmount.textSize = 20f
        } else {
            mViewBind.rewardTipsTitle.visibility = View.GONE
            mViewBind.rewardTipsAmount.textSize = 48f
        }
        view.visibility = View.VISIBLE
        val animation = AnimationUtils.loadAnimation(activity,
            com.tjym.cmsrbfq.R.anim.fragment_home_reward_tips_anim)
        view.startAnimation(animation)
        animation.setAnimationListener(RewardTipsAnimationListener(view, this))
    }

    /** 没有 41 号广告位配置时直接提现，否则先播放广告 */
    private fun onWithdrawAdResult(value: Int?) {
        if (AdConfigManager.getInstance().findAdConfig(41) == null) {
            requestWithdraw(pendingWithdrawAmount, pendingWithdrawId, pendingWithdrawType, pendingWithdrawCount)
        } else {
            playAd(41, 0)
        }
    }

    private fun loadRewardAd(adPlaceId: Int, progress: Int, rewardCoin: Int, isDouble: Boolean, source: Int) {
        val bean = AdConfigManager.getInstance().findAdConfig(adPlaceId)
        if (bean != null && bean.adId > 0) {
            if (FeatureFlags.isCompactMode()) {
                KvCache.putInt(StringDecoder.decode("", ""), 1)
            }
            AdHelper.showRewardAd(activity, bean.adPlace,
                RewardAdListener(isDouble, this, rewardCoin, progress, source, bean, adPlaceId))
        }
    }

    /** 按类型选择广告位：1 用 45 号，3 优先 42 号，没有则用 31 号 */
    private fun playAdForType(type: Int) {
        if (type != 1) {
            if (type == 3) {
                if (AdConfigManager.getInstance().findAdConfig(42) == null) {
                    playAd(31, 0)
                } else {
                    playAd(42, 0)
                }
            }
        } else {
            playAd(45, 0)
        }
    }

    /** 拿到支付宝签名后拉起授权，成功后用授权码登录，失败时上报事件 */
    private fun onAliSignResult(bean: AliSignBean) {
        AlipayAuthHelper.auth(requireActivity(), bean.url, object : AlipayAuthHelper.AuthCallback {
            override fun onResult(success: Boolean, result: PayResult?) {
                if (wxLoginDialog != null) {
                    wxLoginDialog?.dismiss()
                }
                if (!KvCache.getFlag(StringDecoder.decode("", ""))) {
                    loginViewModel.alipayLogin(result?.authCode.toString(), 0)
                }
                refreshLoginState(StringDecoder.decode("", ""))
            }

            override fun onFailure(code: String, message: String) {
                eventParams.clear()
                eventParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (code.contains(StringDecoder.decode("", ""))) {
                    AppStatsUtil.onEvent(StringDecoder.decode("", ""), eventParams)
                } else {
                    AppStatsUtil.onEvent(StringDecoder.decode("", ""), eventParams)
                }
            }
        })
    }
}
