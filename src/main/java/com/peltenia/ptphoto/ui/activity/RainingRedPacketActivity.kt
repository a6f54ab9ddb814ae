/*
 * Runs a red-packet rain screen. The packet view's countdown asks for a limited coin reward, and
 * when that reward arrives a cash dialog opens. Either of the dialog's buttons animates the coin
 * total and sends a burst of envelope icons flying toward the reward image. The user's coin count
 * comes from account info that is fetched again on every resume and kept as a string in goldCoin,
 * which the reward handler adds the prize to. A click on the packet view shows an ad four seconds
 * later, and both the back key and the view's finish callback go through a press-twice-to-exit
 * check.
 */
package com.peltenia.ptphoto.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.graphics.Path
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.animation.PathInterpolator
import android.widget.ImageView
import androidx.lifecycle.ViewModelLazy
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.ad.utils.DensityUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TextFormatter
import com.peltenia.ptphoto.data.model.bean.CommonUserInfo
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.databinding.ActivityRainingRedPacketBinding
import com.peltenia.ptphoto.ui.widget.dialog.WifiRainingRedPacketDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.ToastLayoutHelper
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.ptphoto.viewmodel.request.RequestWifiViewModel
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel
import org.json.JSONObject
import kotlin.random.Random

class RainingRedPacketActivity : BaseActivity1<BaseViewModel, ActivityRainingRedPacketBinding>() {

    private val logTag = StringDecoder.decode("", "")

    /**
     * Holds the open cash dialog. It stays non-null from the moment the dialog is built until the
     * envelope animation started by one of its buttons finishes, and while it is set, new reward
     * results open no further dialog.
     */
    private var currentCash: WifiRainingRedPacketDialog? = null

    private val userInfoViewModelLazy = ViewModelLazy(RequestUserInfoModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    private val wifiViewModelLazy = ViewModelLazy(RequestWifiViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    private val homeViewModelLazy = ViewModelLazy(RequestHomeViewModel::class, { viewModelStore }, { defaultViewModelProviderFactory })

    /**
     * Starts at 0, so the first exit attempt only records the time and shows the toast.
     */
    private var lastBackPressTime: Long = 0

    /**
     * Sets both the number of flying envelopes and the spacing of their start delays; the last
     * index, 14, decides when the completion callback runs.
     */
    val numberOfImageViews = 15
    val mDuration = 1000L
    /**
     * Eases each envelope along its curve: the control points start slow and end fast.
     */
    val mInterpolator = PathInterpolator(0.6f, 0f, 0.9f, 1f)
    /**
     * Final scale of each envelope at the end of its flight.
     */
    val mShrinkScale = 0.6f


    private var goldCoin: String = StringDecoder.decode("", "")

    private var prizeAmount: String = StringDecoder.decode("", "")

    private var totalCoin: String = StringDecoder.decode("", "")

    override fun initView(savedInstanceState: Bundle?) {
        Ou3bfOu39fO_2.o0OOΟ(this@RainingRedPacketActivity, true)
        Ou3bfOu39fO_2.OoοOO(this@RainingRedPacketActivity)
        val data = JSONObject()
        data.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), data)
        // Wires the packet view's callbacks. Finishing goes through the same double-press exit as
        // the back key, the countdown requests the coin reward, and a user click waits 4000 ms on
        // a timer before loading ad config 127. Timer errors are ignored.
        mViewBind.redPacketView.setup(null, this, mFinish = {
            exitApp()
        }, mCountdown = {
            wifiViewModel.requestCoinLimitedReward(false)
        }, userClick = {
            RxTimer.timer(4000L).subscribe({
                loadAd(127)
            }, {
            })
        })
        // Each account refresh, including the one in onResume, updates the shown coin count and
        // goldCoin.
        userInfoViewModel.userInfo.observe(this) {
            updateUserScore(it)
        }
        wifiViewModel.coinLimitedRewardData.observe(this) {
            it?.let {
                u3bfOu3bfu39f0.oOΟoo(StringDecoder.decode("", "") + goldCoin + StringDecoder.decode("", "") + it.prizeDrawAmount)
                // Both values are kept as whole-number strings. For example, goldCoin "120.5" with
                // a prize that converts to 30 gives prizeAmount "30" and totalCoin "150", because
                // the double is truncated before the sum.
                prizeAmount = it.prizeDrawAmount.toInt().toString()
                totalCoin = (goldCoin.toDouble().toInt() + it.prizeDrawAmount.toInt()).toString()
                // A reward that arrives while a dialog or its animation is still active updates
                // the amounts but opens no second dialog.
                if (currentCash == null) {
                    showCashRedPacketDialog(StringDecoder.decode("", "") + prizeAmount + StringDecoder.decode("", ""))
                }
            }
        }
    }

    override fun onBackPressed() {
        exitApp()
    }

    /**
     * Both buttons do the same thing: they animate the packet view's coin count from goldCoin to
     * totalCoin and start the envelope flight, then clear currentCash once the last envelope lands
     * so a later reward can open a new dialog.
     */
    private fun showCashRedPacketDialog(money: String) {
        currentCash = WifiRainingRedPacketDialog(this@RainingRedPacketActivity, money, object : WifiRainingRedPacketDialog.RewardCallback {
            override fun onOpenClicked() {
                mViewBind.redPacketView.animateGoldCoin(goldCoin.toFloat(), totalCoin.toFloat())
                startRewardAnima(mViewBind.coinTarget, mViewBind.rewardImage) {
                    currentCash = null
                }
            }

            override fun onCloseClicked() {
                mViewBind.redPacketView.animateGoldCoin(goldCoin.toFloat(), totalCoin.toFloat())
                startRewardAnima(mViewBind.coinTarget, mViewBind.rewardImage) {
                    currentCash = null
                }
            }

        })
        currentCash?.show()
    }


    override fun onResume() {
        super.onResume()
        // Runs on every return to the screen, so the coin count is refreshed after an ad or
        // another activity.
        userInfoViewModel.getUserAccountInfo()
    }

    private val userInfoViewModel: RequestUserInfoModel
        get() = userInfoViewModelLazy.value

    private val wifiViewModel: RequestWifiViewModel
        get() = wifiViewModelLazy.value

    /**
     * Skips the update when the count is null. Exceptions from the view are printed and leave
     * goldCoin as it was.
     */
    private fun updateUserScore(it: CommonUserInfo) {
        try {
            it.userHaveScore1Num?.let {
                mViewBind.redPacketView.setGoldCoin(it)
                goldCoin = it
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private val homeViewModel: RequestHomeViewModel get() = homeViewModelLazy.value

    /**
     * @param adType 广告id
     */
    private fun loadAd(adType: Int) {
        // Shows nothing when ad type 127 (or whichever is passed) has no config. The cache flag is
        // written before the ad id is checked, so it is set even when no ad is shown.
        val adConfigBean = AdConfigManager.getInstance().findAdConfig(adType) ?: return
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        if (adConfigBean.adId > 0) {
            AdHelper.showAdById(this@RainingRedPacketActivity, adConfigBean.adPlace, object : AdHelper.AdBannerCallback {
                override fun onEcpmReceived(bean: EcpmBean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                }

                override fun onAdFailed(msg: String) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + msg)
                }

                override fun onAdClosed() {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                    // The reward toast appears only for configs of ad type 6, and its text is
                    // chosen by whether the requested type is 22.
                    if (adConfigBean.adType == 6) {
                        if (adType == 22) {
                            ToastLayoutHelper.showRewardToast(null, TextFormatter.instance.highlightBold(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))!!, 5)
                        } else {
                            ToastLayoutHelper.showRewardToast(null, TextFormatter.instance.highlightBold(StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", ""))!!, 5)
                        }
                    }
                }


                override fun onAdDismissed(bean: EcpmBean, isComplete: Boolean) {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + isComplete + StringDecoder.decode("", "") + bean.adPlacement)
                    // The reward is reported only when the dismissed ad's placement is 22, whether
                    // or not it was watched to completion.
                    if (bean.adPlacement == 22) {
                        homeViewModel.reportAdReward(bean)
                    }
                }

                override fun onAdClick2() {
                    u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                }


            })
        }
    }

    /**
     * 退出app
     */
    private fun exitApp() {
        // Example: a press at 10000 ms records the time and shows the toast; a press at 11500 ms
        // is 1500 ms later, under 3000, and closes the screen; a press at 14000 ms instead would
        // record the new time and show the toast again.
        val currentTime = System.currentTimeMillis()
        if (currentTime - lastBackPressTime < 3000) {
            super.onBackPressed()
            finish()
        } else {
            lastBackPressTime = currentTime
            ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
        }
    }

    // 辅助方法：生成正负随机数
    fun getRandomNumberInRange(max: Int): Int {
        // Returns the given value or its negation with equal chance, never a value in between.
        return if (Random.nextInt(0, 2) == 0) max else -max
    }

    /**
     * Envelopes are added to rainLayer at scattered spots near target and then follow one of three
     * cubic curves to the reward image. Screen coordinates from getLocationOnScreen are used
     * directly as the icons' x and y.
     */
    fun startRewardAnima(target: View, rewardAnim: View, startAnimationCompleted: () -> Unit) {
        try {
            val imageViews = mutableListOf<ImageView>()

            // 设置 ImageView 的布局参数
            val layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)

            // 起点和终点的位置
            val startLocation = IntArray(2)
            target.getLocationOnScreen(startLocation)
            val endLocation = IntArray(2)
            rewardAnim.getLocationOnScreen(endLocation)

            // 创建多个红包
            repeat(numberOfImageViews) {
                val imageView = ImageView(this)
                // Offsets of 0 to 20 dp in pixels; with a random sign, each envelope lands up to
                // 20 dp either way from its base position.
                val i = (0..DensityUtil.dp2px(this, 20f)).random()
                val i2 = (0..DensityUtil.dp2px(this, 20f)).random()
                imageView.layoutParams = layoutParams
                imageView.setImageResource(R.drawable.icon_rain_gold_envelope)

                imageView.layoutParams = layoutParams

                // 起始位置
                imageView.x = startLocation[0].toFloat() - DensityUtil.dp2px(this, 20f) + getRandomNumberInRange(i).toFloat()
                imageView.y = startLocation[1].toFloat() + target.height / 2 + getRandomNumberInRange(i2).toFloat()

                mViewBind.rainLayer.addView(imageView) // 将 ImageView 添加到父布局
                imageViews.add(imageView)
            }

            //生成多个不同的轨迹
            val path = Path()
            // All three curves share the start (target center), the first control point (target's
            // top edge above that center) and the end (the reward image's top-left shifted up-left
            // by its size, then back 10 dp). They differ only in the second control point's x:
            // +100 dp, +20 dp or −50 dp from the midpoint.
            path.moveTo(startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat() + target.height / 2)
            path.cubicTo(
                startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat(), (startLocation[0].toFloat() + endLocation[0]) / 2 + DensityUtil.dp2px(this, 100f), (startLocation[1].toFloat() + endLocation[1]) / 2, endLocation[0].toFloat() - rewardAnim.width + DensityUtil.dp2px(this, 10f), endLocation[1].toFloat() - rewardAnim.height + DensityUtil.dp2px(this, 10f)
            )
            val path2 = Path()
            path2.moveTo(startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat() + target.height / 2)
            path2.cubicTo(
                startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat(), (startLocation[0].toFloat() + endLocation[0]) / 2 + DensityUtil.dp2px(this, 20f), (startLocation[1].toFloat() + endLocation[1]) / 2, endLocation[0].toFloat() - rewardAnim.width + DensityUtil.dp2px(this, 10f), endLocation[1].toFloat() - rewardAnim.height + DensityUtil.dp2px(this, 10f)
            )
            val path3 = Path()
            path3.moveTo(startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat() + target.height / 2)
            path3.cubicTo(
                startLocation[0].toFloat() + target.width / 2, startLocation[1].toFloat(), (startLocation[0].toFloat() + endLocation[0]) / 2 - DensityUtil.dp2px(this, 50f), (startLocation[1].toFloat() + endLocation[1]) / 2, endLocation[0].toFloat() - rewardAnim.width + DensityUtil.dp2px(this, 10f), endLocation[1].toFloat() - rewardAnim.height + DensityUtil.dp2px(this, 10f)
            )


            // 为每个 ImageView 创建动画
            for (index in 0 until numberOfImageViews) {
                val imageView = imageViews[index]

                // 贝塞尔曲线路径
                val randomPath = when {
                    // Spreads the 15 envelopes five to each curve: indices 0, 3, 6… take +100 dp,
                    // 1, 4, 7… take −50 dp and 2, 5, 8… take +20 dp.
                    index % 3 == 0 -> path // 右偏移
                    index % 3 == 1 -> path3 // 左偏移
                    else -> path2 // 无偏移
                }

                // 创建弧线动画
                val animator = ObjectAnimator.ofFloat(imageView, View.X, View.Y, randomPath).apply {
                    this.duration = this@RainingRedPacketActivity.mDuration
                    this.interpolator = this@RainingRedPacketActivity.mInterpolator
                    // Integer division gives 1000 / 15 = 66 ms per index, so index 14 starts at
                    // 924 ms and ends at 1924 ms, later than every other envelope.
                    this.startDelay = (this@RainingRedPacketActivity.mDuration / numberOfImageViews) * index // 添加延迟

                    // 边变小动画
                    addUpdateListener {
                        // Shrinks linearly with the animation's fraction; at 0.5 the scale is 1 −
                        // 0.4 × 0.5 = 0.8, and at the end it is 0.6.
                        imageView.scaleX = 1f - ((1f - mShrinkScale) * it.animatedFraction)
                        imageView.scaleY = 1f - ((1f - mShrinkScale) * it.animatedFraction)
                    }

                    // 动画结束后移除 ImageView
                    addListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            super.onAnimationEnd(animation)
                            mViewBind.rainLayer.removeView(imageView) // 移除 ImageView
                            // 检查是否是最后一个动画
                            if (index == numberOfImageViews - 1) {
                                startAnimationCompleted() // 执行回调传递的方法
                            }
                        }
                    })
                }

                // 启动动画
                animator.start()
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
