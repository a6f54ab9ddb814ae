package com.peltenia.ptphoto.ui.fragment.me.xmzts

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.AnimatorSet
import android.animation.ObjectAnimator
import android.os.CountDownTimer
import android.view.View
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.RelativeLayout
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseFragment1
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class XmztsMineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>(),
    WithdrawTipsDialog.OnBackCallback {

    private var ingotsWithdrawBean: IngotsWithdrawBean? = null
    private val keyText = StringDecoder.decode("", "")
    private lateinit var loginViewModel: Lazy<LoginModel>
    private lateinit var mineViewModelLazy: Lazy<RequestUserInfoModel>
    private lateinit var configViewModelLazy: Lazy<ConfigViewModel>
    private var extractConfigs: ArrayList<ExtractConfig>? = null
    //最小阈值，显示提现气泡
    private var selectedMoney2 = 0.0
    private var cardSelected = false
    private var extraText: String? = null
    private val dailyLimit = 0

    private fun applyWithdrawState(userInfo: Double) {

        AppStateHelper.findMaxCardMoneyAtMost(userInfo)

        u3bfOu3bfu39f0.ΟoΟΟo(keyText,
            StringDecoder.decode("", "") + userInfo + StringDecoder.decode(
                "",
                ""
            ) + selectedMoney2 + StringDecoder.decode(
                "",
                ""
            ) + cardSelected
        )
        if (userInfo > 0 && userInfo >= selectedMoney2 && cardSelected) {
            if (FeatureFlags.isMediaAccessEnabled()) {
                val isPopWithdraw = KvCache
                    .getBoolean(StringDecoder.decode("", ""))
                if (isPopWithdraw) {
                    //展示宝箱，隐藏钱气泡
                    mViewBind.ivMoneyBubble.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.ivMoneyBubble)

                    mViewBind.ivTreasureBox.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.ivTreasureBox)
                } else {
                    //展示钱气泡，隐藏宝箱
                    mViewBind.ivMoneyBubble.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.ivMoneyBubble)

                    mViewBind.ivTreasureBox.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.ivTreasureBox)

                }
            } else {
                mViewBind.ivMoneyBubble.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.ivMoneyBubble)

                mViewBind.ivTreasureBox.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.ivTreasureBox)
            }
        } else {
            hideRewardIcons()
        }
    }

    // Moves the view from its own screen position to the target's position.
    private fun playFlyAnimation(
        layout: RelativeLayout,
        view: ImageView,
        target: ImageView,
        index: Int,
        count: Int
    ) {
        layout.visibility = View.VISIBLE
        val start = getLocation(view)!!
        val end = getLocation(target)!!
        val animatorX = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""), start[0].toFloat(), end[0].toFloat()
        )
        animatorX.duration = 1180L
        val animatorY = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""), start[1].toFloat(), end[1].toFloat()
        )
        animatorY.duration = 1180L
        val set = AnimatorSet()
        set.playTogether(animatorX, animatorY)
        set.start()
        set.addListener(object : AnimatorListenerAdapter() {
            override fun onAnimationEnd(animation: Animator) {
                view.visibility = View.GONE
                if (index == 0) {
                    layout.visibility = View.GONE
                }
            }
        })
    }

    @JvmOverloads
    private fun showAd(
        adPlace: Int,
        adRelation: Int,
        action: Int,
        refreshWallet: Boolean,
        rewardDetailId: Int = 0
    ) {
        val adConfigBean = AdConfigManager.getInstance().findAdConfig(adPlace)
        if (adConfigBean != null && adConfigBean.adId > 0) {
            AdHelper.showAdById(
                activity,
                adConfigBean.adPlace,
                object : AdStateCallback {
                    override fun onAdShow() {
                        //上报展示
                        configViewModelLazy.value.uploadAdStatus(
                            1,
                            adConfigBean.adPlace,
                            adConfigBean.adId,
                            adRelation,
                            ""
                        )
                    }

                    override fun onAdClick() {
                        //上报点击
                        configViewModelLazy.value.uploadAdStatus(
                            2,
                            adConfigBean.adPlace,
                            adConfigBean.adId,
                            adRelation,
                            ""
                        )
                    }

                    override fun onAdSuccess() {
                        if (adPlace == AdPlaceId.SINGLE_EXTRACT) {//单次奖励
                            if (action == 0) {
                                getUserInfoModel().getCaChe()
                                    .getValue()
                                    ?.let { getIngotsWithdraw(it.userId) }
                                var tips =
                                    StringDecoder.decode("", "")
                                        .toString() + String.format(
                                        "%.02f",
                                        adConfigBean.money
                                    ) + StringDecoder.decode("", "")
                                PopupHelper.showDoubleAdDialog(
                                    adPlace, adRelation,
                                    activity, adConfigBean, 1, 0, 0,
                                    rewardDetailId, tips, null
                                )
                            } else if (action == 2) {
                                var tips = StringDecoder.decode(
                                    "",
                                    ""
                                ) + String.format(
                                    "%.02f",
                                    adConfigBean.money
                                ) + StringDecoder.decode("", "")
                                PopupHelper.showDoubleAdDialog(
                                    adPlace, adRelation,
                                    activity, adConfigBean, 1, 0, 0,
                                    rewardDetailId, tips, null
                                )
                            }
                        } else if (adPlace == AdPlaceId.TIMING_EXTRACT) {//定时领取，弹窗
                            var tips = StringDecoder.decode(
                                "",
                                ""
                            ) + String.format(
                                "%.02f",
                                adConfigBean.money
                            ) + StringDecoder.decode("", "")
                            PopupHelper.showAlertDialog(
                                activity,
                                tips,
                                StringDecoder.decode("", "")
                            )
                        } else if (adPlace == AdPlaceId.REWARD_DOUBLE_ME) {//我的双倍奖励
                            var tips = StringDecoder.decode(
                                "",
                                ""
                            ) + adConfigBean.money + StringDecoder.decode("", "")
                            PopupHelper.showDoubleAdDialog(
                                adPlace, adRelation,
                                activity, adConfigBean, 1, 0, 0,
                                rewardDetailId, tips, null
                            )
                            updateCoinMoney()
                        }
                    }

                    override fun onAdError() {

                    }

                })
        }
    }

    private fun getUserInfoModel(): RequestUserInfoModel {
        return mineViewModelLazy.value
    }

    // Flies the container's children to the target one by one, last child first.
    private fun startFlyAnimations() {
        try {
            val timer: CountDownTimer =
                object : CountDownTimer(2525, 138) {
                    private var index = mViewBind.rlFlyContainer.childCount - 1
                    override fun onTick(millisUntilFinished: Long) {
                        try {
                            if (index < 0) return
                            val imageView = mViewBind.rlFlyContainer?.getChildAt(index) as ImageView
                            handleRewardBubble(
                                this@XmztsMineFragment,
                                mViewBind.rlFlyContainer,
                                imageView,
                                mViewBind.ivFlyTarget,
                                index
                            )
                            index--
                        } catch (e: Throwable) {
                            u3bfOu3bfu39f0.oOΟoo(
                                StringDecoder.decode("", ""),
                                StringDecoder.decode(
                                    "",
                                    ""
                                ) + e.message
                            )
                        }
                    }

                    override fun onFinish() {
                        val activity = this@XmztsMineFragment.activity
                        if (activity != null && !activity.isFinishing) {
                            mViewBind.flyLayer.visibility = View.INVISIBLE
                            mViewBind.scaleView.animation = AnimationUtils.loadAnimation(
                                activity,
                                R.anim.common_scale_view
                            )
                            mViewBind.rlFlyContainer.removeAllViews()
                        }
                    }
                }
            timer.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(
                StringDecoder.decode("", "") + e.message
            )
        }
    }

}
