package com.peltenia.ptphoto.ui.fragment.me.xmzts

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
import androidx.fragment.app.viewModels
import com.blankj.utilcode.util.SpanUtils
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.bumptech.glide.Glide
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.elvetor.yyplat.util.DimensionUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.data.model.bean.ExtractCards
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.WebActivity
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.CircleCropTransform
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

// This excerpt shows part of XmztsMineFragment: its state and the code that handles
// withdrawals, the red packet rain, milestone tracking and the user info display.
// Members it uses that are declared in other parts:
// private fun getHomeViewModel(): RequestHomeViewModel
// private fun getUserInfoModel(): RequestUserInfoModel
// private fun onTimerTick(fragment: XmztsMineFragment, l: Long?)
// private fun onTimerError(e: Throwable)
// private fun loadWithdrawResult(amount: Double, coinCount: Int, position: Int, cashTaskId: Int)
// private fun startFlyAnimations()
// fun requestPage(adSlot: Int, mode: Int)
class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var extractCards: ArrayList<ExtractCards>? = null
    private var agreementText: String? = null

    private var pendingCount = 0
    private var extractPosition = 0
    private var coinCount = 0
    private var isNotified = false
    private var ingotsSwitch = false

    private var amount = 0.0
    private var cachedAdLimit = 0

    private var userId: String? = null
    private val extraParams = HashMap<String, String>()

    private var cashTaskId = 0
    private var withdrawAdapter: MineWithdrawAdapter? = null
    private val loginViewModel: Lazy<RequestLoginViewModel> =
        viewModels({ requireActivity() }, { getViewModelFactory() })
    private var cardSelected = false
    private var balance = 0.0
    private var wxLoginDialog: WxLoginDialog? = null

    /** 每日展示次数上限 */
    private val dailyLimit: Int

    /** 日志标签 */
    private val keyText = StringDecoder.decode("", "")

    /** 登录后的当前动作 */
    private var loginPending = false
    private var cashOutPending = false

    private var aliPayTipPending = false

    private var adRewardPending = false

    companion object {

        private fun applyAgreementText(fragment: XmztsMineFragment, s: String) {
            val text = s.replace(StringDecoder.decode("", ""), "\n")
            if (text.contains(StringDecoder.decode("", ""))) {
                val spannable = SpannableString(text)
                spannable.setSpan(
                    object : ClickableSpan() {
                        override fun onClick(widget: View) {
                            val intent = Intent(fragment.mActivity, WebActivity::class.java)
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )
                            intent.putExtra(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode("", "")
                            )

                            fragment.mActivity.startActivity(intent)
                        }

                        override fun updateDrawState(ds: TextPaint) {
                            super.updateDrawState(ds)
                            ds.color = Color.parseColor(StringDecoder.decode("", ""))
                            //去除链接下滑线
                            ds.isUnderlineText = false
                        }
                    },
                    text.indexOf(StringDecoder.decode("", "")),
                    text.indexOf(StringDecoder.decode("", "")) + 4,
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE
                )
                fragment.mViewBind.tvWithdrawDesc.text = spannable
                fragment.mViewBind.tvWithdrawDesc.movementMethod = LinkMovementMethod.getInstance()
            } else {
                fragment.mViewBind.tvWithdrawDesc.text = text
            }
            fragment.agreementText = text
        }

    }

    /**========== 红包雨 ==========*/
    /**
     * 红包雨
     */
    private fun showRedPacketRain() {
        // 移除上一个红包雨
        mViewBind.flyContainer.removeAllViews()

        //获取起点控件位置
        val location = IntArray(2)
        mViewBind.flyStartView.getLocationInWindow(location)

        for (index in 0..9) {
            val ivFlyItem = ImageView(context)
            ivFlyItem.setBackgroundResource(R.drawable.home_red_reward_packed)
            ivFlyItem.x = location[0].toFloat() + if (mViewBind.flyOffsetView.visibility == View.VISIBLE) {
                DimensionUtil.dp2px(context, 70f)
            } else {
                0
            }
            ivFlyItem.y = location[1].toFloat()
            mViewBind.flyContainer.addView(ivFlyItem)
        }

        // 开始飞
        startFlyAnimations()
    }

    /**
     * 展示用户头像、昵称等信息
     */
    private fun bindUserInfo(vo: UserInfoVo22?) {
        activity?.let {
            Glide.with(it)
                .load(vo?.headImageUrl)
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .override(130, 130)
                .placeholder(R.drawable.wx_default_head_view)
                .error(R.drawable.wx_default_head_view)
                .transform(CircleCropTransform())
                .into(mViewBind.ivUserHead)
        }

        mViewBind.tvUserNumber.text =
            StringDecoder.decode("", "") + KvCache.getIntWithDefault(
                StringDecoder.decode(
                    "",
                    ""
                ), 0
            ) + ""

        if (!FeatureFlags.isMediaAccessEnabled()) {
            mViewBind.tvUserName.text = SpanUtils().ΟΟoΟ0(StringDecoder.decode("", ""))
                .OoοOO(AbsoluteSizeSpan(12, true)).oΟοOΟ()
        } else {
            mViewBind.tvUserName.text = vo?.nickName

        }
        userId = vo?.id.toString()
        getUserInfoModel().refresh()
    }

    /**
     * 提现前的校验
     *
     * @param amount    金额
     * @param cashCoin  积分金币
     * @param position  位置
     * @param cashTaskId 提现任务id
     */
    private fun prepareWithdraw(
        amount: Double,
        cashCoin: Int,
        position: Int,
        cashTaskId: Int
    ) {
        this.amount = amount
        this.coinCount = cashCoin
        this.extractPosition = position
        this.cashTaskId = cashTaskId

        when (cashTaskId) {
            1 -> {
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    val rtaType = AppStateHelper.checkCachedFlag()
                    if (rtaType) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        extraParams.clear()
                        extraParams[StringDecoder.decode("", "")] =
                            YoYoApplication.instance.rtaType.toString()
                        extraParams[StringDecoder.decode("", "")] =
                            if (cashCoin == 3) StringDecoder.decode(
                                "",
                                ""
                            ) else StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                        val userInfoModel = getUserInfoModel()
                        userInfoModel.userInfo()
                            .observe(this) {
                                userId = it.id.toString()
                            }
                    } else {
                        extraParams.clear()
                        extraParams[StringDecoder.decode("", "")] =
                            StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), extraParams)
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))

                    }


                } else if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                    loadWithdrawResult(amount, cashCoin, position, cashTaskId)
                } else {
                    requestPage(41, 0)
                }
            }

            else -> {
                if (!KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    loginPending = true
                    cashOutPending = true
                    WechatLogin.loginWithWechat(requireActivity())
                } else {
                    if (AdConfigManager.getInstance().findAdConfig(41) == null) {
                        loadWithdrawResult(amount, cashCoin, position, cashTaskId)
                    } else {
                        requestPage(41, 0)
                    }
                }
            }

        }

    }

    private fun handleRequestState(s: Int) {
        if (s == 1) {
            getUserInfoModel().userInfo()
                .observe(this) {
                    bindUserInfo(it)
                }
        } else {
            loginPending = true
            cashOutPending = false
            WechatLogin.loginWithWechat(requireActivity())
        }
    }

    /** 按金额与当日计数切换图标，并启动 1 秒定时器 */
    private fun refreshDailyIcon(value: Double) {
        val converted = AppStateHelper.convertAmount(value)
        val dailyCount = KvCache.getIntWithDefault(
            TimeUtil.getNowTimeString() + StringDecoder.decode("", ""),
            0
        )
        if (converted > 0.0 && AppStateHelper.amountRemainder(value) == 0.0 && dailyCount < dailyLimit) {
            mViewBind.ivDailyIcon.visibility = View.VISIBLE
            ViewAnimations.startAnimation(mViewBind.ivDailyIcon)
        } else {
            ViewAnimations.stopAnimation(mViewBind.ivDailyIcon)
            mViewBind.ivDailyIcon.visibility = View.GONE
        }
        RxTimer.interval(1000L).subscribe({ onTimerTick(this, it) }, { onTimerError(it) })
    }

    /** 检查当前完成度 */
    private fun trackMilestoneEvents(isPlay: Boolean) {
        val instance = KvCache
        val mines = instance.getInt(StringDecoder.decode("", ""))
        if (mines >= 5) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone5On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone5Off)
            }
        }
        if (mines >= 10) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone10On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone10Off)
            }
        }
        if (mines >= 20) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone20On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone20Off)
            }
        }
        if (mines >= 50) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.milestone50On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.milestone50Off)
            }
        }
        val viewModel = getHomeViewModel()
        viewModel.ecpmAvg().observe(this) {

        }
        val steps = instance.getInt(StringDecoder.decode("", ""))
        if (steps == 0) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step0On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step0Off)
            }
        } else if (steps == 1) {

            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step1On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step1Off)
            }
        } else if (steps == 2) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step2On)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step2Off)
            }
        } else if (steps >= 3) {
            if (isPlay) {
                AppStatsUtil.trackEvent(EventKeys.step3PlusOn)
            } else {
                AppStatsUtil.trackEvent(EventKeys.step3PlusOff)
            }

        }
    }

    private fun hideRewardIcons() {
        u3bfOu3bfu39f0.ΟoΟΟo(keyText, StringDecoder.decode("", ""))
        mViewBind.ivRedPacketReward.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.ivRedPacketReward)
        mViewBind.ivIntegralReward.visibility = View.GONE
        ViewAnimations.stopAnimation(mViewBind.ivIntegralReward)
    }

}
