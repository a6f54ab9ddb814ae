package com.peltenia.ptphoto.app

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.peltenia.ptphoto.utils.FeatureFlags
import com.peltenia.ptphoto.utils.HomePress

class YoYoApplication : Application() {

    companion object {
        @get:JvmName("instanceValue")
        lateinit var instance: YoYoApplication

        @JvmField
        val appViewModelInstance = AppViewModel()

        @JvmField
        val eventViewModelInstance = EventViewModel()

        @get:JvmName("appContextValue")
        val appContext: Context get() = instance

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
    var homePress: HomePress? = null
    var rtaType = 0
    val mRtaType get() = rtaType
    val channelType get() = FeatureFlags.getChannelType()
    private var startedActivities = 0

    override fun onCreate() {
        super.onCreate()
        instance = this
        mAppStartTime = System.currentTimeMillis()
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

    fun isBackground() = startedActivities <= 0
}

fun getAppViewModel() = appViewModel
fun getEventViewModel() = eventViewModel
fun getApp() = appViewModel
fun getAppEvents() = eventViewModel
