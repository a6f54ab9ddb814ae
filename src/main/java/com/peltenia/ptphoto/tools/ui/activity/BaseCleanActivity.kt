/*
 * Ties interstitial and native ads on a scan-and-clean screen to the scan's lifecycle and to the
 * step that follows the scan. onScanStart stamps the scan start time and may request an
 * interstitial. onScanFinish either runs next() at once or sets needNext, which onResume or an
 * ad's dismiss or fail callback later replays. showAdForPlace loads a config by place, holds
 * display until at least one second after the scan started, and chains to place 82, whose loaded
 * config is kept in pendingBackAd and passed to MainActivity's static fields when the user leaves.
 * Subclasses turn on each kind of ad by overriding the is-Show hooks at the end, which all default
 * to false.
 */
package com.peltenia.ptphoto.tools.ui.activity

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.viewbinding.ViewBinding
import com.blankj.utilcode.util.LogUtils
import com.blankj.utilcode.util.ThreadUtils
import com.blankj.utilcode.util.u3bfo0u39f0
import com.elvetor.ad.bean.SdkInfo
import com.elvetor.ad.main.YyAd
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.base.BaseActivity1
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.EcpmBean
import com.peltenia.ptphoto.ui.activity.MainActivity
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import me.hgj.jetpackmvvm.base.viewmodel.BaseViewModel

abstract class BaseCleanActivity<VM : BaseViewModel, VB : ViewBinding> : BaseActivity1<VM, VB>() {

    internal val logTag = StringDecoder.decode("", "")
    @JvmField
    protected var mStartScanTime: Long = 0
    /**
     * Set to true by onScanFinish and never reset in this class; subclasses read it through
     * isAnimEnd.
     */
    private var mIsAnimEnd = false
    private var mTvTitle: TextView? = null

    fun getTvTitle(): TextView? {
        return mTvTitle
    }

    fun setTvTitle(tvTitle: TextView?) {
        this.mTvTitle = tvTitle
    }

    /**
     * Set by setFinishWhenPause and cleared by whichever of onPause or the 500 ms timer finishes
     * the activity first, so that pair calls finish() once.
     */
    private var isFinishWhenPause = false

    // 返回插屏广告位加载成功后的配置
    internal var pendingBackAd: AdConfigBean? = null

    /**
     * True between onResume and onPause. Interstitials are shown, and next() is run directly, only
     * while it is true.
     */
    @JvmField
    protected var isResume = false

    fun isResume(): Boolean {
        return isResume
    }

    fun setResume(resume: Boolean) {
        isResume = resume
    }

    /**
     * Records that the scan finished while the screen was paused or an interstitial was up.
     * nextIfNeed calls next() while it is set, and only onResume clears it.
     */
    private var needNext = false

    /**
     * Key passed to KvCache.Prefs.saveTimestamp in next(); subclasses return their own type,
     * otherwise 0.
     */
    open fun getCleanType(): Int {
        return 0
    }

    open fun isAnimEnd(): Boolean {
        return mIsAnimEnd
    }

    open fun getMStartScanTime(): Long {
        return mStartScanTime
    }

    open fun setMStartScanTime(mStartScanTime: Long) {
        this.mStartScanTime = mStartScanTime
    }

    /**
     * True from an interstitial's onAdShown until it is dismissed or fails; while true,
     * onScanFinish and onResume defer next().
     */
    var isAdShowing = false

    /**
     * The stamped time is read in showAdForPlace's onSuccess to keep the scan interstitial from
     * appearing within one second of the scan start.
     */
    open fun onScanStart() {
        if (isShowScanInteractionAd()) {
            showAdForPlace(80)
        }
        setMStartScanTime(System.currentTimeMillis())
    }

    /**
     * Deferring instead of calling next() keeps the following step from running behind a visible
     * ad or on a paused screen.
     */
    open fun onScanFinish() {
        mIsAnimEnd = true
        if (isResume && !this.isAdShowing) {
            next()
        } else {
            // 待页面恢复且广告关闭后再继续
            needNext = true
        }
    }

    /**
     * The base step only saves a timestamp for getCleanType(); an override that skips super will
     * not save it.
     */
    open fun next() {
        KvCache.Prefs.saveTimestamp(getCleanType())
    }

    open fun nextIfNeed() {
        if (needNext) {
            next()
        }
    }

    /**
     * Finishes the activity at the next onPause or after 500 ms, whichever comes first. If the
     * activity is already finishing when the timer fires, the timer does nothing.
     */
    fun setFinishWhenPause() {
        isFinishWhenPause = true
        ThreadUtils.runOnUiThreadDelayed({
            if (isFinishWhenPause && !isFinishing) {
                isFinishWhenPause = false
                finish()
            }
        }, 500L)
    }

    /**
     * Requests the native ad at place 79 first. The result interstitial at 81 takes precedence
     * over preloading the back ad at 82 directly, because the 81 path chains to 82 on its own.
     */
    override fun initView(savedInstanceState: Bundle?) {
        requestNativeAdIfNeed(79)
        if (isShowResultInteractionAd()) {
            showAdForPlace(81)
        } else if (isShowBackInteractionAd()) {
            showAdForPlace(82)
        }
        // The back icon hands over the config only when pendingBackAd is non-null, so an earlier
        // value in MainActivity is left alone when the back ad never loaded.
        findViewById<View>(R.id.iv_back)?.let {
            it.setOnClickListener {
                if (isShowBackInteractionAd()) {
                    pendingBackAd?.let {
                        MainActivity.resultPageBackAdConfig = it
                        MainActivity.lastResultPageClickBackTime = System.currentTimeMillis()
                    }
                }
                finish()
            }
        }
    }

    /**
     * Unlike the back icon, this writes pendingBackAd even when it is null, which replaces any
     * config MainActivity already held.
     */
    override fun onBackPressed() {
        if (isShowBackInteractionAd()) {
            MainActivity.resultPageBackAdConfig = pendingBackAd
            MainActivity.lastResultPageClickBackTime = System.currentTimeMillis()
        }
        super.onBackPressed()
    }

    override fun onPause() {
        super.onPause()
        isResume = false
        if (isFinishWhenPause) {
            isFinishWhenPause = false
            finish()
        }
    }

    /**
     * The deferred step waits while an ad is still up, because its dismiss callback will call
     * nextIfNeed, and is dropped if a pending finish is set.
     */
    override fun onResume() {
        super.onResume()
        isResume = true
        if (needNext && !isAdShowing && !isFinishWhenPause) {
            needNext = false
            next()
        }
    }

    /**
     * On failure, any place other than 82 falls back to loading 82. A missing config falls back
     * only for 81. Success at 82 only stores the config without showing it; every other place is
     * shown and then triggers the back ad preload.
     */
    internal fun showAdForPlace(adPlace: Int) {
        val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adPlace)
        if (bean != null) {
            val adId = bean.adId
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
            AdHelper.loadAd(this, bean, object : AdHelper.AdLoadCallback {
                override fun onFail(message: String) {
                    LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + this)
                    if (adPlace != 82 && isShowBackInteractionAd()) {
                        showAdForPlace(82)
                    }
                }

                override fun onSuccess() {
                    if (adPlace == 82) {
                        pendingBackAd = bean
                    } else {
                        // 扫描开始后至少等待 1 秒再展示
                        val delay = 1000 - (System.currentTimeMillis() - getMStartScanTime())
                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + delay + StringDecoder.decode("", "") + this)
                        ThreadUtils.runOnUiThreadDelayed({
                            // With isPreShowResultInteractionAd true, place 81 is loaded here but
                            // not shown by this method.
                            if (!isPreShowResultInteractionAd() || adPlace != 81) {
                                showLoadedInteractionAd(bean)
                            }
                        }, delay)
                        if (isShowBackInteractionAd()) {
                            showAdForPlace(82)
                        }
                    }
                }
            })
        } else {
            // Only the result place falls back to the back ad when its config is missing; place 80
            // just logs.
            if (isShowBackInteractionAd() && adPlace == 81) {
                showAdForPlace(82)
            }
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + this)
        }
    }

    /**
     * The show is dropped if the screen is paused or finishing, so a delayed show that fires after
     * the user has left is lost. Both the dismiss and fail callbacks reset isAdShowing and replay
     * a deferred next().
     */
    internal fun showLoadedInteractionAd(bean: AdConfigBean?) {
        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + bean?.adPlace + StringDecoder.decode("", "") + bean?.adId + StringDecoder.decode("", "") + this)
        if (isResume && !isFinishing && bean != null) {
            AdHelper.showAd(this, bean, object : AdHelper.AdBannerCallback {
                override fun onAdShown() {
                    isAdShowing = true
                }

                override fun onAdDismissed(ecpmBean: EcpmBean?, completed: Boolean) {
                    isAdShowing = false
                    nextIfNeed()
                }

                override fun onAdFailed(message: String?) {
                    isAdShowing = false
                    nextIfNeed()
                }

                override fun onEcpmReceived(ecpmBean: EcpmBean?) {
                }

                override fun onAdClick2() {
                }

                override fun onAdClosed() {
                }
            })
        } else {
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + bean?.adPlace + StringDecoder.decode("", "") + bean?.adId + StringDecoder.decode("", "") + this)
        }
    }

    /**
     * Each place is requested at most once per activity instance, because the id is added before
     * the container, config and isShowNativeAd checks, even when those checks then stop the
     * request.
     */
    private val requestedNativeAdIds: MutableSet<Int> = HashSet()

    fun requestNativeAdIfNeed(adPlace: Int) {
        if (requestedNativeAdIds.contains(adPlace)) {
            LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + this)
            return
        }
        requestedNativeAdIds.add(adPlace)
        if (isShowNativeAd()) {
            val adContainer = findViewById<ViewGroup>(R.id.ad_container)
            if (adContainer == null) {
                return
            }
            val bean: AdConfigBean? = AdConfigManager.getInstance().findAdConfig(adPlace)
            if (bean != null) {
                val adId = bean.adId
                // The container width is 0 before layout, as it is when initView runs, so the
                // value from the helper call minus the converted 20f is used instead.
                val displayWidth: Int = if (adContainer.width > 0) {
                    adContainer.width
                } else {
                    u3bfo0u39f0.O0Oοο() - com.hyy.highlightpro.u39fOOou3bf.u39fu39fou39f0.oΟΟΟΟ(20f).toInt()
                }
                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adPlace + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                AdHelper.loadAd(this, bean, object : AdHelper.AdLoadCallback {
                    override fun onSuccess() {
                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                        // The load can complete after the user has left, so nothing is attached to
                        // a finishing activity.
                        if (isFinishing) {
                            return
                        }
                        adContainer?.let {
                            if (adContainer != null) {
                                adContainer.visibility = View.VISIBLE
                            }
                            val yyAd = AdHelper.getYyAd(adId)
                            if (yyAd != null) {
                                // Only native express ads supply a ready view that can be placed
                                // in the container; other kinds stop here.
                                if (!yyAd.isNativeExpress) {
                                    LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
                                    return
                                }
                                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + yyAd + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                yyAd.addCallback(object : YyAd.Callback {
                                    override fun adDismissed(sdkInfo: SdkInfo?, code: Int, timestamp: Long) {
                                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                        adContainer?.removeAllViews()
                                    }

                                    override fun adFail(sdkInfo: SdkInfo?, code: Int, timestamp: Long, message: String?) {
                                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                    }

                                    override fun adShow(sdkInfo: SdkInfo?, code: Int, timestamp: Long) {
                                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                    }

                                    override fun onAdClick(sdkInfo: SdkInfo?, code: Int, timestamp: Long, view: View?) {
                                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                    }

                                    override fun onRewardVerify(sdkInfo: SdkInfo?, code: Int, timestamp: Long) {
                                    }
                                })
                                LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + yyAd.view + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                                val adView = yyAd.view
                                // Clearing first keeps a previous ad view from stacking in the
                                // container; exposure and click binding then target the view just
                                // added.
                                adContainer.removeAllViews()
                                adContainer.addView(adView)
                                yyAd.exposure(adView)
                                yyAd.onAdClicked(adContainer, adContainer)
                            }
                        }
                    }

                    override fun onFail(message: String) {
                        LogUtils.ΟoΟΟo(logTag, StringDecoder.decode("", "") + message + StringDecoder.decode("", "") + adId + StringDecoder.decode("", "") + this)
                    }
                }, displayWidth)
            }
        }
    }

    /**
     * Subclass switches for each ad kind. All default to false, so a screen shows no ads unless it
     * overrides them.
     */
    open fun isShowNativeAd(): Boolean = false
    open fun isShowBackInteractionAd(): Boolean = false
    open fun isShowResultInteractionAd(): Boolean = false
    open fun isPreShowResultInteractionAd(): Boolean = false
    open fun isShowScanInteractionAd(): Boolean = false
}
