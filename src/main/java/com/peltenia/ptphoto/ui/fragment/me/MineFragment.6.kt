package com.peltenia.ptphoto.ui.fragment.me

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ToastUtils
import com.peltenia.ptphoto.R
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.EcpmAvgBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.data.model.bean.LowGiftYuanBaoBean
import com.peltenia.ptphoto.data.model.bean.MineWithdrawBean
import com.peltenia.ptphoto.data.model.bean.VideoReportResponse
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.ui.activity.WebViewMinimumWithdrawalActivity
import com.peltenia.ptphoto.ui.adapter.MineIngotsWithdrawAdapter
import com.peltenia.ptphoto.ui.adapter.MineWithdrawAdapter
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.EventKeys
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(), WithdrawTipsDialog.OnBackCallback {

    private var adCount = 0
    private var coinCount = 0
    private var balance = 0.001
    private var amount = 0.001
    private var ecpmRank = 0
    private var ecpmRankLevel = 0
    private var cashBalance2 = 1000.0
    private var cashAmount2 = 0.0
    private var extractStatus = 2
    private var selectedWithdrawIndex = 0
    private var selectedIngotsIndex = 0
    private var awaitingWxCode = false // a received WeChat code is only used for login while this is set
    private var hasLoaded = false
    private var actionType = 1
    private var wxLoginFlag = false // passed along with the WeChat code on login

    private var loggedIn = false

    private var wxLoginDialog: WxLoginDialog? = null
    private var ingotsLotteryDialog: IngotsLotteryDialog? = null

    private val requestHomeViewModel by lazy { RequestHomeViewModel() }
    private val requestLoginViewModel by lazy { RequestLoginViewModel() }
    private val requestUserInfoModel by lazy { RequestUserInfoModel() }

    private var withdrawAdapter: MineWithdrawAdapter? = null
    private var ingotsWithdrawAdapter: MineIngotsWithdrawAdapter? = null

    private val paramMap: MutableMap<String, String> = HashMap()

    private var mineWithdrawInfo: MineWithdrawBean? = null
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null
    private var extractConfigs: ArrayList<ExtractConfig>? = null

    private var inviteCode: String? = null

    private var currentCount = 0
    private var lowGiftYuanBaoBean: LowGiftYuanBaoBean? = null

    private var videoReportInfo: VideoReportResponse? = null

    private val missingPermissions = ArrayList<String>()

    /**
     * Shows the ingots lottery dialog for the given data and, once it is showing, reports it by type
     */
    private fun showIngotsLotteryDialog(data: LowGiftYuanBaoBean) {
        LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + ingotsLotteryDialog)
        ingotsLotteryDialog?.dismiss()
        ingotsLotteryDialog = IngotsLotteryDialog(requireContext(), data,
            object : IngotsLotteryDialog.LotteryResultCallback {
                override fun onLoadLotteryResult(
                    type: Int,
                    yuanBaoLow: Int,
                    yuanBaoHigh: Int,
                    cloth: Int
                ) {
                    requestHomeViewModel.addClothList(
                        type = type,
                        yuanBaoLow = yuanBaoLow,
                        yuanBaoHigh = yuanBaoHigh,
                        cloth = cloth
                    )

                    mViewBind.contentView.postDelayed({
                        playCoinRain(data.needGold.toInt())
                    }, 1500)

                    awardCoin(
                        type = type, coinLow = yuanBaoLow, coinHigh = yuanBaoHigh, cloth = cloth,
                        relax = false,
                        lottery = false
                    )
                }

                override fun onLoadCoinResult(isCurrency: Boolean) {
                    if (isCurrency) {
                        WebViewMinimumWithdrawalActivity.openPage(requireContext())
                    } else {
                        ToastUtils.showShort(R.string.not_qualified_tips2)
                    }
                }
            }).also {
            it.show()
        }
        if (ingotsLotteryDialog?.isShowing == true) {
            if (data.type == 1) {
                requestUserInfoModel.fetchExtractRecord(10)
            } else if (data.type == 2) {
                requestUserInfoModel.fetchExtractRecord(11)
            } else if (data.type == 3) {
                requestUserInfoModel.fetchExtractRecord(12)
            }
        }
    }

    /**
     * Obtain the coordinates of the control on the screen
     *
     * @param view target control
     * @return left (x coordinate), top (y coordinate)
     */
    private fun getViewScreenLocation(view: View): IntArray {
        val location = IntArray(2) // [0] left, [1] top
        view.getLocationOnScreen(location)
        return location
    }


    /**
     * Scroll automatically to the target position
     */
    private fun autoScrollToTarget() {
        if (hasEnoughYuanBao()) {
            mViewBind.scrollView.scrollTo(0, mViewBind.scrollTarget.top)

            val fragment = this@MineFragment
            mViewBind.contentView.postDelayed({
                scheduleScrollAnimation(fragment)
            }, 500)
        } else {
            if (requestMineViewModel.pendingCount() > 0) {
                scrollToPosition(45, 0)
            }
        }
    }

    /**
     * Scrolls the page so that the target section is at the top
     */
    private fun scrollToTargetView() {
        mViewBind.scrollView.scrollTo(0, mViewBind.scrollTarget.top)
    }

    /**
     * Perform the animation of a coin flying to the target position
     *
     * @param layout layout holding the coins, made visible first
     * @param coinTarget coin image (start element)
     * @param coinTargetView target ImageView (to receive the fly-in)
     * @param index index of the coin in the layout
     */
    private fun animateCoinToTarget(
        layout: RelativeLayout,
        coinTarget: ImageView,
        coinTargetView: ImageView,
        index: Int
    ) {
        layout.visibility = View.VISIBLE

        // Calculate the screen position of the view in both coordinates
        val startLocation = getViewScreenLocation(coinTarget)
        val endLocation = getViewScreenLocation(coinTargetView)

        // Horizontal Movement
        val translateX = ObjectAnimator.ofFloat(
            coinTarget, StringDecoder.decode("", ""),
            startLocation[0].toFloat(), endLocation[0].toFloat()
        )
        translateX.duration = 1180
        // Vertical Movement
        val translateY = ObjectAnimator.ofFloat(
            coinTarget, StringDecoder.decode("", ""),
            startLocation[1].toFloat(), endLocation[1].toFloat()
        )
        translateY.duration = 1180
        // actions are synchronized
        val animatorSet = AnimatorSet()
        animatorSet.playTogether(translateX, translateY)
        animatorSet.start()

        animatorSet.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                // Restore the coin to its original position
                coinTarget.translationX = 0f
                coinTarget.translationY = 0f
                coinTarget.visibility = View.INVISIBLE
                if (index == 0) {
                    layout.visibility = View.INVISIBLE
                }
            }
        })
    }


    /**
     * Reports the keys whose cached flag is set, joined into one string
     */
    private fun reportMissingPermissions() {
        missingPermissions.clear()
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }
        if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
            missingPermissions.add(StringDecoder.decode("", ""))
        }

        if (missingPermissions.size > 0) {
            val stringBuffer = StringBuilder()
            missingPermissions.forEach {
                if (stringBuffer.isNotEmpty()) stringBuffer.append(StringDecoder.decode("", ""))
                stringBuffer.append(it)
            }
            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", ""), StringDecoder.decode("", "") + stringBuffer
            )

            requestHomeViewModel.addUserBehavior(stringBuffer.toString()) // Submit permission list
        }
    }

    /**
     * Display the wechat login window
     */
    private fun showWxLoginDialog() {
        wxLoginDialog?.dismiss()
        wxLoginDialog = WxLoginDialog(requireContext(), object : WxLoginDialog.LoginCallback {
            override fun onWxLogin() {
                onWxLoginOption(2)
            }

            override fun onAlipayLogin() {
                onWxLoginOption(1)
            }
        })
        wxLoginDialog?.show()
    }


    /**
     * Plays the coin rain: every tick flies the next child of the rain layout to the target view
     */
    private fun playCoinRain(needGold: Int) {
        try {
            object : CountDownTimer(2525, 138) {
                // Starts from the last child of the rain layout
                private var currentChildIndex =
                    mViewBind.coinRainLayout.childCount - 1

                override fun onTick(millisUntilFinished: Long) {
                    LogUtils.oOΟoo(
                        StringDecoder.decode("", ""), StringDecoder.decode("", "") + millisUntilFinished
                    )
                    try {
                        if (currentChildIndex >= 0) {
                            val newImage = mViewBind.coinRainLayout?.getChildAt(
                                currentChildIndex
                            ) as ImageView
                            animateFlyToTarget(
                                mViewBind.coinRainLayout,
                                newImage,
                                mViewBind.coinTargetView,
                                currentChildIndex,
                                needGold
                            )
                            // Move on to the previous child
                            currentChildIndex--
                        }
                    } catch (e: Throwable) {
                        LogUtils.oOΟoo(
                            StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message
                        )
                    }
                }

                override fun onFinish() {
                    if (activity != null && requireActivity().isFinishing.not()) {
                        mViewBind.rainHintView.visibility = View.INVISIBLE
                        mViewBind.coinRainLayout.removeAllViews()
                    }
                }
            }.start()
        } catch (e: Exception) {
            LogUtils.ΟoΟΟo(
                StringDecoder.decode("", "") + e.message
            )
        }
    }

    /**
     * Reports an event for the range the user's average eCPM falls in
     */
    private fun reportEcpmLevel(isFirstReport: Boolean, bean: EcpmAvgBean) {
        if (bean.userEcpmAvg == 0) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_0_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_0)
            }
        } else if (bean.userEcpmAvg in 1..10) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_1_10_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_1_10)
            }
        } else if (bean.userEcpmAvg in 11..20) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_11_20_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_11_20)
            }
        } else if (bean.userEcpmAvg in 21..35) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_21_35_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_21_35)
            }
        } else if (bean.userEcpmAvg in 36..50) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_36_50_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_36_50)
            }
        } else if (bean.userEcpmAvg >= 51) {
            if (isFirstReport) {
                AppStatsUtil.onEvent(EventKeys.ECPM_ABOVE_50_FIRST)
            } else {
                AppStatsUtil.onEvent(EventKeys.ECPM_ABOVE_50)
            }
        }
    }

    private fun onMineRefresh(result: Boolean?) {
        requestMineViewModel.refresh()
    }

    /**
     * Handles a received WeChat authorization code and logs in with it when a login is awaited
     */
    private fun onWxCodeReceived(code: String?) {
        if (!TextUtils.isEmpty(code)) {
            wxLoginDialog?.dismiss()
            LogUtils.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + code)
            if (awaitingWxCode && !KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                requestLoginViewModel.loginByWxCode(code!!, wxLoginFlag)
                wxLoginFlag = false
                awaitingWxCode = false
            }
        }
    }

}
