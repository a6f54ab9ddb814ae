package com.peltenia.ptphoto.ui.fragment.me

import android.content.Intent
import android.graphics.Color
import android.text.SpannableString
import android.text.Spanned
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.AbsoluteSizeSpan
import android.text.style.ClickableSpan
import android.view.View
import android.widget.ImageView
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AnimUtil
import com.peltenia.ptphoto.app.util.RtaManager
import com.peltenia.ptphoto.app.util.SpUtil
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventConstant
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {
    private val decryptedLabel1 = StringDecoder.decode("", "")

    /** 最后一条消息 */
    private var lastMessage: String? = null

    private var currentCount = 0
    private var isRefreshing = false
    private var hasLoaded = false

    private var adCount = 0
    private var amount = 0.0
    private var ecpmRankLevel: Int = 0
    private var actionType = 0
    private var dailyWithdrawLimit = false

    private var coinSyncEnabled: Boolean = false
    private val userInfoModelLazy: Lazy<RequestUserInfoModel>
    private val homeViewModel: Lazy<RequestHomeViewModel>
    private val loginViewModelLazy: Lazy<RequestLoginViewModel>
    private var alipayBound = false
    private var wxLoginDialog: WxLoginDialog? = null
    private var ecpmRank = 0
    private var balance = 0.0
    private var eligible: Boolean = false
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private val paramMap: MutableMap<String, String> = HashMap()
    private var extractCards: java.util.ArrayList<ExtractCards>? = null
    private var inviteCode: String? = null

    private val balanceLazy: Lazy<Double>
    private var pendingRefresh = false

    /** 每天可领取的小红包上限 */
    private val smallRedPackageLimit: Int

    private fun updateRedPacketView(amount: Double) {
        val minAmountLeastAvailableBalance = RtaManager.findMinCardMoneyAbove(amount)
        val maxAmountUnderTotalWithdrawal = RtaManager.findMaxCardMoneyAtMost(amount)
        // 今日红包已领取数量（key 中带日期，隔天重新计数）
        val numTodayBoxHaveOpened = SpUtil.getIntWithDefault(TimeUtil.getNowTimeString() + StringDecoder.decode("", ""), 0)
        if (minAmountLeastAvailableBalance > 0.0 && maxAmountUnderTotalWithdrawal == 0.0 && numTodayBoxHaveOpened < smallRedPackageLimit) {
            // 展示可领红包金额
            mViewBind.ivRedPacket.visibility = View.VISIBLE
            // 抖动动画
            AnimUtil.startBounce(mViewBind.ivRedPacket)
        } else {
            // 停止抖动动画
            AnimUtil.stopAnimation(mViewBind.ivRedPacket)
            // 隐藏可领红包金额
            mViewBind.ivRedPacket.visibility = View.GONE
        }
        // 延时 1 秒后继续处理
        RxTimer.delay(1000L).subscribe({
            onResumeDelay(it)
        }, {
            it.printStackTrace()
        })
    }

    private fun updateRewardIcons(rewardResult: Boolean) {
        val currentCount = SpUtil.getInt(StringDecoder.decode("", ""))
        if (currentCount >= 5) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_04n)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_04n)
            }
        }
        if (currentCount >= 10) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_05n)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_05n)
            }
        }
        if (currentCount >= 20) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_06n)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_06n)
            }
        }
        if (currentCount >= 50) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_07n)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_07n)
            }
        }

        getRequestHomeViewModel().getAdRewardInfo().observe(this) {
            playEcpmSound(rewardResult, it)
        }
        val showCount = SpUtil.getInt(StringDecoder.decode("", ""))
        if (showCount == 0) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_135)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_135)
            }
        } else if (showCount == 1) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_136)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_136)
            }
        } else if (showCount == 2) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_137)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_137)
            }
        } else if (showCount >= 3) {
            if (rewardResult) {
                AppStatsUtil.trackEvent(EventConstant.CK_CAUSE_ADDIMESSAGE_AD_POP_138)
            } else {
                AppStatsUtil.trackEvent(EventConstant.SW_CAUSE_ADDIMESSAGE_AD_POP_138)
            }
        }
    }

    private fun hideBalanceViews() {
        u3bfOu3bfu39f0.ΟoΟΟo(decryptedLabel1, StringDecoder.decode("", ""))
        mViewBind.recognitionModel.visibility = View.GONE
        AnimUtil.stopAnimation(mViewBind.recognitionModel)
        mViewBind.ivLayerMemberIcon.visibility = View.GONE
        AnimUtil.stopAnimation(mViewBind.ivLayerMemberIcon)
    }

    private fun handleWithdraw(amount: Double, count: Int, type: Int, action: Int) {
        this.amount = amount
        this.adCount = count
        this.ecpmRankLevel = type
        this.actionType = action
        if (action == 1) {
            val isNewSession = SpUtil.getBoolean(StringDecoder.decode("", ""))
            if (!isNewSession) {
                if (!RtaManager.checkCachedFlag()) {
                    paramMap.clear()
                    paramMap[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                } else {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    paramMap.clear()
                    paramMap[StringDecoder.decode("", "")] = YoYoApplication.instance().getRtaType().toString()
                    paramMap[StringDecoder.decode("", "")] = if (count == 3) StringDecoder.decode("", "") else StringDecoder.decode("", "")
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), paramMap)
                    getRequestUserInfoModel().getAliSignInfo().observe(this) {
                        if (it.isSuccess) {
                            mViewModel!!.submitWithdraw(
                                it.getResult(),
                                count,
                                amount, ecpmRankLevel, if (count == 3) "2" else "0"
                            )
                        } else {
                            ToastUtils.ΟΟoΟO(it.getMessage())
                            requestWithdrawInfo(amount, count, type, action)
                        }
                    }
                }
            } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                requestWithdrawInfo(amount, count, type, action)
            } else {
                showAd(41, 0)
            }

        } else {
            if (SpUtil.getBoolean(StringDecoder.decode("", ""))) {
                if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    requestWithdrawInfo(amount, count, type, action)
                } else {
                    showAd(41, 0)
                }
            } else {
                // 没有授权过,需要进行授权
                ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                coinSyncEnabled = true
                alipayBound = true

                WechatLogin.loginWithWechat(requireActivity())
            }
        }
    }

    private fun showRedPackets() {
        mViewBind.redPacketContainer.removeAllViews()
        val centerLocation = IntArray(2)
        // 获取了中间按钮的位置
        mViewBind.recordAudio.getLocationInWindow(centerLocation)

        // 添加 10 个红包
        for (i in 0..9) {
            val imageView = ImageView(context)
            imageView.setBackgroundResource(R.drawable.home_red_reward_packed)

            // 设置红包的初始位置为中间按钮的位置
            imageView.x = (centerLocation[0] + if (mViewBind.uploadFiles.visibility == View.VISIBLE) DimensionUtil.dp2px(context, 70f) else 0).toFloat()
            imageView.y = centerLocation[1].toFloat()

            mViewBind.redPacketContainer.addView(imageView)
        }
        // 开始倒计时动画
        startCountdownAnimation()
    }

    private fun bindUserInfo(result: UserInfoVo22?) {
        // 更新UI

        activity?.let {
            Glide.with(it)
                .load(result?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivHead)
        }

        mViewBind.tvUserStat.text =
            StringDecoder.decode("", "") + SpUtil.getIntWithDefault(StringDecoder.decode("", ""), 0) + ""
        if (!FeatureFlags.isMediaAccessEnabled()) {
            val span = SpanUtils()
            span.ΟΟoΟ0(StringDecoder.decode("", ""))
            span.setSpans(AbsoluteSizeSpan(12, true))
            mViewBind.tvNickName.text = span.oΟοOΟ()
        } else {
            mViewBind.tvNickName.text = result?.nickName
        }
        inviteCode = result?.id.toString()
        getRequestUserInfoModel().requestUserData()
    }

    private fun handleLoginState(result: Int) {
        if (result == 1) {
            getRequestUserInfoModel().getAliSignInfo().observe(this) {
                if (it.isSuccess) {
                    mViewModel!!.submitWithdraw(
                        it.getResult(),
                        adCount,
                        amount,
                        ecpmRankLevel,
                        if (actionType == 1) if (adCount == 3) "2" else "0" else ""
                    )
                } else {
                    ToastUtils.ΟΟoΟO(it.getMessage())
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                }
            }
        } else {
            coinSyncEnabled = true
            alipayBound = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    companion object {

        /**
         * 处理消息文本，添加可点击链接
         */
        private fun MineFragment.setTipsText(text: String) {
            val message = text.replace(StringDecoder.decode("", ""), "\n")
            if (message.contains(StringDecoder.decode("", ""))) {
                val spannableString = SpannableString(message)
                spannableString.setSpan(object : ClickableSpan() {
                    override fun onClick(widget: View) {
                        val intent = Intent(mActivity, WebActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        intent.putExtra(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                        mActivity.startActivity(intent)
                    }

                    override fun updateDrawState(ds: TextPaint) {
                        super.updateDrawState(ds)
                        ds.color = Color.parseColor(StringDecoder.decode("", ""))
                        ds.isUnderlineText = false
                    }
                }, message.indexOf(StringDecoder.decode("", "")), message.indexOf(StringDecoder.decode("", "")) + 4, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

                mViewBind.risk.setText(spannableString)
                mViewBind.risk.movementMethod = LinkMovementMethod.getInstance()
            } else {
                mViewBind.risk.setText(message)
            }
            lastMessage = message
        }
    }

}
