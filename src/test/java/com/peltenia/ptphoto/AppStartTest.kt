package com.peltenia.ptphoto

import android.app.Activity
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.time.Duration

/**
 * The start command (mvn -o -B test -Dtest=AppStartTest): the manifest's launcher activity with the
 * stand-in server, consent accepted, the splash ad, on to the main screen; a picture of it in
 * target/start-screenshot.png.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class AppStartTest {

    /** Lets the app's clock run with real time (the splash ad shows for its seconds) until a screen opens. */
    private fun nextScreen(watch: () -> Unit = {}): Intent {
        val app = shadowOf(RuntimeEnvironment.getApplication())
        repeat(300) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
            watch()
            app.nextStartedActivity?.let { return it }
            Thread.sleep(100)
        }
        throw AssertionError("no screen opened")
    }

    @Suppress("UNCHECKED_CAST")
    private fun screenClass(intent: Intent) = Class.forName(intent.component!!.className) as Class<Activity>

    @Test fun launchReachesTheMainScreen() {
        AppServer.start()
        val context = RuntimeEnvironment.getApplication()
        val launch = context.packageManager.getLaunchIntentForPackage(context.packageName)!!
        var shown: Activity = Robolectric.buildActivity(screenClass(launch), launch).setup().get()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_ok).performClick()

        // the splash ad (a position of the bundled ad config) fills the splash's ad container first
        val adContainer = shown.findViewById<ViewGroup>(R.id.splash_view)
        var adShown = false
        var screen = nextScreen { adShown = adShown || adContainer.childCount > 0 }
        assertTrue("the splash ad showed before the next screen", adShown)
        if (screen.component?.className?.endsWith("NewcomerGuidanceActivity") == true) {
            shown = Robolectric.buildActivity(screenClass(screen), screen).setup().get()
            shown.findViewById<View>(R.id.btn_start).performClick()
            screen = nextScreen()
        }
        assertEquals("com.peltenia.ptphoto.ui.activity.MainActivity", screen.component?.className)
        // the main screen with the tabs the stand-in server's tab config lists
        shown = Robolectric.buildActivity(screenClass(screen), screen).setup().get()
        repeat(20) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) }
        AppServer.stop()

        val decor = shown.window.decorView
        val bitmap = Bitmap.createBitmap(decor.width.coerceAtLeast(1), decor.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        decor.draw(Canvas(bitmap))
        File("target/start-screenshot.png").outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
    }
}
