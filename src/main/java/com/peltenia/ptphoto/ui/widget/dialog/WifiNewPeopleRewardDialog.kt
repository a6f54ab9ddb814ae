/*
 * Shows a full-screen reward dialog that the back key and outside touches cannot close. It ends
 * either when the user taps the open icon or when an optional countdown, whose length is read from
 * KvCache, finishes. Both paths send an analytics event through u39fu39fou39f0.OοOΟO, call
 * RewardCallback.onRewardGranted and dismiss the dialog. The isClick flag is shared by the tap
 * handler and the countdown's finish block. A native ad flows from loadNativeAd to showNativeAd to
 * autoRender, and closeNativeAd clears it again.
 */
package com.peltenia.ptphoto.ui.widget.dialog

import android.annotation.SuppressLint
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.TextView
import cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.o0OOu39f
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.TimeUtil
import com.peltenia.ptphoto.app.util.ViewAnimations
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import kotlinx.coroutines.Job
import me.hgj.jetpackmvvm.ext.util.setOnclickNoRepeat
import org.json.JSONObject
import org.libpag.PAGView

class WifiNewPeopleRewardDialog(
    context: Context,
    private val mCallBack: RewardCallback
) : BaseDialog(context, R.style.BaseDialog) {

    /**
     * Invoked from the tap handler and from the countdown's finish block, in each case just before
     * dismiss.
     */
    interface RewardCallback {
        fun onRewardGranted()
    }

    /**
     * Rewritten on every countdown tick with the tick value followed by a decoded suffix.
     */
    var tv_count_down: TextView? = null

    /**
     * Keeps the running countdown so that a later dialogCountDown call can cancel it before
     * starting a new one.
     */
    private var autoScrollNextJob: Job? = null

    /**
     * Set by the tap before dismiss, so a countdown that finishes afterwards skips its own event
     * and grant.
     */
    private var isClick: Boolean = false

    /**
     * Loaded from KvCache in initView; only a value above zero starts a countdown.
     */
    private var countDownNumber = 0

    private var adContainer: ViewGroup? = null
    private var adContainerParent: ViewGroup? = null
    private var ivNativeAdCloseBtn: ImageView? = null

    /**
     * setContentView must run before initView, because every findViewById there needs the inflated
     * layout.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.dialog_wifi_newpeople_reward)
        initAttr()
        initView()
    }

    /**
     * Passes time to TimeUtil.countDownCoroutines with a per-tick block and a finish block; for
     * example, a stored value of 5 starts a countdown of that length and updates tv_count_down on
     * each tick.
     */
    private fun dialogCountDown(time: Int) {
        autoScrollNextJob?.let { job ->
            job.cancel()

            autoScrollNextJob = null
        }
        autoScrollNextJob =
            TimeUtil.countDownCoroutines(time, {
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + time)
                tv_count_down?.text = it.toString() + StringDecoder.decode("", "")
            }, {
                // If the user already tapped the icon, the reward was granted and the dialog
                // dismissed there, so this block does nothing.
                if (!isClick) {
                    val dialogNewPeopleRewardClose = JSONObject()
                    dialogNewPeopleRewardClose.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    dialogNewPeopleRewardClose.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                    u39fu39fou39f0.OοOΟO(
                        StringDecoder.decode("", ""), dialogNewPeopleRewardClose
                    )
                    mCallBack.onRewardGranted()
                    dismiss()
                }
            })
    }

    @SuppressLint("ResourceAsColor")
    private fun initAttr() {
        // The `!!` throws if the dialog has no window; onCreate runs after one is attached.
        val window = window!!
        window.let {
            it.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

            val params = it.attributes
            it.setFlags(
                WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN
            )
            // With both flags off, the only ways out are the tap and the countdown finish, and
            // each of them grants the reward.
            setCancelable(false)
            setCanceledOnTouchOutside(false)
            params.width = ViewGroup.LayoutParams.MATCH_PARENT
            params.height = ViewGroup.LayoutParams.MATCH_PARENT
            // Writing the attributes back is what applies the MATCH_PARENT size to the window.
            it.attributes = params
        }
    }

    private fun initView() {
        val iconWifiNewpeopleRewardOpen =
            findViewById<ImageView>(R.id.icon_wifi_new_people_reward_open)
        val iconWifiNewpeopleRewardOpenTrip =
            findViewById<ImageView>(R.id.icon_wifi_new_people_reward_open_trip)
        val pagBg = findViewById<PAGView>(R.id.pag_bg)

        tv_count_down = findViewById<TextView>(R.id.tv_count_down)

        // A countdown starts only for a positive stored value; zero or negative leaves the dialog
        // open until the user taps.
        countDownNumber = KvCache.getInt(StringDecoder.decode("", ""))
        if (countDownNumber > 0) {
            dialogCountDown(countDownNumber)
        }

        // setOnclickNoRepeat wraps the listener, so rapid repeat taps go through that helper
        // rather than straight to the handler.
        setOnclickNoRepeat(iconWifiNewpeopleRewardOpen) {
            val dialogNewPeopleRewardClose = JSONObject()
            dialogNewPeopleRewardClose.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            dialogNewPeopleRewardClose.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            u39fu39fou39f0.OοOΟO(
                StringDecoder.decode("", ""), dialogNewPeopleRewardClose
            )
            isClick = true
            mCallBack.onRewardGranted()
            dismiss()
        }
        ViewAnimations.startBounce(iconWifiNewpeopleRewardOpen)
        ViewAnimations.startBounce(iconWifiNewpeopleRewardOpenTrip)
        ViewAnimations.playPagAnimation(context, pagBg, StringDecoder.decode("", ""))
        loadNativeAd()
        // This impression event is sent each time initView runs, after the ad load has been
        // started.
        val dialogNewPeopleReward = JSONObject()
        dialogNewPeopleReward.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        u39fu39fou39f0.OοOΟO(StringDecoder.decode("", ""), dialogNewPeopleReward)
    }

    private fun loadNativeAd() {
        adContainerParent = findViewById(R.id.ad_container_parent)
        adContainer = findViewById(R.id.ad_container)
        ivNativeAdCloseBtn = findViewById<ImageView>(R.id.iv_native_close)
        ivNativeAdCloseBtn?.setOnClickListener {
            closeNativeAd()
        }

        // If findAdConfig returns null, no ad is loaded and the containers keep their layout
        // state.
        val bean = AdConfigManager.getInstance().findAdConfig(87)
        bean?.let { adConfigBean ->
            if (AdHelper.hasCachedAd(adConfigBean.adId)) {
                showNativeAd(adConfigBean.adId)
            } else {
                AdHelper.loadAd(
                    context,
                    adConfigBean,
                    object : AdHelper.AdLoadCallback {
                        override fun onSuccess() {
                            // The load can complete after the dialog is dismissed; in that case
                            // the ad is only logged and not attached.
                            if (isShowing) {
                                showNativeAd(adConfigBean.adId)
                            } else {
                                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                            }
                        }

                        override fun onFail(errorMsg: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), errorMsg)
                        }

                    },
                    (u3bfo0u39f0.O0Oοο()) - o0OOu39f.ΟΟoΟ0(24F)
                )
            }
        }
    }

    private fun showNativeAd(adId: Int) {
        val yyAd: YyAd = AdHelper.getYyAd(adId)
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + yyAd)
        // Only native express ads are rendered; any other kind is just logged.
        if (yyAd.isNativeExpress) {
            autoRender(yyAd)
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        }
    }

    private fun autoRender(yyAd: YyAd) {
        val expressView = yyAd.view
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + expressView)
        if (expressView == null) {
            return
        }
        // addView throws IllegalStateException for a view that already has a parent, so the ad
        // view is detached first.
        if (expressView.parent != null) {
            (expressView.parent as ViewGroup).removeView(expressView)
        }
        adContainerParent?.visibility = View.VISIBLE
        adContainer?.addView(expressView)
        yyAd.exposure(expressView)
        yyAd.onAdClicked(adContainer, adContainer)
        // The close button appears 2000 ms later, and only if the container is still VISIBLE;
        // closing the ad before then keeps the button hidden.
        ThreadUtils.runOnUiThreadDelayed(Runnable {
            if (adContainerParent != null && adContainerParent!!.visibility == View.VISIBLE){
                ivNativeAdCloseBtn?.visibility = View.VISIBLE
            }

        }, 2000)
    }

    /**
     * removeAllViews drops the ad view, and INVISIBLE keeps the container's space in the layout.
     * The delayed check in autoRender then sees it as not VISIBLE.
     */
    private fun closeNativeAd() {
        adContainer?.removeAllViews()

        // 隐藏广告容器，但仍保留其占位
        adContainerParent?.visibility = View.INVISIBLE
    }

    /**
     * On SDK versions above 21, this pads the content's top by a dimension looked up by name and
     * lets the window extend beyond screen limits. If getIdentifier returns 0,
     * getDimensionPixelSize throws Resources.NotFoundException.
     */
    private fun smoothScreen() {
        if (Build.VERSION.SDK_INT > 21) {
            val contentView = findViewById<View>(android.R.id.content) as ViewGroup
            val identifier = context.resources.getIdentifier(
                StringDecoder.decode("", ""), StringDecoder.decode("", ""), StringDecoder.decode("", "")
            )
            contentView.setPadding(0, context.resources.getDimensionPixelSize(identifier), 0, 0)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
            window!!.addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS)
        }
    }
}
