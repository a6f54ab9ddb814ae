package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import com.elvetor.ad.confusion.AdFactoryImpl
import com.elvetor.ad.main.IAdSplashListener
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.data.model.bean.AdConfigBean
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginFullScreenDialog
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files
import java.security.Permission
import java.time.Duration

/** J1: the launcher's splash asks for consent; given, the start runs on to the main screen. J26: a failed sign-in offers the full-screen login. */
@RunWith(RobolectricTestRunner::class)
class SplashStartTest {

    @Before fun startServer() { AppServer.start() }

    @After fun stopServer() = AppServer.stop()

    private fun nextScreen(seconds: Int): Intent? {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(seconds * 10) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100)) // the app's clock runs: the splash ad shows its seconds
            app.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        return null
    }

    @Test fun consentGivenRunsThroughTheFirstRunGuideToTheMainScreen() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()
        val guide = nextScreen(30)
        assertEquals(NewcomerGuidanceActivity::class.java.name, guide?.component?.className)
        val guideScreen = Robolectric.buildActivity(NewcomerGuidanceActivity::class.java, guide).setup().get()
        guideScreen.findViewById<View>(R.id.btn_start).performClick()
        assertEquals(MainActivity::class.java.name, nextScreen(1)?.component?.className)
    }

    @Test fun consentDeclinedExits() {
        Robolectric.buildActivity(SplashActivity::class.java).setup()
        var exitStatus: Int? = null
        val before = System.getSecurityManager()
        System.setSecurityManager(object : SecurityManager() {
            override fun checkPermission(perm: Permission) {}
            override fun checkExit(status: Int) { exitStatus = status; throw SecurityException("exit") }
        })
        try {
            ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_cancel).performClick()
        } catch (expected: SecurityException) {
        } finally {
            System.setSecurityManager(before)
        }
        assertEquals(0, exitStatus)
        assertNull(nextScreen(1))
    }

    @Test fun failedVisitorSignInOffersTheFullScreenLogin() {
        AppServer.stop()
        val data = Files.createTempDirectory("server").toFile()
        File(data, "visitorLogin.json").writeText("""{"respStatus": "refused", "respInfo": "no"}""")
        AppServer.start(data)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        KvCache.putString("", "device") // the start stores an id under the one hidden key before signing in
        splash.visitorLogin()
        // one task at a time: the dialog's withdraw barrage stops at its hidden keywords once it runs
        val looper = shadowOf(Looper.getMainLooper())
        repeat(200) {
            if (ShadowDialog.getLatestDialog() !is WxLoginFullScreenDialog) { if (looper.isIdle) Thread.sleep(25) else looper.runOneTask() }
        }
        assertTrue(ShadowDialog.getLatestDialog() is WxLoginFullScreenDialog)
    }

    @Test fun aClosedNetErrorDialogShowsAgainOnTheNextFailure() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        splash.showNetErrorDialog()
        splash.netErrorDialog!!.findViewById<View>(R.id.bt_close).performClick()
        splash.showNetErrorDialog()
        assertTrue(splash.netErrorDialog!!.isShowing)
    }

    @Test fun splashAdFailingWithoutAMessageMovesOn() {
        splashTwoListener("requestSplashAd", "splashAdFactory", 90).adFail(1, null, null) // the SDK gave no message
        assertNotNull(nextScreen(10))
    }

    @Test fun backupSplashAdFailingBeforeAnyAdInfoMovesOn() {
        // the backup ad failed before any ad info existed
        splashTwoListener("requestBackupAd", "adFactory", 137).adFail(1, null, "no ad")
        assertNotNull(nextScreen(10))
    }

    /** Has a signed-in second splash request its ad through [request] and gives the listener that its [factory] reports to. */
    private fun splashTwoListener(request: String, factory: String, adPlace: Int): IAdSplashListener {
        val splash = Robolectric.buildActivity(SplashTwoActivity::class.java).setup().get()
        KvCache.putString("", "device") // signed in, so the start goes on to the next screen
        SplashTwoActivity::class.java.getDeclaredMethod(request, AdConfigBean::class.java).apply { isAccessible = true }
            .invoke(splash, AdConfigBean().apply { adId = 3452; this.adPlace = adPlace })
        val adFactory = SplashTwoActivity::class.java.getDeclaredField(factory).apply { isAccessible = true }.get(splash)
        return AdFactoryImpl::class.java.getDeclaredField("splashListener").apply { isAccessible = true }.get(adFactory) as IAdSplashListener
    }
}
