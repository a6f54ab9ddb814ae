package com.peltenia.ptphoto.ui.fragment.me.dtzz

import android.view.View
import android.widget.ImageView
import androidx.fragment.app.viewModels
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.Logger
import com.blankj.utilcode.util.ToastUtils
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.AdRewardResponse
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentCgybMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.DoubleRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel
import org.json.JSONObject

class CgybMineFragment : BaseFragment1<MineViewModel, FragmentCgybMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {


    private val fragmentTag = StringDecoder.decode("", "")
    private val userInfoModel by viewModels<RequestUserInfoModel>()
    private val loginModel by viewModels<RequestLoginViewModel>()
    private val configViewModel by viewModels<RequestConfigViewModel>()

    private var hasLoaded = false

    private var ingotsAdapter: MineIngotsWithdrawAdapter? = null
    private var withdrawAdapter: MineWithdrawAdapter? = null

    private var animatedCash = 0.0
    private var adCount = 0
    private var pendingAmount = 0
    private var extractCount = 0
    private var cachedCashLevel = 0
    private var loginRetries = 0
    private var cardList: ArrayList<ExtractCards>? = null
    private var adRewardFlag = false
    private var cashRatio = 0.0
    private var rewardAmount = 0.0
    private var adLoaded2 = false
    private var withdrawPending = false
    private var mineWithdraw: MineWithdrawBean? = null

    private val loginParams = mutableMapOf<String, String>()

    private fun handleWithdraw(
        amount: Double, count: Int, pending: Int, type: Int
    ) {
        animatedCash = amount; adCount = count
        pendingAmount = pending; extractCount = type

        if (type == 1) {
            if (!KvCache.instance.getBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            ) {
                if (!AppStateHelper.instance.checkCachedFlag()) {
                    loginParams.clear()
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), StringDecoder.decode("", "")
                    )
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode(
                            "",
                            ""
                        ), loginParams
                    )
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.showShort(StringDecoder.decode("", ""))
                    loginParams.clear()
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), YoYoApplication.getInstance().rtaType.toString()
                    )
                    loginParams.put(
                        StringDecoder.decode(
                            "",
                            ""
                        ), if (count == 3) StringDecoder.decode(
                            "",
                            ""
                        ) else StringDecoder.decode("", "")
                    )
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode(
                            "",
                            ""
                        ), loginParams
                    )
                    userInfoModel.getAliSignLiveData()
                        .observe(this@CgybMineFragment) { bean ->
                            onAliSignResult(this@CgybMineFragment, bean)
                        }
                }
            } else {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    startWithdrawRequest(amount, count, pending, type)
                } else {
                    updateTaskProgress(41, 0)
                }
            }
        } else {
            if (KvCache.instance.getBoolean(
                    StringDecoder.decode(
                        "",
                        ""
                    )
                )
            ) {
                //重新拉起激励视频之前判断是否有激励视频
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    //无激励视频,直接请求提现
                    startWithdrawRequest(amount, count, pending, type)
                } else {
                    //有激励视频
                    updateTaskProgress(41, 0)
                }
            } else {
                ToastUtils.showShort(StringDecoder.decode("", ""))
                adLoaded2 = true
                hasLoaded = true
                WechatLogin.instance.loginWithWechat(requireActivity())
            }
        }
    }

    private var adEnabled = false

    private var currentStep = 0

    companion object {
        private fun onWithdrawInfoLoaded(
            fragment: CgybMineFragment, bean: MineWithdrawBean
        ) {
            fragment.mineWithdraw = bean
            if (bean.aliPayExtractSwitch) {
                if (bean.lowGiftYuanBaoActivitySwitch == 1) {
                    if (FeatureFlags.isMediaAccessEnabled()) {
                        val kv = KvCache.instance
                        if (kv.getBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        ) {
                            fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.VISIBLE
                            AppStatsUtil.trackEvent(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        } else {
                            fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.GONE
                        }

                        if (kv.getBoolean(
                                StringDecoder.decode(
                                    "",
                                    ""
                                )
                            )
                        ) {
                            fragment.mViewBind.layoutLowGift.visibility = android.view.View.VISIBLE
                        } else {
                            fragment.mViewBind.layoutLowGift.visibility = android.view.View.GONE
                        }
                    }
                    fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    fragment.adRewardFlag = false
                } else {
                    fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.VISIBLE
                    AppStatsUtil.trackEvent(
                        StringDecoder.decode(
                            "",
                            ""
                        )
                    )
                    if (bean.todayAliPayStatus) {
                        fragment.adRewardFlag = false
                        fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    } else {
                        fragment.adRewardFlag = true
                        fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                    }
                }
            } else {
                fragment.mViewBind.layoutAlipayWithdraw.visibility = android.view.View.GONE
                fragment.mViewBind.layoutAlipayTips.visibility = android.view.View.GONE
                fragment.adRewardFlag = false
            }
        }

        private fun onCashLevelChanged(fragment: CgybMineFragment, level: Int) {
            Logger.info(
                StringDecoder.decode("", ""),
                StringDecoder.decode("", "") + level
            )
            fragment.cachedCashLevel = level
            val kv = KvCache.instance
            kv.putInt(
                StringDecoder.decode(
                    "",
                    ""
                ), level
            )
        }
    }

    fun showRewardAdDefault(amount: Int, adCount: Int, pending: Int, type: Boolean) {
        showRewardAd(amount, adCount, pending, type, 0)
    }

    private fun showDoubleReward(response: AdRewardResponse) {
        cashRatio = AppStateHelper.instance.getStoredAmount()
        DoubleRewardDialog(requireContext(), cashRatio, response.yuanBao, object : DoubleRewardDialog.OnDualRewardListener {
            override fun onReceive() {
                startWithdrawRequest(response.yuanBao.toDouble(), 1, 0, 1)
            }

            override fun onFinish() {
                startWithdrawRequest(response.yuanBao.toDouble(), 1, 0, 1)
            }
        }).show()
        KvCache.instance.putString(
            StringDecoder.decode(
                "",
                ""
            ), StringDecoder.decode("", "")
        )
        val tdParams = JSONObject()
        tdParams.put(
            StringDecoder.decode(
                "",
                ""), StringDecoder.decode("", ""))
        tdParams.put(StringDecoder.decode("", ""), KvCache.instance.getIntWithDefault(
            StringDecoder.decode(
                "",
                ""
            ), 0).toString())
        u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), tdParams)
    }

    private fun refreshUserInfo(vo: UserInfoVo22) {
        userInfoModel.refresh()
    }

    private fun showRewardImages() {
        mViewBind.layoutRewardAnim.removeAllViews()

        val indicatorLoc = IntArray(2)
        mViewBind.rewardIndicator.getLocationInWindow(indicatorLoc)

        val imageCount = 10
        for (i in 0 until imageCount) {
            val image = ImageView(context).apply {
                setBackgroundResource(R.drawable.home_red_reward_packed)

                // 显示在指示器右边
                x = (indicatorLoc[0] + if (mViewBind.indicatorBadge.visibility == View.VISIBLE) DimensionUtil.dp(
                    context,
                    70f
                ) else 0).toFloat()
                y = indicatorLoc[1].toFloat()
            }
            mViewBind.layoutRewardAnim.addView(image)
        }

        // 开始倒计时
        startCountdown()
    }

}
