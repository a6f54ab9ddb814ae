/*
 * Serves as the process's Application. onCreate stores it in the companion's instance, records the
 * start time, initializes MMKV, hands itself to AttributionApi and counts started activities so
 * isBackground can answer. The two shared view models live in the companion and are created when
 * the class initializes, not in onCreate. The SDKs are started separately by init, with flags
 * choosing ad and risk set-up. updatePermissionSettings passes one privacy choice to the ad SDK
 * switches. The companion accessors need onCreate to have run, because instance is lateinit.
 */
package com.peltenia.ptphoto.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import cn.thinkingdata.analytics.TDAnalytics
import com.elvetor.ad.confusion.AttributionApi
import com.elvetor.ad.main.PermissionSettings
import com.elvetor.ad.main.YyAdManager
import com.peltenia.ptphoto.StringDecoder
import com.peltenia.ptphoto.commonfunction.attribution.AttributionReporter
import com.peltenia.ptphoto.commonfunction.attribution.AttributionSourceFetcher
import com.peltenia.ptphoto.app.util.MmkvInitializer
import com.peltenia.ptphoto.risk.RiskManager
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress
import com.yoyo.ad.ads.GmReportUtils
import kotlin.jvm.internal.Ref

class YoYoApplication : Application() {

    companion object {
        /**
         * Renamed for Java because the companion's own getInstance() function would clash with
         * this property's getter.
         */
        @get:JvmName("instanceValue")
        lateinit var instance: YoYoApplication

        /**
         * Built with the companion rather than through a ViewModelProvider, so no owner clears it
         * and it lasts as long as the process.
         */
        @JvmField
        val appViewModelInstance = AppViewModel()

        @JvmField
        val eventViewModelInstance = EventViewModel()

        /**
         * Renamed for Java because getAppContext() below would clash with this getter. Reading it
         * before onCreate throws, because instance is still unset.
         */
        @get:JvmName("appContextValue")
        val appContext: Context get() = instance

        /**
         * All ten of these functions return the same Application object.
         */
        fun getInstance() = instance
        fun instance() = instance
        fun getAppInstance() = instance
        fun mainone() = instance
        fun restoreChannelList() = instance
        fun getApp() = instance
        fun getApplication() = instance
        fun getAppContext(): Context = instance
        fun appContext(): Context = instance
        fun getContext(): Context = instance
    }

    @JvmField
    var mAppStartTime = 0L
    /**
     * The setter is renamed for Java so it doesn't clash with the explicit setHomePress below,
     * which makes the same assignment.
     */
    @set:JvmName("assignHomePress")
    var homePress: HomePress? = null
    fun setHomePress(press: HomePress?) { homePress = press }
    /**
     * Renamed for Java to avoid a clash with getRtaType(). rtaType, getRtaType() and mRtaType all
     * read this one field.
     */
    @get:JvmName("rtaTypeValue")
    var rtaType = 0
    fun getRtaType() = rtaType
    val mRtaType get() = rtaType
    val channelType get() = FeatureFlags.getChannelType()
    /**
     * Raised in onActivityStarted and lowered in onActivityStopped, so it counts activities that
     * are between start and stop.
     */
    private var startedActivities = 0

    /** The device's advertising id, as the ad SDKs' privacy switches hold it. */
    @get:JvmName("getOAID")
    val oaid: String get() = PermissionSettings.getOaid() ?: ""

    override fun onCreate() {
        super.onCreate()
        // Set first, so the companion accessors work for every step after it.
        instance = this
        mAppStartTime = System.currentTimeMillis()
        MmkvInitializer.initMmkv(this)
        AttributionApi.application = this
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) { startedActivities++ }
            override fun onActivityResumed(activity: Activity) {}
            override fun onActivityPaused(activity: Activity) {}
            override fun onActivityStopped(activity: Activity) { startedActivities-- }
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    /**
     * True before any activity starts and whenever starts and stops balance; for example, after
     * two starts and two stops the count is 0.
     */
    fun isBackground() = startedActivities <= 0

    /** Refreshes the analytics super properties each event carries. */
    fun setSSUserProperties() = TDAnalytics.setDynamicSuperProperties(DynamicSuperPropertiesHandler())

    /** Hands the user's privacy choice to the ad SDKs' switches. */
    fun updatePermissionSettings(enabled: Boolean) {
        // One flag drives all four switches, so nothing here can allow some of them and deny
        // others.
        PermissionSettings.setCanUseAndroidId(enabled)
        PermissionSettings.setCanUseAppList(enabled)
        PermissionSettings.setCanUseLocation(enabled)
        PermissionSettings.setCanUsePackageBroadcast(enabled)
    }

    /** Starts the SDKs once the user has accepted the licence (SplashActivity). */
    fun init(withAd: Boolean, withRisk: Boolean) {
        if (withAd) {
            // every ad source the mediation maps; the server's ad config picks among them
            val sources = setOf(1, 2, 3, 6, 10, 12, 13, 15, 16, 17, 18, 19, 20, 22)
            // The callback is given a LongRef holding the time at which init ran.
            GmReportUtils.setReportCallback(AdReportCallback(Ref.LongRef().apply { element = System.currentTimeMillis() }))
            YyAdManager.init(this, StringDecoder.decode("", ""), false, sources, StringDecoder.decode("", "")) { GmReportUtils.onInitEnd(it) }
            YyAdManager.getConfig(this, AdViewCallback())
        }
        // Risk set-up does not depend on the ad flag, and the attribution steps below run whatever
        // the two flags are.
        if (withRisk) RiskManager.init(this)
        AttributionReporter.enabled = true
        AttributionSourceFetcher.requestAttribution(this, true)
    }
}

/**
 * The top-level getApp() returns the AppViewModel, while the companion's YoYoApplication.getApp()
 * returns the Application.
 */
fun getAppViewModel() = appViewModel
fun getEventViewModel() = eventViewModel
fun getApp() = appViewModel
fun getAppEvents() = eventViewModel
