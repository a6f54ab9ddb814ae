package com.peltenia.ptphoto.ui.fragment.me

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
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.ExtractConfig
import com.peltenia.ptphoto.data.model.bean.IngotsWithdrawBean
import com.peltenia.ptphoto.databinding.FragmentMineBinding
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawTipsDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.state.MineViewModel

class MineFragment : BaseFragment1<MineViewModel, FragmentMineBinding>() , WithdrawTipsDialog.OnBackCallback{



    private var extractConfigs: ArrayList<ExtractConfig>? =
        null

    private var cashBalance2: Double = 0.0

    private val TAG = StringDecoder.decode("", "")

    private val homeViewModel: MineViewModel by lazy {
        getFragmentViewModel(MineViewModel::class.java, requireActivity())
    }

    private val userInfoModelLazy by lazy {
        RequestUserInfoModel()
    }


    private val balanceLazy by lazy {
        homeViewModel.extractConfig.observe(this){config->
            if (!config.notBound && config.extractList != null) {
                this.extractConfigs = config.extractList
            }
        }
    }

    private var eligible: Boolean = false
    private var ingotsWithdrawInfo: IngotsWithdrawBean? = null


    private var inviteCode: String =""

        private set

    private val dailyLimit = 0




    // Shows the cash indicator only once the balance reaches the threshold and the user is eligible.
    private fun updateCanExtract(currentMoney: Double) {
        AppStateHelper.findMaxCardMoneyAtMost(currentMoney)

        u3bfOu3bfu39f0.ΟoΟΟo(TAG,StringDecoder.decode("", "") + currentMoney + StringDecoder.decode("", "") + cashBalance2 +StringDecoder.decode("", "") + eligible)
        if (currentMoney > 0 && currentMoney >= cashBalance2 && eligible) {
            if (FeatureFlags.isMediaAccessEnabled()) {
                if (KvCache.getBoolean(StringDecoder.decode("", ""))) {
                    mViewBind.currentCash.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.currentCash)
                    mViewBind.cashIconBg.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.cashIconBg)
                } else {
                    mViewBind.currentCash.visibility = View.VISIBLE
                    ViewAnimations.startBounce(mViewBind.currentCash)
                    mViewBind.cashIconBg.visibility = View.GONE
                    ViewAnimations.stopAnimation(mViewBind.cashIconBg)
                }
            } else {
                mViewBind.currentCash.visibility = View.GONE
                ViewAnimations.stopAnimation(mViewBind.currentCash)
                mViewBind.cashIconBg.visibility = View.VISIBLE
                ViewAnimations.startBounce(mViewBind.cashIconBg)
            }

        } else {
            hideBalanceViews()
        }
    }



    private fun animateFlyToTarget(
        layout: RelativeLayout,
        view: ImageView,
        target: ImageView,
        index: Int,
        totalDelay: Int
    ) {
       layout.visibility = View.VISIBLE
        val startLoc = getViewScreenLocation(view)!!
        val endLoc = getViewScreenLocation(target)!!


       val xAnim = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            *floatArrayOf(startLoc[0].toFloat(), endLoc[0].toFloat())
        ).apply {
            duration = 1180L
        }
        val yAnim = ObjectAnimator.ofFloat(
            view,
            StringDecoder.decode("", ""),
            *floatArrayOf(startLoc[1].toFloat(), endLoc[1].toFloat())
        ).apply {
            duration = 1180L
        }
        AnimatorSet().apply {
            playTogether(xAnim, yAnim)
            start()
        }.addListener(FlyToTargetListener(index, layout, view))
    }


    private fun showRewardAd(
        adConfigId: Int,
        nameId: Int,
        coin: Int,
        positive: Boolean,
        adNamePlace: Int
    ) {
        val adConfigBean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adConfigId)
        adConfigBean?.let {
            if (it.adId > 0) {
                AdHelper.showAdById(
                    activity,
                    it.adPlace,
                    RewardAdCallback(positive, this, coin, nameId, adNamePlace, it, adConfigId)
                )
            }
        }
    }

    private fun getRequestUserInfoModel(): RequestUserInfoModel {
        return this.userInfoModelLazy
    }

    private fun startCountdownAnimation() {
        try {




            object : CountDownTimer(2525L, 138L) {
                private var index = this@MineFragment.mViewBind.rewardContainer.childCount -1


                override fun onTick(millisUntilFinished: Long) {
                    try {
                        if (index>=0) {
                            val iterator: ImageView = this@MineFragment.mViewBind.rewardContainer.getChildAt(index) as ImageView

                            animateLayout(this@MineFragment, this@MineFragment.mViewBind.rewardContainer, iterator, this@MineFragment.mViewBind.pointerImage, index)
                            this.index--
                        }
                    } catch (e: Throwable) {
                        u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + e.message )
                    }
                }

                override fun onFinish() {
                    activity?.let {
                        if (!it.isFinishing) {
                            this@MineFragment.mViewBind.countdownText.visibility = View.INVISIBLE
                            this@MineFragment.mViewBind.countdownIcon.animation = AnimationUtils.loadAnimation(it, R.anim.common_scale_view)
                            this@MineFragment.mViewBind.rewardContainer.removeAllViews()
                        }
                    }
                }




            }.start()
        } catch (e: Exception) {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", "") + e.message)
        }
    }


}
