package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.net.Uri
import android.view.View
import com.peltenia.ptphoto.app.YoYoApplication
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.commonfunction.notification.HandleNotificationClickActivity
import com.peltenia.ptphoto.commonfunction.notification.MyReceiver
import com.peltenia.ptphoto.ui.RewardsTestSupport
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * J4: a notification's link opens the app's link entry; the notification's close button opens the app;
 * the uninstall offer's button shows the ad the server names for it (J40), then the uninstall screen.
 */
@RunWith(RobolectricTestRunner::class)
class EntryRouteTest {
    companion object {
        /** The app's client is built once, so it must meet the stand-in server (the stand-in's own data). */
        @JvmStatic @BeforeClass fun startServer() { AppServer.start() }

        @JvmStatic @AfterClass fun stopServer() = AppServer.stop()
    }

    private val app get() = RuntimeEnvironment.getApplication()

    // the extra names are hidden (""), so the link is the one extra the click carries
    private fun clickNotification(link: String) =
        Robolectric.buildActivity(HandleNotificationClickActivity::class.java, Intent().putExtra("", link)).setup().get()

    @Test fun notificationLinkOpensTheAppsLinkEntry() {
        val activity = clickNotification("cmsrbfq://open")
        val opened = shadowOf(app).nextStartedActivity
        assertEquals(Uri.parse("cmsrbfq://open"), opened.data)
        assertEquals(LaunchHelperActivity::class.java.name,
            app.packageManager.resolveActivity(opened, 0)?.activityInfo?.name)
        assertTrue(activity.isFinishing)

        clickNotification("nobody://open")
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun notificationWithoutALinkOpensNothing() {
        val activity = Robolectric.buildActivity(HandleNotificationClickActivity::class.java, Intent()).setup().get()
        assertTrue(activity.isFinishing)
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test fun closeButtonOpensMainFromTheBackgroundAndTheSplashInFront() {
        MyReceiver().onReceive(app, Intent(""))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        Robolectric.buildActivity(CalculatorActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        MyReceiver().onReceive(app, Intent(""))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test fun uninstallShowsTheAdTheServerNamesThenTheUninstallScreen() {
        YoYoApplication.instance.init(true, false) // the ad SDKs start as after the licence consent
        AdConfigManager.getInstance().loadConfigFromServer(app, false)
        assertTrue(RewardsTestSupport.waitFor { AdConfigManager.getInstance().findAdConfig(154) != null })
        val page = Robolectric.buildActivity(UninstallRetainActivity::class.java).setup().get()
        shadowOf(app).clearNextStartedActivities()

        // the ad (a position of the bundled ad config, through an ad SDK stand-in) shows and closes first
        page.findViewById<View>(R.id.uninstall).performClick()
        var next: Intent? = null
        assertTrue(RewardsTestSupport.waitFor { shadowOf(app).nextStartedActivity?.also { next = it } != null })
        // the action and the link's prefix are hidden (""): the screen is asked for this app's package
        assertEquals(Uri.parse(app.packageName), next!!.data)
    }

    @Test fun leavingThePageAsItsAdShowsEndsNothing() {
        YoYoApplication.instance.init(true, false)
        AdConfigManager.getInstance().loadConfigFromServer(app, false)
        assertTrue(RewardsTestSupport.waitFor { AdConfigManager.getInstance().findAdConfig(154) != null })
        val page = Robolectric.buildActivity(UninstallRetainActivity::class.java).setup()
        var crash: Throwable? = null
        Thread.currentThread().setUncaughtExceptionHandler { _, e -> crash = e }
        try {
            page.get().findViewById<View>(R.id.uninstall).performClick()
            page.pause().stop().destroy() // the user leaves within half a second of the ad showing
            RewardsTestSupport.settle()
        } finally {
            Thread.currentThread().uncaughtExceptionHandler = null
        }
        assertNull(crash)
    }

    @Test fun finishedAdConfigFetchLetsTheNextOneRun() {
        val fetches = { AppServer.requests.count { it == "getCommonConfig" } }
        var asked = fetches()
        for (fetch in 1..2) {
            assertTrue(RewardsTestSupport.waitFor {
                KvCache.putBoolean("", true) // the background switch; its key is hidden, and the reply fills the same key
                AdConfigManager.getInstance().fetchConfig(app, false)
                fetches() > asked
            })
            RewardsTestSupport.settle() // the reply comes in (this host's codec sends each request twice)
            asked = fetches()
        }
    }
}
