/*
 * Checks the resident notification that NotificationNewUtils builds from AppServer's
 * getResidentNoticeConfig reply, read back through Robolectric's NotificationManager shadow under
 * id 874456. Setup clears the singleton's cached manager by reflection and resets the service
 * lookup with RewardsTestSupport, so each test's notifications land in its own shadow. One test
 * expects the notification to be posted as not clearable, with a tap that starts SplashActivity.
 * The other expects nothing to be posted and only the server's permission-request value to be
 * stored.
 */
package com.peltenia.ptphoto.commonfunction.notification

import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.RewardsTestSupport
import com.peltenia.ptphoto.ui.activity.SplashActivity
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** J38: the resident withdraw notification, posted from the server's config; its tap opens the app. */
@RunWith(RobolectricTestRunner::class)
class NotificationTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * Read fresh on each access, so it is always the shadow of the current test's manager.
     */
    private val posted get() = shadowOf(app.getSystemService(NotificationManager::class.java))

    @Before fun askForTheNotificationManager() {
        // the singleton keeps the manager of the app it first ran in; the app asks for it under its hidden (empty) name
        NotificationNewUtils::class.java.getDeclaredField("notificationManager").apply { isAccessible = true }
            .set(NotificationNewUtils.getInstance(), null)
        RewardsTestSupport.reset(Context.NOTIFICATION_SERVICE)
    }

    @After fun stop() = AppServer.stop()

    /**
     * The two values fill the single config entry's residentNotificationBarDisplay and
     * notificationBarPermissionRequest.
     */
    private fun serve(display: Int, permissionRequest: Int) = RewardsTestSupport.startServer("getResidentNoticeConfig",
        """{"residentNoticeConfigVOList":[{"residentNotificationBarDisplay":$display,"notificationBarPermissionRequest":$permissionRequest}]}""")

    @Test fun residentNotificationIsPostedFromTheServersConfigAndItsTapOpensTheApp() {
        serve(1, 0)
        NotificationNewUtils.getInstance().loadNoticeConfig(1)
        // The config arrives off the main thread, so the test polls for the post.
        assertTrue(RewardsTestSupport.waitFor { posted.getNotification(874456) != null })
        val notification = posted.getNotification(874456)
        // flags must equal FLAG_NO_CLEAR alone, so no other flag may be set.
        assertEquals(Notification.FLAG_NO_CLEAR, notification.flags)

        // Applying the RemoteViews to a throwaway parent gives real views, whose click sends the
        // layout's pending intent and shows up as a started activity.
        notification.contentView.apply(app, FrameLayout(app)).findViewById<View>(R.id.notification_layout).performClick()
        assertEquals(SplashActivity::class.java.name, shadowOf(app).nextStartedActivity.component?.className)
    }

    @Test fun hiddenResidentNotificationOnlyKeepsTheServersRefreshSwitch() {
        serve(0, 1)
        NotificationNewUtils.getInstance().loadNoticeConfig(1)
        // the withdraw dialogs read this switch to ask for the notification again
        assertTrue(RewardsTestSupport.waitFor { KvCache.instance.getIntWithDefault(NotificationNewUtils.residentKey, 0) == 1 })
        // Lets any late post run before checking that none was made.
        RewardsTestSupport.settle()
        assertNull(posted.getNotification(874456))
    }
}
