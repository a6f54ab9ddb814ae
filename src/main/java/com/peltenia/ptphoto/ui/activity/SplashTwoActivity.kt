/*
 * Runs the app's launch screen: it decides whether to continue at all, plays a timed progress bar,
 * reads notification extras, and then either shows a consent dialog or goes straight to the ad
 * step. After consent it fetches pre-launch config, initialises the app and SDKs, and after a
 * delay requests a main splash ad into one container and an optional second ad into another. Every
 * path ends in checkLoginAndNavigate, which loads the tab config and opens
 * NewcomerGuidanceActivity or MainActivity. Guard flags (adLoading, adRequesting, configRequested,
 * loginInProgress) keep each request from being started twice. The fields set by ad and dialog
 * callbacks decide which exit runs.
 */
package com.peltenia.ptphoto.ui.activity

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import com.blankj.utilcode.util.Ou3bfOu39fO_2
import com.blankj.utilcode.util.ToastUtils
import com.blankj.utilcode.util.u3bfOu3bfu39f0
import com.elvetor.ad.bean.SdkInfo
import com.elvetor.ad.main.IAdFactory
import com.elvetor.ad.main.PermissionSettings
import com.elvetor.ad.main.SplashAdapter
import com.elvetor.ad.main.YyAdManager
import com.elvetor.ad.utils.StringUtil
import com.tjym.cmsrbfq.R
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.sharedEvents
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudMonitor as AntiFraud
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.TabConfig
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo
import com.peltenia.ptphoto.data.model.bean.commonBeforeConfigBean
import com.peltenia.ptphoto.network.FeatureFlags
import com.peltenia.ptphoto.ui.widget.SplashHorizontalProgressBar
import com.peltenia.ptphoto.ui.widget.dialog.CommonDialog
import com.peltenia.ptphoto.ui.widget.dialog.NetErrorDialog
import com.peltenia.ptphoto.ui.widget.dialog.RealNameAuthenticationDialog
import com.peltenia.ptphoto.ui.widget.dialog.RealNameAuthenticationSucessDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginFullScreenDialog
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.utils.AdHelper
import com.peltenia.ptphoto.utils.AgreementSpanBuilder
import com.peltenia.ptphoto.utils.AlipayAuthHelper
import com.peltenia.ptphoto.utils.AppStatsUtil
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.functions.Consumer
import io.reactivex.schedulers.Schedulers
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.network.NetworkUtil
import org.json.JSONObject
import kotlin.system.exitProcess

class SplashTwoActivity : AppCompatActivity() {
    internal val logTag: String = StringDecoder.decode("", "")
    /**
     * When false, a main splash ad that fails or is dismissed may fall back to the ad place 137
     * backup instead of navigating.
     */
    var isFristRequest = false
    /**
     * Set to true when the second ad shows and to false when it fails.
     */
    var isRequestTwoSpalshSuccess = false
    /**
     * Becomes 2 when an ad place 78 config exists and a second ad is requested alongside the main
     * one, and 1 when only the main ad is requested.
     */
    var isRequestSplashNumber = 1
    /**
     * Set to 2 in initSdkAndLogin when a place 78 config is found.
     */
    var isCloseSplash = 1
    /**
     * Container for the main splash ad (splash_view). It is emptied before a fallback ad is
     * requested and emptied and released in onDestroy.
     */
    private var splashView: ViewGroup? = null
    /**
     * Container for the second ad (splash_view_two). It is hidden when that ad fails.
     */
    private var splashViewTwo: ViewGroup? = null
    /**
     * Guard for requestBackupAd. It is set on the first call and never cleared here, so at most
     * one second-ad request runs per activity instance.
     */
    private var adRequesting = false
    /**
     * Ad factory for the second ad. It is created on first use in requestBackupAd.
     */
    private var adFactory: IAdFactory? = null
    /**
     * Ad factory for the main splash ad. It is created on first use in requestSplashAd and
     * destroyed in onDestroy.
     */
    private var splashAdFactory: IAdFactory? = null
    /**
     * Records which bind flow was started: 2 for the WeChat auth code, 1 for the Alipay auth code.
     */
    private var loginType = 0
    /**
     * Read from the KEY_AD_SCENES extra. 0 makes handleAdScene skip ads entirely.
     */
    private var adScenes = 0
    var isInputPasswordInto = false
    /**
     * targetTab and targetPage come from the launch intent and are forwarded to MainActivity by
     * checkLoginAndNavigate.
     */
    private var targetTab = 0
    private var targetPage = 0
    /**
     * A non-zero pushType means the launch came from a notification. notifyFlag 1 also cancels the
     * notification whose id is notifyTargetId.
     */
    private var pushType = 0
    private var notifyFlag = 0
    private var notifyTargetId = 0

    private val loginViewModel = RequestLoginViewModel()
    val requestConfigViewModel = RequestConfigViewModel()
    var netErrorDialog: NetErrorDialog? = null
    /**
     * True unless the pre-launch config sets firstStartLoginSwitch to 1. When true,
     * showWxLoginDialog goes straight to visitorLogin instead of showing the dialog.
     */
    private var fastLogin = false
    private var wxLoginDialog: WxLoginFullScreenDialog? = null
    private val userInfoModel = RequestUserInfoModel()
    /**
     * Shared parameter map for the Alipay flow. It is cleared before each event is built, so the
     * entries from one event never leak into the next.
     */
    private val params: MutableMap<String, String> = HashMap()
    /**
     * Set after the first confirm tap, so repeated taps never issue a second pre-config request.
     */
    private var configRequested = false
    /**
     * Set to true only after the real-name success dialog is dismissed. From then on
     * showWxLoginDialog stops diverting to the real-name dialog.
     */
    private var realNameRequired = false
    /**
     * True when the server config requires real-name auth and it has not been done yet. Together
     * with realNameRequired it routes showWxLoginDialog to showRealNameDialog.
     */
    private var realNameAuthPending = false

    /**
     * Set only by the main splash ad's adShow. The 6-second watchdog in handleAdScene reads it,
     * and the second ad does not set it.
     */
    private var adShown = false
    /**
     * Prevents overlapping visitor-login requests from visitorLogin and the dialog's onClose. It
     * is cleared in both success and failure callbacks.
     */
    internal var loginInProgress = false
    /**
     * Guard for requestSplashAd. Like adRequesting it is never reset, so only one main splash
     * request is made per instance.
     */
    private var adLoading = false

    /**
     * Holds the progress animation's subscription, captured in onSubscribe.
     */
    private var progressDisposable: Disposable? = null

    init {
        StringDecoder.decode("", "")
    }

    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is set after super.onCreate but before setContentView, so the layout inflates
        // with the splash theme.
        setTheme(R.style.CaigeSplashTheme2)

        // Launch gate: the splash continues if the stored string passes the check or the intent
        // flag is set. Otherwise CalculatorActivity is opened and this activity finishes,
        // returning before any layout, listener or ad setup.
        isInputPasswordInto = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        val passNum = KvCache.instance.getString(StringDecoder.decode("", ""), "")
        if (passNum.contains("") || isInputPasswordInto) {
            u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        } else {
            startNewActivity(CalculatorActivity::class.java) {}
            finish()
            return
        }
        // The layout must be inflated before the findViewById calls below and before
        // startProgress, which looks up its own views.
        setContentView(R.layout.activity_splash)
        Ou3bfOu39fO_2.OoοOO(this)
        Ou3bfOu39fO_2.o0OOΟ(this, true)
        splashView = findViewById<ViewGroup>(R.id.splash_view)
        splashViewTwo = findViewById<ViewGroup>(R.id.splash_view_two)

        // The progress animation starts immediately and runs independently of the consent, config
        // and ad steps.
        startProgress()
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))

        // Intent reading is wrapped so that a failure leaves the remaining fields at their
        // defaults. The getIntExtra default for adScenes is 1, so a launch without that extra
        // still shows ads.
        try {
            adScenes = intent.getIntExtra(KEY_AD_SCENES, 1)
            targetTab = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            targetPage = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            pushType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            notifyFlag = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            notifyTargetId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
            // Only notification launches are tracked. Each is tracked under one of two events
            // chosen by notifyFlag, and only notifyFlag 1 cancels the matching notification.
            if (pushType != 0) {
                // This local map shadows the params field, so the Alipay flow's shared map is
                // untouched.
                val params = HashMap<String, String>()
                params[StringDecoder.decode("", "")] = pushType.toString()
                if (notifyFlag == 1) {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params)
                    NotificationNewUtils.getInstance().cancelNotification(this, notifyTargetId)
                } else {
                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), params)
                }
            }
        } catch (e: Exception) {
        }
        // Everything after this point (config, SDK init, ads, navigation) starts from the consent
        // dialog or its bypass.
        showPermissionDialog()

        // Receives the WeChat auth code after loginWithWechat. It is skipped when the stored flag
        // is already set, and otherwise binds the code with loginType 2.
        sharedEvents().authCode.observeInActivity(this) { code: String ->
            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) return@observeInActivity
            loginType = 2
            loginViewModel.bindWx(code, false)
        }

        // A completed login reloads the ad config from the server, closes any open login dialog
        // and continues to the next screen.
        sharedEvents().userLogin.observeInActivity(this) { info: UserLoginInfo ->
            AdConfigManager.getInstance().loadConfigFromServer(
                YoYoApplication.getInstance().applicationContext, true
            )
            wxLoginDialog?.dismiss()
            checkLoginAndNavigate()
        }

        // User actions are forwarded to the report endpoint only while the stored flag is true.
        sharedEvents().userAction.observeInActivity(this) { action: Int ->
            if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                userInfoModel.report(action)
            }
        }

        // On a launch with the stored flag set, action 2 is reported, a string value is stored,
        // and the home-press state is set to home_click.
        val cache = KvCache.instance
        if (cache.getBoolean(StringDecoder.decode("", ""))) {
            userInfoModel.report(2)
            cache.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
            YoYoApplication.getInstance().setHomePress(HomePress.home_click)
        }
    }

    /**
     * With the feature flag off, a consent dialog is shown that can only be closed by its buttons:
     * cancel ends the process, and confirm fetches the pre-launch config once and continues in
     * initSdkAndLogin. With the flag on, two stored flags are written and handleAdScene(true) runs
     * without any dialog.
     */
    private fun showPermissionDialog() {
        if (!FeatureFlags.isWifiScanEnabled()) {
            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            val permissionDialog = CommonDialog(this, R.layout.user_license_dialog_layout)
            permissionDialog.setTitleText(R.string.str_dialog_user_title)
            permissionDialog.setCancelText(R.string.mind_clear_permission_cancel)
            permissionDialog.setConfirmText(R.string.mind_clear_permission_grand)
            val declare = AgreementSpanBuilder(this).buildAgreementText()
            permissionDialog.setContentText(declare)
            // Together with the empty back listener set below, this makes the back key do nothing
            // while the dialog is up.
            permissionDialog.interceptBackKey()

            permissionDialog.setCancelClickListener { _ ->
                userInfoModel.report(14)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                permissionDialog.dismiss()

                // Declining terminates the whole process rather than just finishing the activity,
                // so no later step runs.
                exitProcess(0)
            }
            permissionDialog.setConfirmClickListener { _ ->
                if (!configRequested) {
                    requestConfigViewModel.getCommonBeforeConfig(object :
                        RequestConfigViewModel.CommonConfigListener {
                        override fun onSuccess(data: commonBeforeConfigBean) {
                            // Only the value 1 turns fast login off. Any other value, or a missing
                            // config object, leaves fastLogin true.
                            if ((data?.commonBeforeConfig)?.firstStartLoginSwitch == 1) {
                                fastLogin = false
                            } else {
                                fastLogin = true
                            }
                            // The close-button switch is stored as 1 or 0 for the login screen to
                            // read later.
                            if ((data?.commonBeforeConfig)?.firstStartLoginCloseBtnSwitch == 1) {
                                KvCache.instance.putInt(StringDecoder.decode("", ""), 1)
                            } else {
                                KvCache.instance.putInt(StringDecoder.decode("", ""), 0)
                            }
                            // Real-name auth is marked pending only if it has not already been
                            // completed in this session. In that case initSdkAndLogin(true) skips
                            // writing the consent flag.
                            if ((data?.commonBeforeConfig)?.isRealNameAuth == 1) {
                                if (!realNameRequired) {
                                    realNameAuthPending = true
                                    initSdkAndLogin(true, permissionDialog)
                                } else {
                                    initSdkAndLogin(false, permissionDialog)
                                }
                            } else {
                                realNameAuthPending = false
                                initSdkAndLogin(false, permissionDialog)
                            }
                        }

                        // A failed config request still continues, with no real-name requirement
                        // and fastLogin left at its default.
                        override fun onFailed(msg: String?) {
                            initSdkAndLogin(false, permissionDialog)
                        }
                    })
                }
                // This is set outside the if, so a second confirm tap does not repeat the request
                // but does report action 13 again.
                configRequested = true
                userInfoModel.report(13)
            }
            permissionDialog.setOnBackListener { }
            permissionDialog.show()
            YoYoApplication.getInstance().setHomePress(HomePress.permission_dialog)
        } else {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
            handleAdScene(true)
        }
    }

    /**
     * Continues after consent. It checks the network, closes the consent dialog, initialises the
     * app, and after 2500 ms requests the splash ads. The timer's error path falls back to
     * checkLoginAndNavigate.
     */
    private fun initSdkAndLogin(isRealNameAuth: Boolean, permissionDialog: CommonDialog) {
        // Without a network connection the error dialog is shown and the method returns before the
        // consent dialog is dismissed.
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetErrorDialog()
            return
        }
        val properties = JSONObject()
        properties.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), properties)
        YoYoApplication.getInstance().setHomePress(HomePress.splash)
        permissionDialog.dismiss()
        // The consent flag is written here only when real-name auth is not pending.
        if (!isRealNameAuth) {
            KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        }
        YoYoApplication.getInstance().updatePermissionSettings(true)
        PermissionSettings.setCanUseNotification(false)
        YoYoApplication.getInstance().init(true, true)
        // Example: with an init mode of 0, the timer requests a default config with adId 3452 at
        // place 90. With a positive mode, it requests place 90 from the ad config and, if place 78
        // exists, also the second ad, after setting isCloseSplash and isRequestSplashNumber to 2.
        RxTimer.timer(2500).subscribe(object : Consumer<Long?> {
            override fun accept(aLong: Long?) {
                AttributionReporter.reportEvent(this@SplashTwoActivity, 100104)
                SoundManager.init()
                if (AdConfigManager.getInstance().getInitMode() > 0) {
                    val splashConfig =
                        AdConfigManager.getInstance().findAdConfig(90)
                    requestSplashAd(splashConfig)
                    val splashConfigTwo =
                        AdConfigManager.getInstance().findAdConfig(78)
                    if (splashConfigTwo != null) {
                        isCloseSplash = 2
                        isRequestSplashNumber = 2
                        requestBackupAd(splashConfigTwo)
                    }
                } else {
                    val adConfig = AdConfigBean()
                    adConfig.adId = 3452
                    adConfig.adPlace = 90
                    requestSplashAd(adConfig)
                }
            }
        }, object : Consumer<Throwable?> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable?) {
                checkLoginAndNavigate()
            }
        })
        // These reports run immediately, without waiting for the 2500 ms timer.
        AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
        AttributionReporter.reportEvent(
            YoYoApplication.getInstance().applicationContext, 100105
        )
    }

    /**
     * Chooses the ad path when consent was already given. With adScenes 0, or a place 90 config
     * whose adType is not 1, it navigates at once. For a new user with no config yet, it retries
     * once after 2000 ms with isNewUser false, and arms a 6000 ms watchdog that navigates if no
     * main ad has shown by then.
     */
    private fun handleAdScene(isNewUser: Boolean) {
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", "") + adScenes)
        if (this.adScenes == 0) {
            checkLoginAndNavigate()
            return
        }
        val splashConfig =
            AdConfigManager.getInstance().findAdConfig(90)
        val splashConfigTwo =
            AdConfigManager.getInstance().findAdConfig(78)
        // Here the second ad (place 78) is requested before the main one, which is the reverse of
        // the order in initSdkAndLogin. Both use separate factories and containers.
        if (splashConfig != null) {
            if (splashConfig.adType == 1) {
                KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1)
                if (splashConfigTwo != null) {
                    isRequestSplashNumber = 2
                    requestBackupAd(splashConfigTwo)
                } else {
                    isRequestSplashNumber = 1
                }
                requestSplashAd(splashConfig)
            } else {
                u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", ""))
                checkLoginAndNavigate()
            }
        } else if (isNewUser) {
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", ""))
            RxTimer.timer(2000).subscribe(object : Consumer<Long?> {
                override fun accept(aLong: Long?) {
                    handleAdScene(false)
                }
            }, object : Consumer<Throwable?> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable?) {
                    checkLoginAndNavigate()
                }
            })
            RxTimer.timer(6000).subscribe(object : Consumer<Long?> {
                override fun accept(aLong: Long?) {
                    if (!adShown) {
                        if (!this@SplashTwoActivity.isFinishing) checkLoginAndNavigate()
                    }
                }
            }, object : Consumer<Throwable?> {
                @Throws(Exception::class)
                override fun accept(throwable: Throwable?) {
                    checkLoginAndNavigate()
                }
            })
        } else {
            u3bfOu3bfu39f0.oOΟoo(logTag, StringDecoder.decode("", ""))
            checkLoginAndNavigate()
        }
    }

    /**
     * Loads the main splash ad into splashView. Its listener reports each stage. A fail or dismiss
     * either falls back to a place 137 ad via requestBackupAd or calls checkLoginAndNavigate. It
     * also starts a place 35 ad through AdHelper.
     */
    private fun requestSplashAd(adConfig: AdConfigBean) {
        if (adLoading) {
            return
        }
        this.adLoading = true
        // The factory is created once and reused. onDestroy destroys it.
        if (splashAdFactory == null) {
            splashAdFactory = YyAdManager.getAdFactory(
                applicationContext
            )
        }
        val adId = adConfig.adId
        val adPlace = adConfig.adPlace
        splashAdFactory!!.setUserId(
            KvCache.instance.getStringOrEmpty(StringDecoder.decode("", ""))
        )
        splashAdFactory!!.setAdSplashListener(object : SplashAdapter() {
            override fun startRequestAd(fId: Int, ad: SdkInfo, loadtimeout: Int) {
                super.startRequestAd(fId, ad, loadtimeout)
                var source = if (ad.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdRequest(
                    StringDecoder.decode("", ""),
                    adPlace,
                    ad
                )
            }

            override fun adTick(fId: Int, ad: SdkInfo?, view: View?, millisUntilFinished: Long) {
                super.adTick(fId, ad, view, millisUntilFinished)
            }

            override fun adReady(fId: Int, ad: SdkInfo?) {
                super.adReady(fId, ad)
                AdHelper.reportAdResult(
                    StringDecoder.decode("", ""),
                    adPlace,
                    StringDecoder.decode("", ""),
                    "",
                    "",
                    fId,
                    ad
                )
            }

            /**
             * 广告失败
             * @param fId
             * @param ad
             */
            override fun adFail(fId: Int, ad: SdkInfo?, msg: String?) {
                // Builds a failure event with adId and adPlace, adds the SDK version and source
                // only when StringUtil reports them non-null, and appends msg when present. It
                // then reports action 33 with the message, or an empty string when msg is null.
                super.adFail(fId, ad, msg)
                u3bfOu3bfu39f0.ΟoΟΟo(
                    this@SplashTwoActivity.logTag,
                    StringDecoder.decode("", "") + fId + StringDecoder.decode("", "") + ad + StringDecoder.decode("", "") + msg
                )
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                val params = HashMap<String, String>()
                params[StringDecoder.decode("", "")] = adId.toString()
                params[StringDecoder.decode("", "")] = adPlace.toString()
                if (ad != null) {
                    if (!StringUtil.isNull(ad.sdkVersion)) {
                        params[StringDecoder.decode("", "")] = ad.sdkVersion
                    }
                    if (!StringUtil.isNull(ad.source)) {
                        params[StringDecoder.decode("", "")] = ad.source
                    }
                }
                params[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (msg != null) {
                    params[StringDecoder.decode("", "")] = msg
                }
                AppStatsUtil.trackEventWithParams(
                    StringDecoder.decode("", ""),
                    params
                )

                userInfoModel.report(
                    33, adId.toString(), msg ?: ""
                )

                // The extra analytics event is sent only for adId 2595 and only while the stored
                // flag is false.
                if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    if (adId == 2595) {
                        val properties = JSONObject()
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                            .OοOΟO(StringDecoder.decode("", ""), properties)
                    }
                }

                AdHelper.reportAdResult(
                    StringDecoder.decode("", ""),
                    adPlace,
                    StringDecoder.decode("", ""),
                    "",
                    "",
                    fId,
                    ad
                )
                // The fallback applies only when a place 137 config exists and isFristRequest is
                // false. requestBackupAd returns at once if a second-ad request was already made,
                // and in that case only that request's callbacks lead to navigation.
                val splashConfigTwo =
                    AdConfigManager.getInstance().findAdConfig(137)
                if (splashConfigTwo != null && !isFristRequest) {
                    splashView?.removeAllViews()
                    requestBackupAd(splashConfigTwo)
                } else {
                    checkLoginAndNavigate()
                }
            }

            // On display, the main ad records the daily display count for its config, timestamps
            // the ad, reports action 34, and increments two stored counters. For example, a stored
            // 4 becomes 5, and each write is followed by a user-property refresh.
            override fun adShow(fId: Int, ad: SdkInfo?) {
                super.adShow(fId, ad)
                adShown = true
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                AdConfigManager.getInstance().recordDailyDisplay(adConfig)
                AntiFraud.getInstance().recordAdClick(1, ad)
                ad?.showStartTime = System.currentTimeMillis()
                userInfoModel.report(
                    34, adId.toString()
                )
                var count = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                count++
                KvCache.instance.putInt(StringDecoder.decode("", ""), count)
                YoYoApplication.getInstance().setSSUserProperties()
                count = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                count++
                KvCache.instance.putInt(StringDecoder.decode("", ""), count)
                YoYoApplication.getInstance().setSSUserProperties()
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdShow(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    ad
                )
                KvCache.instance.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                YoYoApplication.getInstance().setHomePress(HomePress.home_click)
            }

            // Each click is checked for repeats before the click is reported.
            override fun adClick(fId: Int, ad: SdkInfo?) {
                super.adClick(fId, ad)
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                AntiFraud.getInstance().checkRepeatedClick(1, ad)
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdClick(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    ad
                )
            }

            // A dismissed main ad follows the same fallback rule as a failed one. onAdIgnored runs
            // after the navigation call has been made.
            override fun adDismissed(fId: Int, isUserAction: Boolean, ad: SdkInfo?) {
                super.adDismissed(fId, isUserAction, ad)
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdDismiss(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    "",
                    ad
                )
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                val splashConfigTwo =
                    AdConfigManager.getInstance().findAdConfig(137)
                if (splashConfigTwo != null && !isFristRequest) {
                    splashView?.removeAllViews()
                    requestBackupAd(splashConfigTwo)
                } else {
                    checkLoginAndNavigate()
                }
                AntiFraud.getInstance().onAdIgnored(1, ad)
            }

            override fun adReadyShow(fId: Int, ad: SdkInfo?): Boolean {
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                return super.adReadyShow(fId, ad)
            }
        })
        // adId is passed as both of the first two arguments, and the ad renders into splashView.
        splashAdFactory!!.getSplash(
            this,
            adId,
            adId,
            splashView,
            null,
            1.0,
            5000L,
            5000
        )

        // Each main splash request also starts a place 35 ad with no callback.
        AdHelper.showAd(
            this,
            AdConfigManager.getInstance().findAdConfig(35),
            null as AdHelper.AdBannerCallback?
        )
    }

    /**
     * Fills the progress bar from 1 to 100 with a 25 ms sleep per step on an IO thread, about 2.5
     * seconds in total. Updates are applied on the main thread. For example, step 37 sets the bar
     * to 37 and the label to its prefix followed by "37%".
     */
    private fun startProgress() {
        val progressBar = findViewById<SplashHorizontalProgressBar>(R.id.custom_progress_bar)
        val tvBottomProgressCopy = findViewById<TextView>(R.id.tv_bottom_progress_copy)
        progressBar.max = 100

        // The emitter never signals completion or errors itself. The onComplete below runs only
        // because onNext calls it at step 100.
        Observable.create(ObservableOnSubscribe { emitter: ObservableEmitter<Int> ->
            val list = ArrayList<String>()
            list.clear()
            for (i in 1..100) {
                emitter.onNext(i)
                try {
                    Thread.sleep(25)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    progressDisposable = d
                }

                override fun onNext(i: Int) {
                    // Steps that arrive after finish() are ignored, so views are not updated on a
                    // closing activity.
                    if (isFinishing) return

                    progressBar.progress = i
                    tvBottomProgressCopy.text = StringDecoder.decode("", "") + i + "%"

                    if (i == 100) {
                        onComplete()
                    }
                }

                // Errors from the progress stream are ignored.
                override fun onError(e: Throwable) {
                }

                override fun onComplete() {
                    u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""))
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            })
    }

    /**
     * Loads the second ad into splashViewTwo. Unlike the main ad, it has no further fallback: a
     * fail or dismiss goes straight to checkLoginAndNavigate.
     */
    private fun requestBackupAd(adConfigTwo: AdConfigBean) {
        if (adRequesting) {
            return
        }
        this.adRequesting = true
        if (adFactory == null) {
            adFactory = YyAdManager.getAdFactory(
                applicationContext
            )
        }
        u3bfOu3bfu39f0.ΟoΟΟo(logTag, StringDecoder.decode("", ""))
        val adId = adConfigTwo.adId
        val adPlace = adConfigTwo.adPlace
        adFactory!!.setUserId(
            KvCache.instance.getStringOrEmpty(StringDecoder.decode("", ""))
        )
        adFactory!!.setAdSplashListener(object : SplashAdapter() {
            override fun startRequestAd(fId: Int, ad: SdkInfo, loadtimeout: Int) {
                super.startRequestAd(fId, ad, loadtimeout)
                val source = if (ad.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdRequest(
                    StringDecoder.decode("", ""),
                    adPlace,
                    ad
                )
            }

            override fun adTick(fId: Int, ad: SdkInfo?, view: View?, millisUntilFinished: Long) {
                super.adTick(fId, ad, view, millisUntilFinished)
            }

            override fun adReady(fId: Int, ad: SdkInfo?) {
                super.adReady(fId, ad)
                AdHelper.reportAdResult(
                    StringDecoder.decode("", ""),
                    adPlace,
                    StringDecoder.decode("", ""),
                    "",
                    "",
                    fId,
                    ad
                )
            }

            /**
             * 广告失败
             * @param fId
             * @param ad
             */
            override fun adFail(fId: Int, ad: SdkInfo?, msg: String?) {
                super.adFail(fId, ad, msg)
                u3bfOu3bfu39f0.ΟoΟΟo(
                    this@SplashTwoActivity.logTag,
                    StringDecoder.decode("", "") + fId + StringDecoder.decode("", "") + ad + StringDecoder.decode("", "") + msg
                )
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // The second container is hidden on failure so it no longer takes space on screen.
                if (splashViewTwo != null) {
                    splashViewTwo!!.visibility = View.GONE
                }
                if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    if (adId == 2595) {
                        val properties = JSONObject()
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                            .OοOΟO(StringDecoder.decode("", ""), properties)
                    }
                }
                val source = if (ad?.gromoreSource != null) ad.gromoreSource else ""
                // Unlike the main ad's failure report, this one passes the SDK message through.
                AdHelper.reportAdResult(
                    StringDecoder.decode("", ""),
                    adPlace,
                    StringDecoder.decode("", ""),
                    "",
                    msg,
                    fId,
                    ad
                )
                isRequestTwoSpalshSuccess = false
                checkLoginAndNavigate()
            }

            // The second ad sets isRequestTwoSpalshSuccess but not adShown, so the 6-second
            // watchdog in handleAdScene still treats the main ad as not shown. It increments the
            // same two stored counters as the main ad.
            override fun adShow(fId: Int, ad: SdkInfo?) {
                super.adShow(fId, ad)
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                ad?.showStartTime = System.currentTimeMillis()
                isRequestTwoSpalshSuccess = true
                var count = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                count++
                KvCache.instance.putInt(StringDecoder.decode("", ""), count)
                YoYoApplication.getInstance().setSSUserProperties()
                count = KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 0)
                count++
                KvCache.instance.putInt(StringDecoder.decode("", ""), count)
                YoYoApplication.getInstance().setSSUserProperties()
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdShow(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    ad
                )
                KvCache.instance.putString(
                    StringDecoder.decode("", ""),
                    StringDecoder.decode("", "")
                )
                YoYoApplication.getInstance().setHomePress(HomePress.home_click)
            }

            override fun adClick(fId: Int, ad: SdkInfo?) {
                super.adClick(fId, ad)
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                AntiFraud.getInstance().checkRepeatedClick(1, ad)
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdClick(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    ad
                )
            }

            // A dismissed second ad navigates first and then calls onAdIgnored.
            override fun adDismissed(fId: Int, isUserAction: Boolean, ad: SdkInfo?) {
                super.adDismissed(fId, isUserAction, ad)
                val source = if (ad!!.gromoreSource != null) ad.gromoreSource else ""
                AdHelper.reportAdDismiss(
                    StringDecoder.decode("", ""),
                    adPlace,
                    "",
                    "",
                    "",
                    "",
                    ad
                )
                checkLoginAndNavigate()
                AntiFraud.getInstance().onAdIgnored(1, ad)
            }

            override fun adReadyShow(fId: Int, ad: SdkInfo?): Boolean {
                u3bfOu3bfu39f0.ΟoΟΟo(this@SplashTwoActivity.logTag, StringDecoder.decode("", ""))
                return super.adReadyShow(fId, ad)
            }
        })
        // This call mirrors the main ad's, except that it renders into splashViewTwo.
        adFactory!!.getSplash(
            this,
            adId,
            adId,
            splashViewTwo,
            null,
            1.0,
            5000L,
            5000
        )
    }

    /**
     * The common exit of the splash. It shows the network error dialog when the stored string
     * equals the StringDecoder key. It reports action 98 once on the first run, since the flag
     * defaults to true and is then cleared. It then observes the tab config with this activity as
     * owner. Any exception, or a null tab config, shows the network error dialog instead of
     * navigating.
     */
    internal fun checkLoginAndNavigate() {
        try {
            val key = StringDecoder.decode("", "")
            if (key == KvCache.instance.getString(
                    StringDecoder.decode("", ""), StringDecoder.decode("", "")
                )
            ) {
                showNetErrorDialog()
                return
            }
            if (KvCache.instance.getBooleanWithDefault(
                    StringDecoder.decode("", ""), true
                )
            ) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                userInfoModel.report(
                    98,
                    AdConfigManager.getInstance().getInitMode().toString()
                )
            }
            YoYoApplication.getInstance().setSSUserProperties()
            SoundManager.init()
            requestConfigViewModel.getTabConfig().observe(this) { tabConfig: TabConfig? ->
                if (tabConfig != null) {
                    KvCache.instance.putObject(StringDecoder.decode("", ""), tabConfig)
                    u3bfOu3bfu39f0.ΟoΟΟo(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "") + System.currentTimeMillis()
                    )
                    // Example: a stored int of 1 (the default) with the guide flag unset opens
                    // NewcomerGuidanceActivity once and sets the flag, so later launches open
                    // MainActivity with targetTab and targetPage.
                    if (KvCache.instance.getIntWithDefault(
                            StringDecoder.decode("", ""), 1
                        ) == 1 && !(KvCache.instance.getBooleanWithDefault(
                            StringDecoder.decode("", ""), false
                        ))
                    ) {
                        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
                        startActivity(
                            Intent(
                                this@SplashTwoActivity,
                                NewcomerGuidanceActivity::class.java
                            )
                        )
                    } else {
                        val intent = Intent(this@SplashTwoActivity, MainActivity::class.java)
                        intent.putExtra(
                            StringDecoder.decode("", ""), targetTab
                        )
                        intent.putExtra(
                            StringDecoder.decode("", ""), targetPage
                        )
                        startActivity(intent)
                    }
                    // finish and the fade transition run after either start, and the retry dialog
                    // is closed last if it exists.
                    finish()
                    overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                    if (netErrorDialog != null) {
                        netErrorDialog!!.dismiss()
                    }
                } else {
                    showNetErrorDialog()
                }
            }
        } catch (e: Exception) {
            showNetErrorDialog()
        }
    }

    /**
     * Attempts a visitor login after 1500 ms. It navigates directly when the stored flag is set
     * and does nothing while a login is already running. With an empty visitor id it schedules
     * itself again every 1500 ms, with no limit, until an id appears. Failure shows a toast and
     * does not retry.
     */
    fun visitorLogin() {
        RxTimer.timer(1500).subscribe(object : Consumer<Long?> {
            override fun accept(aLong: Long?) {
                val cache = KvCache.instance
                if (cache.getBoolean(StringDecoder.decode("", ""))) {
                    checkLoginAndNavigate()
                    return
                }
                if (loginInProgress) {
                    return
                }
                val visitorId = cache.getString(
                    StringDecoder.decode("", ""), ""
                )
                if (TextUtils.isEmpty(visitorId)) {
                    visitorLogin()
                    return
                }
                userInfoModel.report(20)
                loginViewModel.visitorLogin(object : RequestLoginViewModel.Listener {
                    override fun onSuccess(li: UserInfoVo22?) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            this@SplashTwoActivity.logTag,
                            StringDecoder.decode("", "")
                        )
                        checkLoginAndNavigate()
                        loginInProgress = false
                    }

                    override fun onFailed(message: String) {
                        u3bfOu3bfu39f0.ΟoΟΟo(
                            this@SplashTwoActivity.logTag,
                            StringDecoder.decode("", "")
                        )
                        loginInProgress = false
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    }
                })
                // The flag is raised after the request is issued. Both callbacks clear it, and
                // success navigates first.
                loginInProgress = true
            }
        }, object : Consumer<Throwable?> {
            @Throws(Exception::class)
            override fun accept(throwable: Throwable?) {
                checkLoginAndNavigate()
            }
        })
    }

    /**
     * Shows the WeChat and Alipay login dialog, or runs visitorLogin when fastLogin is set. While
     * real-name auth is pending and not yet completed, it shows the real-name dialog instead and
     * returns. Any previous login dialog is dismissed before a new one is built.
     */
    internal fun showWxLoginDialog() {
        if (!realNameRequired && realNameAuthPending) {
            showRealNameDialog()
            return
        }
        wxLoginDialog?.dismiss()

        wxLoginDialog = WxLoginFullScreenDialog(this, object : WxLoginFullScreenDialog.LoginCallback {
            // The WeChat result comes back through the authCode observer registered in onCreate.
            override fun onWechatLogin() {
                userInfoModel.report(16)
                WechatLogin.instance.loginWithWechat(this@SplashTwoActivity)
            }

            // Alipay login first fetches a signature, then authenticates with its url. A result
            // dismisses the dialog and, while the stored flag is false, binds the returned auth
            // code with loginType 1.
            override fun onAlipayLogin() {
                userInfoModel.report(18)
                userInfoModel.aliSignature().observe(this@SplashTwoActivity) { data ->
                    params.clear()
                    params.put(
                        StringDecoder.decode("", ""),
                        YoYoApplication.getInstance()?.rtaType.toString()
                    )
                    params.put(
                        StringDecoder.decode("", ""),
                        StringDecoder.decode("", "")
                    )
                    AppStatsUtil.trackEventWithParams(
                        StringDecoder.decode("", ""), params
                    )
                    userInfoModel.report(19)

                    AlipayAuthHelper.authenticate(this@SplashTwoActivity, data.url,
                        object : AlipayAuthHelper.AuthCallback {
                            override fun onResult(
                                success: Boolean,
                                authResult: PayResult?
                            ) {
                                wxLoginDialog?.dismiss()
                                params.clear()
                                params.put(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                                params.put(
                                    StringDecoder.decode("", ""),
                                    YoYoApplication.getInstance().rtaType.toString()
                                )
                                AppStatsUtil.trackEventWithParams(
                                    StringDecoder.decode(
                                        "", ""
                                    ), params
                                )
                                // 绑定支付宝
                                if (!KvCache.instance.getBoolean(
                                        StringDecoder.decode("", "")
                                    )
                                ) {
                                    loginType = 1
                                    loginViewModel.bindAlipay(
                                        authResult?.authCode.toString(), 0
                                    )
                                }
                            }

                            override fun onError(errorCode: String, errorMsg: String) {
                                params.clear()
                                params.put(
                                    StringDecoder.decode("", ""),
                                    StringDecoder.decode("", "")
                                )
                                // The error is tracked under one of two events, chosen by whether
                                // errorCode contains the StringDecoder value.
                                if (errorCode.contains(StringDecoder.decode("", ""))) {
                                    AppStatsUtil.trackEventWithParams(
                                        StringDecoder.decode("", ""),
                                        params
                                    )
                                } else {
                                    AppStatsUtil.trackEventWithParams(
                                        StringDecoder.decode("", ""),
                                        params
                                    )
                                }
                            }
                        })
                }
            }

            // Closing the dialog navigates if the stored flag is set. Otherwise, unless a login is
            // already running, it starts a visitor login at once, without visitorLogin's delay or
            // its visitor id check. A failure here only clears loginInProgress.
            override fun onClose() {
                userInfoModel.report(20)
                val cache = KvCache.instance
                if (cache.getBoolean(StringDecoder.decode("", ""))) {
                    checkLoginAndNavigate()
                } else if (!loginInProgress) {
                    ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                    loginViewModel.visitorLogin(object : RequestLoginViewModel.Listener {
                        override fun onSuccess(li: UserInfoVo22?) {
                            checkLoginAndNavigate()
                            loginInProgress = false
                        }

                        override fun onFailed(message: String) {
                            loginInProgress = false
                        }
                    })
                    loginInProgress = true
                }
            }
        })

        // In fast-login mode the dialog object is built but not shown.
        if (fastLogin) {
            visitorLogin()
        } else {
            wxLoginDialog?.show()
            val properties = JSONObject()
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0
                .OοOΟO(StringDecoder.decode("", ""), properties)
            userInfoModel.report(4)
        }
    }

    /**
     * Reports action 26 on every call. One dialog instance is created lazily and reused, and its
     * retry runs the whole checkLoginAndNavigate sequence again.
     */
    fun showNetErrorDialog() {
        userInfoModel.report(26)
        if (netErrorDialog == null) {
            netErrorDialog = NetErrorDialog(this, object : NetErrorDialog.RetryCallback {
                override fun onRetry() {
                    checkLoginAndNavigate()
                }
            })
        }
        netErrorDialog!!.show()
    }

    /**
     * Shows the real-name dialog only when the stored completion flag is false. Confirming opens a
     * success dialog, and dismissing that sets realNameRequired and calls showWxLoginDialog again,
     * which now passes its real-name check. When the flag is already true nothing is shown here.
     */
    private fun showRealNameDialog() {
        val realNameAuthComplete = KvCache.instance.getBooleanWithDefault(
            StringDecoder.decode("", ""), false
        )
        if (!realNameAuthComplete) {
            RealNameAuthenticationDialog(
                this,
                object : RealNameAuthenticationDialog.Callback2 {
                    override fun onConfirm() {
                        RealNameAuthenticationSucessDialog(
                            this@SplashTwoActivity,
                            object : RealNameAuthenticationSucessDialog.DismissCallback {
                                override fun onDismiss() {
                                    // After verification, continue with the login dialog
                                    realNameRequired = true
                                    showWxLoginDialog()
                                }
                            }).show()
                    }
                }).show()
        }
    }

    override fun onResume() {
        super.onResume()
        // Passes the current time in milliseconds, appended to a StringDecoder value.
        u3bfOu3bfu39f0.ΟoΟΟo(
            StringDecoder.decode("", ""),
            StringDecoder.decode("", "") + System.currentTimeMillis()
        )
    }

    /**
     * Only the base behaviour runs, so extras in a new intent do not change targetTab, targetPage
     * or the notification fields read in onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
    }

    @Deprecated("Deprecated in Java")
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * Empties and releases the main ad container and destroys the main splash factory if one was
     * created.
     */
    override fun onDestroy() {
        super.onDestroy()
        if (splashView != null) {
            splashView!!.removeAllViews()
        }
        splashView = null
        if (splashAdFactory != null) {
            splashAdFactory!!.destroy()
        }
    }

    companion object {
        /**
         * Intent extra key for adScenes. When the extra is absent onCreate uses 1, and a value of
         * 0 skips all ads.
         */
        @JvmField
        val KEY_AD_SCENES: String = StringDecoder.decode("", "")
    }
}
