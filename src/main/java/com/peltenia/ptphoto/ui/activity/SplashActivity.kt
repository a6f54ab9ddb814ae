/*
 * Runs the launch screen: it shows a license dialog or skips it, animates a progress bar, starts
 * app services, runs a visitor login when a stored value calls for it, picks a splash ad from
 * feature flags, and then leaves for the main, guide or retain screen. After consent, onCreate
 * leads to showPermissionDialog and then startAppInit; when the license step is skipped it leads
 * to loadAdOrGoHome. Both paths end in loadSplashAd, whose dismiss and fail callbacks may chain
 * into loadSecondSplashAd and then navigateToMain. navigateToMain waits for the tab config before
 * starting the next activity and finishing. The flags adRequested and secondAdRequested let each
 * ad request run once per instance, and loginInProgress keeps visitor logins from overlapping.
 */
package com.peltenia.ptphoto.ui.activity

import com.peltenia.ptphoto.utils.AdStatReporter
import android.annotation.SuppressLint
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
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
import com.elvetor.ad.utils.XSystemUtil
import com.tjym.cmsrbfq.R
import com.yy.common.safe.InitModeUtil
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.appEventViewModel
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.app.util.SoundManager
import com.peltenia.ptphoto.app.util.StringCache
import com.peltenia.ptphoto.app.util.WechatLogin
import com.peltenia.ptphoto.commonfunction.antifraud.AntiFraudMonitor as AdClickMonitor
import com.peltenia.ptphoto.commonfunction.antifraud.RiskControlManager
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.commonfunction.notification.NotificationNewUtils
import com.peltenia.ptphoto.network.FeatureFlags as AppSwitches
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.data.model.bean.PayResult
import com.peltenia.ptphoto.data.model.bean.UserInfoVo22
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
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.peltenia.ptphoto.utils.RxTimer
import com.peltenia.ptphoto.utils.sf.SfModeUtils
import com.peltenia.ptphoto.viewmodel.request.RequestConfigViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import io.reactivex.Observable
import io.reactivex.ObservableOnSubscribe
import io.reactivex.Observer
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers
import kotlin.system.exitProcess
import me.hgj.jetpackmvvm.ext.startNewActivity
import me.hgj.jetpackmvvm.network.NetworkUtil
import org.json.JSONObject

class SplashActivity : AppCompatActivity() {

    companion object {
        /**
         * Builds the intent and starts this activity; FLAG_ACTIVITY_NEW_TASK lets callers pass a
         * non-activity context such as the application. The three ints go in as extras under
         * decoded keys and default to 0 when omitted. Any exception from building or starting the
         * intent is swallowed, so a failed launch is silent.
         */
        fun start(context: Context, i: Int = 0, i2: Int = 0, i3: Int = 0) {
            try {
                val intent = Intent(context, SplashActivity::class.java)
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                intent.putExtra(StringDecoder.decode("", ""), i)
                intent.putExtra(StringDecoder.decode("", ""), i2)
                intent.putExtra(StringDecoder.decode("", ""), i3)
                context.startActivity(intent)
            } catch (e: Exception) {
            }
        }

        /**
         * Extra key for the ad-scene value that onCreate reads into adScenes with a default of 1;
         * a caller that passes 0 makes loadAdOrGoHome go straight to navigateToMain without
         * loading any ad.
         */
        @JvmField
        val KEY_AD_SCENES = StringDecoder.decode("", "")
    }

    /**
     * Kept so that login results and the login-info event can dismiss the current dialog;
     * showWxLoginDialog dismisses and replaces it on each call.
     */
    private var wxLoginDialog: WxLoginFullScreenDialog? = null
    /**
     * Read only in showWxLoginDialog: while it is false and permissionPending is true, that method
     * shows the real-name dialog and returns before building the login dialog.
     */
    private var wxLoginDisabled = false
    /**
     * Set while a visitor login request is outstanding; visitorLogin and the login dialog's close
     * handler check it so that a second request is not started while one is running.
     */
    internal var loginInProgress = false
    /**
     * Set to true on the non-premium branch of startAppInit; while true, a dismissed or failed
     * first splash ad goes straight to navigateToMain instead of loading the second splash.
     */
    var isFristRequest = false
    /**
     * Written by the second splash listener: true once that ad shows, false when it fails.
     */
    var isRequestTwoSpalshSuccess = false
    /**
     * Created on the first call to showNetErrorDialog and reused afterwards; navigateToMain and
     * the real-name success dialog dismiss it when they finish.
     */
    var netErrorDialog: NetErrorDialog? = null
    var isCloseSplash = 1
    /**
     * Copied from the KEY_AD_SCENES extra in onCreate; 0 means skip ads in loadAdOrGoHome.
     */
    private var adScenes = 0
    /**
     * Tab and sub-tab indices from the launch intent, forwarded unchanged to MainActivity by
     * navigateToMain.
     */
    private var mainTabIndex = 0
    private var mainSubTabIndex = 0
    var isRequestSplashNumber = 1
    /**
     * Created with the activity; navigateToMain observes its tab config, and
     * getRequestConfigViewModel exposes it.
     */
    private val configViewModel = RequestConfigViewModel()
    internal val tag = StringDecoder.decode("", "")
    /**
     * Once-flags: loadSplashAd and loadSecondSplashAd each return at once if their flag is already
     * set, so repeated triggers start one request of each kind per instance.
     */
    private var adRequested = false
    private var secondAdRequested = false
    /**
     * Read from the launch intent; when true, navigateToMain opens UninstallRetainActivity instead
     * of the guide or main screen.
     */
    var isShortcut = false
    /**
     * Push-related extras read in onCreate; a nonzero message id triggers tracking, and type 1
     * also cancels the notification with notificationId.
     */
    private var notificationType = 0
    private var notificationId = 0
    private var pushMessageId = 0
    private val loginViewModel = RequestLoginViewModel()
    /**
     * Read from the launch intent; when false and the stored string lacks the checked substring,
     * onCreate sends the user to CalculatorActivity instead.
     */
    var isInputPasswordInto = false
    /**
     * Containers for the first and second splash ads; the first is cleared before the second ad
     * loads and again in onDestroy.
     */
    private var splashView: ViewGroup? = null
    private var splashViewTwo: ViewGroup? = null
    private var bottomProgressText: TextView? = null
    private var welcomeImage: ImageView? = null
    /**
     * Records which bind flow started last: 1 for the Alipay result, 2 for a WeChat code.
     */
    private var loginState = 0
    /**
     * Holds the subscription of the progress stream, received in onSubscribe.
     */
    private var progressDisposable: Disposable? = null
    /**
     * When true, the license dialog's confirm button does nothing.
     */
    private var hasJumped = false
    private var permissionPending = false
    private val userInfoModel = RequestUserInfoModel()
    /**
     * Reused map for Alipay login tracking; every use clears it first, so parameters from an
     * earlier event do not leak into the next one.
     */
    private val trackParams = HashMap<String, String>()
    /**
     * Separate factories for the first and second splash, so each keeps its own listener; both are
     * created lazily from the application context.
     */
    private var adFactory: IAdFactory? = null
    private var splashAdFactory: IAdFactory? = null
    private val homeViewModel = RequestHomeViewModel()
    /**
     * Set by the first splash's adShow; the 6-second fallback in loadAdOrGoHome checks it and
     * navigates only when no ad has shown.
     */
    private var adShown = false
    private var userIdText: TextView? = null
    /**
     * When true, showWxLoginDialog builds the login dialog but runs visitorLogin instead of
     * showing it.
     */
    private var visitorOnly = false

    /**
     * The receiver reads loginAction only when a broadcast arrives, by which time that property,
     * declared below, has been initialized.
     */
    private val receiver = object : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if (intent.action == loginAction) {
                // Copies the boolean extra of the login broadcast into KvCache so that later
                // checks of the stored flag see the result of the login.
                val isExisting = intent.extras!!.getBoolean(StringDecoder.decode("", ""))
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), isExisting)
            }
        }
    }

    /**
     * One action string serves both as the IntentFilter in onCreate and as the match in onReceive,
     * so the two cannot drift apart.
     */
    private val loginAction = StringDecoder.decode("", "")

    fun getRequestConfigViewModel(): RequestConfigViewModel {
        return configViewModel
    }

    /**
     * Drives the progress bar from 1 to 100 with a 120 ms pause between values, so a full run
     * takes about 12 seconds; at value 50 roughly 6 seconds have passed.
     */
    private fun startProgress() {
        val cdp = findViewById<SplashHorizontalProgressBar>(R.id.custom_progress_bar)
        if (bottomProgressText != null) {
            bottomProgressText!!.visibility = View.VISIBLE
        }
        // In premium mode with the stored int at 1 (1 is also the default when nothing is stored),
        // either of two feature flags hides the percentage text again after it was made visible
        // above.
        if (FeatureFlags.isPremiumAllowed() && KvCache.instance.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
            if (FeatureFlags.isFeatureDisabled32() || FeatureFlags.isFeatureDisabled25()) {
                if (bottomProgressText != null) {
                    bottomProgressText!!.visibility = View.GONE
                }
            }
        }
        cdp.max = 100

        // The emitter sleeps on an io thread so the pauses never block the UI, and values are
        // delivered on the main thread where the views are updated.
        Observable.create(ObservableOnSubscribe<Int> { emitter ->
            val progressList = ArrayList<Int>()
            // The emitter never signals completion itself; onNext calls the observer's own
            // onComplete when it sees 100.
            progressList.clear()
            for (i in 1..100) {
                emitter.onNext(i)
                try {
                    Thread.sleep(120)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        })
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : Observer<Int> {
                override fun onSubscribe(d: Disposable) {
                    progressDisposable = d
                }

                override fun onNext(t: Int) {
                    // Once the activity is finishing, values are ignored so that views are not
                    // touched, though the emitter keeps running in the background.
                    if (isFinishing) return
                    cdp.progress = t
                    // The label is a decoded prefix, the number and a percent sign, e.g. prefix +
                    // 37 + "%".
                    bottomProgressText?.text = StringDecoder.decode("", "") + t + "%"
                    if (t == 100) {
                        onComplete()
                    }
                }

                override fun onError(e: Throwable) {}

                override fun onComplete() {
                    u3bfOu3bfu39f0.οOοΟ0(StringDecoder.decode("", ""))
                    u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                }
            })
    }

    /**
     * Entry point after consent or a restart event: it needs a network connection, sets up
     * services, waits 2.5 seconds and then picks and loads a splash ad. Without a network it shows
     * the net-error dialog and returns before any setup, leaving the passed dialog alone.
     */
    private fun startAppInit(isProgressEnabled: Boolean, commonDialog: CommonDialog? = null) {
        if (!NetworkUtil.isNetworkAvailable(this)) {
            showNetErrorDialog()
            return
        }

        commonDialog?.dismiss()
        // The home-press state is moved to the splash state before init, and the license dialog
        // path sets it to the permission-dialog state.
        YoYoApplication.instance.homePress = HomePress.splash
        KvCache.instance.putBoolean(StringDecoder.decode("", ""), true)
        val cc = JSONObject()
        cc.put(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), cc)
        // Permission settings are updated before YoYoApplication.init runs, and the device ids are
        // handed to InitModeUtil first so they are in place when init reads them.
        PermissionSettings.setCanUseNotification(false)
        YoYoApplication.instance.updatePermissionSettings(true)
        InitModeUtil.getInstance().setAndroidId(XSystemUtil.getAndroidId(this))
        InitModeUtil.getInstance().setImei(XSystemUtil.getIMEI(this))
        YoYoApplication.instance.init(true, true)
        // The 2.5-second delay gives the init calls above time to run before config lookups and ad
        // selection start.
        RxTimer.delay(2500L)
            .subscribe({
                val kvCache = KvCache.instance

                AttributionReporter.reportEvent(YoYoApplication.instance.applicationContext, 100105)

                val cc = HashMap<String, String>()
                AdStatReporter.instance.report(StringDecoder.decode("", ""), cc)

                SoundManager.init()
                AdConfigManager.instance.loadConfigFromServer(this@SplashActivity, true)
                // When the stored value matches, a visitor login runs instead of ad selection; on
                // success the configs are refreshed and startAppInit reruns, and that rerun passes
                // the same check, so ad selection is reached only once the stored value no longer
                // matches.
                if (StringDecoder.decode("", "") == kvCache.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
                    loginViewModel.visitorLogin(object : RequestLoginViewModel.Listener {
                        override fun onFailed(msg: String) {
                            u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                            // A new NetErrorDialog is made here rather than the shared one; its
                            // retry navigates and then schedules another visitor login.
                            NetErrorDialog(this@SplashActivity, object : NetErrorDialog.RetryCallback {
                                override fun onRetry() {
                                    navigateToMain()
                                    visitorLogin()
                                }
                            }).show()
                        }

                        override fun onSuccess(bean: UserInfoVo22?) {
                            u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                            AdConfigManager.instance.refreshConfig(getApplicationContext())
                            RiskControlManager.getInstance().fetchConfig(getApplicationContext(), null)
                            startAppInit(true)
                        }
                    })
                    return@subscribe
                }

                // Premium mode with the stored int at 1 chooses the splash background from a
                // stored boolean that defaults to true, the same choice onCreate makes.
                if (FeatureFlags.isPremiumAllowed() && kvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                    if (FeatureFlags.isFeatureDisabled32() || FeatureFlags.isFeatureDisabled25()) {
                        bottomProgressText?.visibility = View.GONE
                    }
                    if (!kvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        welcomeImage?.setBackgroundResource(R.drawable.caige_ic_background_splash_two_ab)
                    } else {
                        welcomeImage?.setBackgroundResource(R.drawable.caige_ic_background_splash_two)
                    }
                }

                when {
                    // In premium mode the first matching flag in this order decides the fixed ad
                    // id, all at place 90; with both isFeatureDisabled12 and isFeatureDisabled20
                    // true, 3955 wins because it is checked first. With no match, the server
                    // config for place 90 is used.
                    FeatureFlags.isPremiumAllowed() -> {
                        val bean = when {
                            FeatureFlags.isFeatureDisabled12() -> AdConfigBean().apply { adId = 3955; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled20() -> AdConfigBean().apply { adId = 4309; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled29() -> AdConfigBean().apply { adId = 4174; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled28() -> AdConfigBean().apply { adId = 3911; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled05() -> AdConfigBean().apply { adId = 4439; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled39() -> AdConfigBean().apply { adId = 4386; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled08() -> AdConfigBean().apply { adId = 4356; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled32() -> AdConfigBean().apply { adId = 4621; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled06() -> AdConfigBean().apply { adId = 4319; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled25() -> AdConfigBean().apply { adId = 4680; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled22() -> AdConfigBean().apply { adId = 4799; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled03() -> AdConfigBean().apply { adId = 4871; adPlace = 90 }
                            FeatureFlags.isEnabledByDefault() -> AdConfigBean().apply { adId = 5029; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled37() -> AdConfigBean().apply { adId = 5057; adPlace = 90 }
                            FeatureFlags.isFeatureDisabled36() -> AdConfigBean().apply { adId = 5527; adPlace = 90 }
                            else -> AdConfigManager.instance.findAdConfig(90)
                        }
                        loadSplashAd(bean)
                    }
                    else -> {
                        // The non-premium path marks the first request, which stops the second
                        // splash from loading after this ad ends; the flag order here differs from
                        // the premium branch, so the same flags can select ads in a different
                        // order.
                        isFristRequest = true
                        val bean = AdConfigBean()
                        when {
                            FeatureFlags.isFeatureDisabled12() -> {
                                bean.adId = 3954
                            }
                            FeatureFlags.isFeatureDisabled29() -> {
                                bean.adId = 4173
                            }
                            FeatureFlags.isFeatureDisabled20() -> {
                                bean.adId = 4308
                            }
                            FeatureFlags.isFeatureDisabled06() -> {
                                bean.adId = 4318
                            }
                            FeatureFlags.isFeatureDisabled05() -> {
                                bean.adId = 4438
                            }
                            FeatureFlags.isFeatureDisabled39() -> {
                                bean.adId = 4387
                            }
                            FeatureFlags.isFeatureDisabled08() -> {
                                bean.adId = 4355
                            }
                            FeatureFlags.isFeatureDisabled32() -> {
                                bean.adId = 4627
                            }
                            FeatureFlags.isFeatureDisabled25() -> {
                                bean.adId = 4681
                            }
                            FeatureFlags.isFeatureDisabled28() -> {
                                // This case uses the server config for place 78 and returns early,
                                // so it keeps that config's own ad place instead of the 90 set
                                // below.
                                val sfBean = AdConfigManager.instance.findAdConfig(78)
                                loadSplashAd(sfBean)
                                return@subscribe
                            }
                            FeatureFlags.isFeatureDisabled22() -> {
                                bean.adId = 4804
                            }
                            FeatureFlags.isFeatureDisabled03() -> {
                                bean.adId = 4876
                            }
                            FeatureFlags.isEnabledByDefault() -> {
                                bean.adId = 5034
                            }
                            FeatureFlags.isFeatureDisabled37() -> {
                                bean.adId = 5061
                            }
                            FeatureFlags.isFeatureDisabled36() -> {
                                bean.adId = 5528
                            }
                            else -> {
                                bean.adId = 3910
                            }
                        }
                        // Every fixed id chosen in this branch is loaded at place 90.
                        bean.adPlace = 90
                        loadSplashAd(bean)
                    }
                }
            }, {
                // A timer error skips all ad selection and goes to navigateToMain.
                AttributionReporter.reportEvent(this@SplashActivity, 100104)
                navigateToMain()
            })

        // Runs right after the timer is scheduled, before the delayed block, so event 100104 is
        // reported on every call, and a second time when the timer errors.
        AttributionReporter.reportEvent(this@SplashActivity, 100104)
    }

    /**
     * Final step of every path: it reports a stat, checks the stored state, then waits for the tab
     * config and opens the next screen. Any exception in the setup calls shows the net-error
     * dialog and stops before the config is observed.
     */
    internal fun navigateToMain() {
        try {
            val cc = HashMap<String, String>()
            AdStatReporter.instance.report(StringDecoder.decode("", ""), cc)
            // A stored value equal to the decoded string blocks navigation; the user sees the
            // net-error dialog, whose retry calls this method again and starts a visitor login.
            if (StringDecoder.decode("", "") == KvCache.instance.getString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))) {
                showNetErrorDialog()
                return
            }
            // The stored flag defaults to true and is cleared right away, so reportAction 98 with
            // the init mode is sent once per install until the flag is reset.
            if (KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                KvCache.instance.putBoolean(StringDecoder.decode("", ""), false)
                userInfoModel.reportAction(98, AdConfigManager.instance.getInitMode().toString())
            }
            YoYoApplication.instance.setSSUserProperties()
            SoundManager.init()
        } catch (e: Exception) {
            showNetErrorDialog()
            return
        }

        // A non-null tab config is cached and routes the user: a shortcut launch goes to
        // UninstallRetainActivity, config version 1 without the guide flag sets that flag and
        // opens the guide, and anything else opens MainActivity with the tab indices. A null
        // config shows the net-error dialog.
        configViewModel.getTabConfig().observe(this) {
            if (it != null) {
                KvCache.instance.putObject(StringDecoder.decode("", ""), it)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + System.currentTimeMillis())
                if (isShortcut) {
                    startActivity(Intent(this@SplashActivity, UninstallRetainActivity::class.java))
                } else {
                    val kvCache = KvCache.instance
                    val configVersion = kvCache.getIntWithDefault(StringDecoder.decode("", ""), 1)
                    val hasNewbieGuided = kvCache.getBooleanWithDefault(StringDecoder.decode("", ""), false)
                    // The guide flag is written before the guide starts, so the guide appears only
                    // once for config version 1; any other version goes straight to MainActivity.
                    if (configVersion == 1 && !hasNewbieGuided) {
                        kvCache.putBoolean(StringDecoder.decode("", ""), true)
                        startActivity(Intent(this@SplashActivity, NewcomerGuidanceActivity::class.java))
                    } else {
                        val intent = Intent(this, MainActivity::class.java)
                        intent.putExtra(StringDecoder.decode("", ""), mainTabIndex)
                        intent.putExtra(StringDecoder.decode("", ""), mainSubTabIndex)
                        startActivity(intent)
                    }
                }
                // The splash finishes with a fade, and the shared net-error dialog is dismissed so
                // that it does not outlive the activity.
                finish()
                overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
                netErrorDialog?.dismiss()
                return@observe
            }
            showNetErrorDialog()
        }
    }

    /**
     * Sets up the screen and the event observers, then starts the license flow; it may instead
     * hand off to CalculatorActivity and finish without inflating the layout.
     */
    @SuppressLint("CheckResult")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The theme is applied after super.onCreate and before setContentView, so the inflated
        // layout uses it.
        setTheme(R.style.CaigeSplashTheme2)
        // On API 33 and above, RECEIVER_NOT_EXPORTED limits delivery to broadcasts from this app;
        // older versions register without the flag. Registration happens before the branch below,
        // so onDestroy can always unregister.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(receiver, IntentFilter(loginAction), Context.RECEIVER_NOT_EXPORTED)
        } else {
            registerReceiver(receiver, IntentFilter(loginAction))
        }

        isInputPasswordInto = intent.getBooleanExtra(StringDecoder.decode("", ""), false)
        isShortcut = intent.getBooleanExtra(StringDecoder.decode("", ""), false)

        val kvCache = KvCache.instance
        // When the stored string lacks the checked substring and the launch did not come through
        // password entry, the user is sent to CalculatorActivity; the layout is never inflated, so
        // all view fields stay null.
        if (!kvCache.getString(StringDecoder.decode("", ""), "").contains("") && !isInputPasswordInto) {
            startNewActivity(CalculatorActivity::class.java) { SplashStartIntent()(this) }
            finish()
        } else {
            u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
            setContentView(R.layout.activity_splash)
            bottomProgressText = findViewById(R.id.tv_bottom_progress_copy)
            Ou3bfOu39fO_2.OoοOO(this)
            Ou3bfOu39fO_2.o0OOΟ(this, true)
            splashView = findViewById(R.id.splash_view)
            splashViewTwo = findViewById(R.id.splash_view_two)
            welcomeImage = findViewById(R.id.welcome_image)
            userIdText = findViewById(R.id.tv_user_id)

            // In premium mode with the stored int at 1 and the stored flag set, the splash
            // background is chosen from another stored boolean that defaults to true.
            if (FeatureFlags.isPremiumAllowed() && kvCache.getIntWithDefault(StringDecoder.decode("", ""), 1) == 1) {
                if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                    if (!kvCache.getBooleanWithDefault(StringDecoder.decode("", ""), true)) {
                        welcomeImage?.setBackgroundResource(R.drawable.caige_ic_background_splash_two_ab)
                    } else {
                        welcomeImage?.setBackgroundResource(R.drawable.caige_ic_background_splash_two)
                    }
                }
            }

            AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
            // Extras are read inside a try; on any exception the remaining fields keep their
            // defaults, such as 0 for the tab indices and push fields.
            try {
                adScenes = intent.getIntExtra(KEY_AD_SCENES, 1)
                mainTabIndex = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                mainSubTabIndex = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                pushMessageId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                notificationType = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                notificationId = intent.getIntExtra(StringDecoder.decode("", ""), 0)
                // A nonzero push id is tracked with its id as a parameter; notification type 1
                // uses a different event and also cancels the notification with notificationId.
                if (pushMessageId != 0) {
                    val map = HashMap<String, String>()
                    map[StringDecoder.decode("", "")] = pushMessageId.toString()
                    if (notificationType == 1) {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                        NotificationNewUtils.getInstance().cancelNotification(this, notificationId)
                    } else {
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), map)
                    }
                }
            } catch (e: Exception) {
            }

            // Called before the observers and the check below are set up, so the license dialog or
            // the ad path may already be underway when they run.
            showPermissionDialog()

            // A WeChat code is bound only while the stored flag is unset, and loginState 2 marks
            // this as a WeChat bind.
            appEventViewModel().wxCodeEvent().observeInActivity(this) {
                if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) return@observeInActivity
                loginState = 2
                loginViewModel.bindWx(it, false)
            }

            // After login info arrives, the ad config is reloaded, the login dialog is dismissed
            // and the app moves on.
            appEventViewModel().loginInfoEvent().observeInActivity(this) {
                AdConfigManager.instance.loadConfigFromServer(YoYoApplication.instance.applicationContext, true)
                wxLoginDialog?.dismiss()
                navigateToMain()
            }

            // Stat events are forwarded to the server only while the stored flag is set.
            appEventViewModel().statEvent().observeInActivity(this) {
                if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    userInfoModel.reportAction(it)
                }
            }

            // Lets other parts of the app rerun startAppInit through the event bus.
            appEventViewModel().restartInitEvent().observeInActivity(this) {
                startAppInit(true)
            }

            val kv = KvCache.instance
            val isEula = kv.getBoolean(StringDecoder.decode("", ""))

            // With the stored flag set, progress starts here as well, alongside whatever
            // showPermissionDialog started.
            if (isEula) {
                startProgress()
                SfModeUtils.getInstance().setQueryProductPattern()
                userInfoModel.reportAction(2)
                kv.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                YoYoApplication.instance.homePress = HomePress.home_click
            }
        }

        // The last cached value is shown in the id label unless it equals the decoded string; the
        // safe call covers the calculator path, where the label is never found.
        if (StringCache.instance.fetchLastValue() != StringDecoder.decode("", "")) {
            userIdText?.text = StringCache.instance.fetchLastValue()
        }
    }

    /**
     * When the switch is off, shows the license dialog: cancel reports action 14 and ends the
     * process, and confirm starts progress and init. When the switch is on, it sets two stored
     * flags and goes to loadAdOrGoHome without a dialog.
     */
    private fun showPermissionDialog() {
        if (!AppSwitches.isWifiScanEnabled()) {
            val commonDialog = CommonDialog(this, R.layout.user_license_dialog_layout)
            commonDialog.setTitleText(R.string.str_dialog_user_title)
            commonDialog.setCancelText(R.string.mind_clear_permission_cancel)
            commonDialog.setConfirmText(R.string.mind_clear_permission_grand)
            commonDialog.setContentText(AgreementSpanBuilder(this).buildAgreementText())
            // Back presses are intercepted and the back listener is empty, so the dialog can close
            // only through its two buttons.
            commonDialog.interceptBackKey()
            commonDialog.setCancelClickListener {
                userInfoModel.reportAction(14)
                AppStatsUtil.trackEvent(StringDecoder.decode("", ""))
                commonDialog.dismiss()
                exitProcess(0)
            }
            commonDialog.setConfirmClickListener {
                if (hasJumped) return@setConfirmClickListener
                // Progress starts before the dialog is dismissed, and permissionPending is cleared
                // before init runs.
                startProgress()
                commonDialog.dismiss()
                permissionPending = false
                startAppInit(false, commonDialog)
            }
            commonDialog.setOnBackListener { }
            commonDialog.show()
            YoYoApplication.instance.homePress = HomePress.permission_dialog
        } else {
            homeViewModel.getAbTestConfig(StringDecoder.decode("", ""))
            val kvCache = KvCache.instance
            kvCache.putBoolean(StringDecoder.decode("", ""), true)
            kvCache.putBoolean(StringDecoder.decode("", ""), false)
            loadAdOrGoHome()
        }
    }

    /**
     * Reports action 26 on every call; the dialog is built once and shown again on later calls,
     * and its retry navigates and then schedules a visitor login.
     */
    fun showNetErrorDialog() {
        userInfoModel.reportAction(26)
        if (netErrorDialog == null) {
            netErrorDialog = NetErrorDialog(this, object : NetErrorDialog.RetryCallback {
                override fun onRetry() {
                    navigateToMain()
                    visitorLogin()
                }
            })
        }
        netErrorDialog!!.show()
    }

    /**
     * Decides between the splash ad and the main screen from the place-90 config. With adScenes 0
     * it navigates at once; a config of type 1 loads the ad, and any other type navigates.
     */
    private fun loadAdOrGoHome(isSplash: Boolean = true) {
        u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", "") + adScenes)
        if (adScenes == 0) {
            navigateToMain()
            return
        }

        val splashAd = AdConfigManager.instance.findAdConfig(90)
        AdConfigManager.instance.findAdConfig(137)

        if (splashAd != null) {
            if (splashAd.adType == 1) {
                loadSplashAd(splashAd)
                return
            }
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""))
            navigateToMain()
            return
        }

        // Without a config on the first call, it tries once more after 2 seconds with isSplash
        // false and also arms a 6-second fallback. If the config arrives after 1 second, the retry
        // at 2 seconds loads the ad, and if that ad has not shown by 6 seconds the fallback
        // navigates.
        if (isSplash) {
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""))
            RxTimer.delay(2000).subscribe({
                loadAdOrGoHome(false)
            }, {
                navigateToMain()
            })

            RxTimer.delay(6000).subscribe({
                if (!adShown && !isFinishing) {
                    navigateToMain()
                }
            }, { navigateToMain() })
        } else {
            // The retry call found no config, so it gives up on the ad and navigates.
            u3bfOu3bfu39f0.oOΟoo(tag, StringDecoder.decode("", ""))
            navigateToMain()
        }
    }

    /**
     * Shows the full-screen login dialog with WeChat, Alipay and close actions. It shows the
     * real-name dialog instead while permissionPending is set and wxLoginDisabled is false.
     */
    internal fun showWxLoginDialog() {
        if (!wxLoginDisabled && permissionPending) {
            showRealNameDialog()
            return
        }

        wxLoginDialog?.dismiss()
        val loginDialog = WxLoginFullScreenDialog(this, object : WxLoginFullScreenDialog.LoginCallback {
                override fun onWechatLogin() {
                    userInfoModel.reportAction(16)
                    WechatLogin.instance.loginWithWechat(this@SplashActivity)
                }

                override fun onAlipayLogin() {
                    userInfoModel.reportAction(18)
                    // The Alipay flow first fetches a signed request from the server, then runs
                    // the Alipay auth with its url; binding happens in onResult.
                    userInfoModel.aliSignature().observe(this@SplashActivity) {
                        trackParams.clear()
                        trackParams[StringDecoder.decode("", "")] = YoYoApplication.instance?.rtaType.toString()
                        trackParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                        AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
                        userInfoModel.reportAction(19)
                        AlipayAuthHelper.authenticate(this@SplashActivity, it.url, object : AlipayAuthHelper.AuthCallback {
                            override fun onError(code: String?, msg: String?) {
                                trackParams.clear()
                                trackParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                                // The error code is tested for a decoded substring, which chooses
                                // between two tracking events.
                                if (code!!.contains(StringDecoder.decode("", ""))) {
                                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
                                } else {
                                    AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
                                }
                            }

                            override fun onResult(success: Boolean, payResult: PayResult?) {
                                wxLoginDialog?.dismiss()
                                trackParams.clear()
                                trackParams[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                                trackParams[StringDecoder.decode("", "")] = YoYoApplication.instance.rtaType.toString()
                                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), trackParams)
                                // The auth code is bound only while the stored flag is unset;
                                // loginState 1 marks an Alipay bind.
                                if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) return
                                loginState = 1
                                loginViewModel.bindAlipay(payResult?.authCode.toString(), 0)
                            }
                        })
                    }
                }

                override fun onClose() {
                    userInfoModel.reportAction(20)
                    // Closing goes straight to navigateToMain when the stored flag is set.
                    // Otherwise it starts one visitor login unless one is in progress, and only a
                    // successful login navigates.
                    if (KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                        navigateToMain()
                        return
                    }
                    if (!loginInProgress) {
                        ToastUtils.ΟΟoΟO(StringDecoder.decode("", ""))
                        loginViewModel.visitorLogin(object : RequestLoginViewModel.Listener {
                            override fun onSuccess(bean: UserInfoVo22?) {
                                navigateToMain()
                                loginInProgress = false
                            }

                            override fun onFailed(msg: String) {
                                loginInProgress = false
                            }
                        })
                        loginInProgress = true
                    }
                }
            })
        wxLoginDialog = loginDialog

        // With visitorOnly set, the dialog is built and stored but never shown, and the visitor
        // login runs in its place.
        if (visitorOnly) {
            visitorLogin()
        } else {
            wxLoginDialog!!.show()
            val cc = JSONObject()
            cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), cc)
            userInfoModel.reportAction(4)
        }
    }

    /**
     * Shown only while the stored flag is false, with false as the default when it is absent; the
     * success dialog that follows confirmation dismisses the net-error dialog when it closes.
     */
    private fun showRealNameDialog() {
        if (!KvCache.instance.getBooleanWithDefault(StringDecoder.decode("", ""), false)) {
            RealNameAuthenticationDialog(this, object : RealNameAuthenticationDialog.Callback2 {
                override fun onConfirm() {
                    RealNameAuthenticationSucessDialog(this@SplashActivity, object : RealNameAuthenticationSucessDialog.DismissCallback {
                        override fun onDismiss() {
                            netErrorDialog?.dismiss()
                        }
                    }).show()
                }
            }).show()
        }
    }

    /**
     * Retries every 1.5 seconds until it can act: it navigates if the stored flag is set, stops if
     * a login is in progress, reschedules itself while the stored string is empty, and otherwise
     * starts one visitor login. A timer error navigates.
     */
    fun visitorLogin() {
        RxTimer.delay(1500).subscribe({
            val kvCache = KvCache.instance
            if (kvCache.getBoolean(StringDecoder.decode("", ""))) {
                navigateToMain()
                return@subscribe
            }

            if (loginInProgress) return@subscribe

            if (TextUtils.isEmpty(kvCache.getString(StringDecoder.decode("", ""), ""))) {
                visitorLogin()
                return@subscribe
            }

            userInfoModel.reportAction(20)
            loginViewModel.visitorLogin(SplashLoginListener(this))
            // The flag is set right after the request starts, so later runs of this method return
            // early.
            loginInProgress = true
        }, {
            navigateToMain()
        })
    }

    /**
     * Loads the second splash into its own container with a separate factory; it can run only
     * once, and a dismiss or a failure ends in navigateToMain.
     */
    private fun loadSecondSplashAd(adConfig: AdConfigBean) {
        if (secondAdRequested) return
        secondAdRequested = true

        if (splashAdFactory == null) {
            splashAdFactory = YyAdManager.getAdFactory(applicationContext)
        }
        u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
        val adId = adConfig.adId
        splashAdFactory!!.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")))
        val adPlace = adConfig.adPlace

        splashAdFactory!!.setAdSplashListener(object : SplashAdapter() {
            override fun adShow(sdkType: Int, info: SdkInfo?) {
                super.adShow(sdkType, info)
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                info?.setShowStartTime(System.currentTimeMillis())
                isRequestTwoSpalshSuccess = true
                // Each show adds 1 to two stored counters that start at 0, and the user properties
                // are refreshed after each increment.
                KvCache.instance.apply {
                    putInt(StringDecoder.decode("", ""), getIntWithDefault(StringDecoder.decode("", ""), 0) + 1)
                    YoYoApplication.instance.setSSUserProperties()
                    putInt(StringDecoder.decode("", ""), getIntWithDefault(StringDecoder.decode("", ""), 0) + 1)
                    YoYoApplication.instance.setSSUserProperties()
                }

                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }

                AdHelper.reportAdEvent2(StringDecoder.decode("", ""), adPlace, "", "", "", info)
                // Showing an ad moves the stored state and the home-press state to home-click, the
                // same as the first splash does.
                KvCache.instance.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                YoYoApplication.instance.homePress = HomePress.home_click
                AdHelper.displayAdView(adConfig, info.gromoreSourceInt)
            }

            override fun adReadyShow(sdkType: Int, info: SdkInfo?): Boolean {
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                return super.adReadyShow(sdkType, info)
            }

            override fun adReady(sdkType: Int, info: SdkInfo?) {
                super.adReady(sdkType, info)
            }

            override fun adTick(sdkType: Int, info: SdkInfo?, splashContainer: View?, ms: Long) {
                super.adTick(sdkType, info, splashContainer, ms)
            }

            override fun startRequestAd(sdkType: Int, info: SdkInfo, adCount: Int) {
                super.startRequestAd(sdkType, info, adCount)
                if (info.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdRequestEvent(StringDecoder.decode("", ""), adPlace, info)
            }

            override fun adClick(sdkType: Int, info: SdkInfo?) {
                super.adClick(sdkType, info)
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                AdClickMonitor.getInstance().checkRepeatedClick(1, info)
                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdEvent(StringDecoder.decode("", ""), adPlace, "", "", "", info)
            }

            override fun adDismissed(sdkType: Int, isSkip: Boolean, info: SdkInfo?) {
                super.adDismissed(sdkType, isSkip, info)
                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdDismissEvent(StringDecoder.decode("", ""), adPlace, "", "", "", "", info)
                navigateToMain()
                AdClickMonitor.getInstance().onAdIgnored(1, info)
            }

            override fun adFail(sdkType: Int, info: SdkInfo?, msg: String?) {
                super.adFail(sdkType, info, msg)
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", "") + sdkType + StringDecoder.decode("", "") + info + StringDecoder.decode("", "") + msg)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                // On failure the second container is hidden so the user does not see an empty ad
                // area, and isRequestTwoSpalshSuccess is reset before navigating.
                splashViewTwo?.visibility = View.GONE

                if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    if (adId == 2595) {
                        val cc = JSONObject()
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), cc)
                    }
                }

                if (info?.gromoreSource != null) {
                    info.gromoreSource
                }

                AdHelper.reportAdLoadEvent(StringDecoder.decode("", ""), adPlace, StringDecoder.decode("", ""), "", msg, sdkType, info)
                isRequestTwoSpalshSuccess = false
                navigateToMain()
            }
        })

        splashAdFactory!!.getSplash(this, adId, adId, splashViewTwo, null, 1.0, 5000, 5000)
    }

    /**
     * Requests the first splash into splashView. Because of the once-flag, whichever path calls it
     * first wins, so a later call from startAppInit or from the loadAdOrGoHome retry is ignored.
     */
    private fun loadSplashAd(adConfig: AdConfigBean) {
        if (adRequested) return
        adRequested = true

        if (adFactory == null) {
            adFactory = YyAdManager.getAdFactory(applicationContext)
        }

        val adId = adConfig.adId
        val adPlace = adConfig.adPlace
        adFactory!!.setUserId(KvCache.instance.getStringOrEmpty(StringDecoder.decode("", "")))

        adFactory!!.setAdSplashListener(object : SplashAdapter() {
            override fun adShow(sdkType: Int, info: SdkInfo?) {
                super.adShow(sdkType, info)
                // Marking the ad as shown stops the 6-second fallback in loadAdOrGoHome from
                // navigating away during the ad.
                adShown = true
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))

                // Records the display against the daily count for this config and reports action
                // 34 with the ad id.
                AdConfigManager.instance.recordDailyDisplay(adConfig)
                AdClickMonitor.getInstance().recordAdClick(1, info)

                info?.setShowStartTime(System.currentTimeMillis())
                userInfoModel.reportAction(34, adId.toString())

                KvCache.instance.apply {
                    putInt(StringDecoder.decode("", ""), getIntWithDefault(StringDecoder.decode("", ""), 0) + 1)
                    YoYoApplication.instance.setSSUserProperties()
                    putInt(StringDecoder.decode("", ""), getIntWithDefault(StringDecoder.decode("", ""), 0) + 1)
                    YoYoApplication.instance.setSSUserProperties()
                }

                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdEvent2(StringDecoder.decode("", ""), adPlace, "", "", "", info)
                KvCache.instance.putString(StringDecoder.decode("", ""), StringDecoder.decode("", ""))
                YoYoApplication.instance.homePress = HomePress.home_click
                AdHelper.displayAdView(adConfig, info.gromoreSourceInt)
            }

            override fun adReadyShow(sdkType: Int, info: SdkInfo?): Boolean {
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                return super.adReadyShow(sdkType, info)
            }

            override fun adReady(sdkType: Int, info: SdkInfo?) {
                super.adReady(sdkType, info)
                // A ready ad is reported as a load event; in the second splash listener, readiness
                // is not reported.
                AdHelper.reportAdLoadEvent(StringDecoder.decode("", ""), adPlace, StringDecoder.decode("", ""), "", "", sdkType, info)
            }

            override fun adTick(sdkType: Int, info: SdkInfo?, splashContainer: View?, ms: Long) {
                super.adTick(sdkType, info, splashContainer, ms)
            }

            override fun startRequestAd(sdkType: Int, info: SdkInfo, adCount: Int) {
                super.startRequestAd(sdkType, info, adCount)
                if (info.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdRequestEvent(StringDecoder.decode("", ""), adPlace, info)
            }

            override fun adClick(sdkType: Int, info: SdkInfo?) {
                super.adClick(sdkType, info)
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", ""))
                AdClickMonitor.getInstance().checkRepeatedClick(1, info)
                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdEvent(StringDecoder.decode("", ""), adPlace, "", "", "", info)
            }

            override fun adDismissed(sdkType: Int, isSkip: Boolean, info: SdkInfo?) {
                super.adDismissed(sdkType, isSkip, info)
                if (info!!.gromoreSource != null) {
                    info.gromoreSource
                }
                AdHelper.reportAdDismissEvent(StringDecoder.decode("", ""), adPlace, "", "", "", "", info)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // After the first ad closes, the second splash loads if a place-137 config exists
                // and the non-premium path did not run; otherwise the app moves on. The first
                // container is cleared so that the second ad does not draw over the old one.
                val splashTwoAd = AdConfigManager.instance.findAdConfig(137)
                if (splashTwoAd != null && !isFristRequest) {
                    splashView?.removeAllViews()
                    loadSecondSplashAd(splashTwoAd)
                } else {
                    navigateToMain()
                }
                AdClickMonitor.getInstance().onAdIgnored(1, info)
            }

            override fun adFail(sdkType: Int, info: SdkInfo?, msg: String?) {
                super.adFail(sdkType, info, msg)
                u3bfOu3bfu39f0.ΟoΟΟo(tag, StringDecoder.decode("", "") + sdkType + StringDecoder.decode("", "") + info + StringDecoder.decode("", "") + msg)
                u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", ""))

                // The failure event always carries the ad id, the place and a fixed value, adds
                // the SDK version and the source only when they are not null, and adds the message
                // when there is one.
                val cc = HashMap<String, String>()
                cc[StringDecoder.decode("", "")] = adId.toString()
                cc[StringDecoder.decode("", "")] = adPlace.toString()
                if (info != null) {
                    if (!StringUtil.isNull(info.sdkVersion)) cc[StringDecoder.decode("", "")] = info.sdkVersion
                    if (!StringUtil.isNull(info.source)) cc[StringDecoder.decode("", "")] = info.source
                }
                cc[StringDecoder.decode("", "")] = StringDecoder.decode("", "")
                if (msg != null) cc[StringDecoder.decode("", "")] = msg
                AppStatsUtil.trackEventWithParams(StringDecoder.decode("", ""), cc)

                // A null message is sent as an empty string to the server report.
                userInfoModel.reportAction(33, adId.toString(), msg ?: "")

                if (!KvCache.instance.getBoolean(StringDecoder.decode("", ""))) {
                    if (adId == 2595) {
                        val cc2 = JSONObject()
                        cn.thinkingdata.analytics.OO0oO.u39fu39fou39f0.ΟΟoΟ0.OοOΟO(StringDecoder.decode("", ""), cc2)
                    }
                }

                AdHelper.reportAdLoadEvent(StringDecoder.decode("", ""), adPlace, StringDecoder.decode("", ""), "", msg, sdkType, info)

                // A failed first ad falls through to the second splash under the same rule as a
                // dismissal, so one failure does not by itself skip both ads.
                val splashTwoAd = AdConfigManager.instance.findAdConfig(137)
                if (splashTwoAd != null && !isFristRequest) {
                    splashView?.removeAllViews()
                    loadSecondSplashAd(splashTwoAd)
                } else {
                    navigateToMain()
                }
            }
        })

        adFactory!!.getSplash(this, adId, adId, splashView, null, 1.0, 5000, 5000)
        // Right after the splash request, the place-35 config is also shown through AdHelper with
        // no callback.
        val splashAdConfig = AdConfigManager.instance.findAdConfig(35)
        AdHelper.showAd(this, splashAdConfig, null as AdHelper.AdBannerCallback?)
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
    }

    override fun onResume() {
        super.onResume()
        u3bfOu3bfu39f0.ΟoΟΟo(StringDecoder.decode("", ""), StringDecoder.decode("", "") + System.currentTimeMillis())
    }

    /**
     * Unregisters the receiver from onCreate, clears the first ad container and destroys the first
     * splash factory.
     */
    override fun onDestroy() {
        super.onDestroy()
        unregisterReceiver(receiver)
        splashView?.removeAllViews()
        splashView = null
        adFactory?.destroy()
    }
}
