package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.net.Uri
import com.peltenia.ptphoto.commonfunction.notification.HandleNotificationClickActivity
import com.peltenia.ptphoto.commonfunction.notification.MyReceiver
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J4: a notification's link opens the app's link entry; the notification's close button opens the app. */
@RunWith(RobolectricTestRunner::class)
class EntryRouteTest {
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

    @Test fun closeButtonOpensMainFromTheBackgroundAndTheSplashInFront() {
        MyReceiver().onReceive(app, Intent(""))
        assertEquals(MainActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)

        Robolectric.buildActivity(CalculatorActivity::class.java).setup()
        shadowOf(app).clearNextStartedActivities()
        MyReceiver().onReceive(app, Intent(""))
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }
}
