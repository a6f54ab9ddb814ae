/*
 * Checks that home-screen widgets render the widget config AppServer serves for their style. A
 * widget-manager shadow passes an update for a provider class on to every widget of that provider
 * and logs the provider name. Each test serves a config built by style and serve, creates a widget
 * for a provider and layout, and polls its rendered TextViews. forgetTheLastApp clears
 * DeskWidgetManager's cached manager and the update log, and stop ends the monitor and the server.
 */
package com.peltenia.ptphoto.commonfunction.desktopWidget

import android.appwidget.AppWidgetManager
import android.content.ComponentName
import android.os.Looper
import android.view.View
import android.widget.RemoteViews
import android.widget.TextView
import com.peltenia.ptphoto.ui.RewardsTestSupport
import com.peltenia.server.AppServer
import com.systanti.fraud.widget.DeskWidgetFiveProvider
import com.systanti.fraud.widget.DeskWidgetTwoProvider
import com.tjym.cmsrbfq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.shadows.ShadowAppWidgetManager
import java.time.Duration

/** J39: desktop widgets show the server's widget config for their style. */
@RunWith(RobolectricTestRunner::class)
@Config(shadows = [DeskWidgetTest.ProviderUpdates::class])
class DeskWidgetTest {
    /** Like the system's widget service: an update for a provider reaches each of its widgets. */
    @Implements(AppWidgetManager::class)
    class ProviderUpdates : ShadowAppWidgetManager() {
        /**
         * Replaces the framework's provider-wide update: the provider's class name is logged, then
         * the same views are applied to each widget id registered for it.
         */
        @Implementation
        fun updateAppWidget(provider: ComponentName, views: RemoteViews) {
            updated.add(provider.className)
            updateAppWidget(getAppWidgetIds(provider), views)
        }

        companion object {
            /**
             * Shared by all shadow instances and tests, so it is cleared in forgetTheLastApp and
             * again before counting in the monitor test.
             */
            val updated = mutableListOf<String>()
        }
    }

    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The shadow of this app's manager, so createWidget and getViewFor act on the same widgets the
     * code under test updates.
     */
    private val widgets get() = Shadow.extract<ProviderUpdates>(AppWidgetManager.getInstance(app))

    @Before fun forgetTheLastApp() {
        // DeskWidgetManager is a singleton that would otherwise keep the manager of an earlier
        // test's application.
        DeskWidgetManager.getInstance().appWidgetManager = null
        ProviderUpdates.updated.clear()
    }

    @After fun stop() {
        DeskWidgetConfigManager.getInstance().stopMonitor()
        AppServer.stop()
    }

    /**
     * Builds one style entry whose notificationBarStyle equals its id, with one relation holding
     * two text lines; for example, style(2, "one") gives textContent1 "one" and an empty
     * textContent2.
     */
    private fun style(style: Int, text: String, second: String = "") = """{"id":$style,"notificationBarStyle":$style,
        "desktopPendantConfigRelationVOList":[{"id":1,"textContent1":"$text","textContent2":"$second"}]}"""

    /**
     * loopMinutes becomes loopMonitorTime, the period the monitor test depends on, and the styles
     * are joined with commas into the config list.
     */
    private fun serve(loopMinutes: Int, vararg styles: String) = RewardsTestSupport.startServer("getDeskWidgetConfig",
        """{"desktopPendantTemplateVO":{"loopMonitorTime":$loopMinutes},"desktopPendantConfigVOList":[${styles.joinToString()}]}""")

    /**
     * Reads a line from the views last applied to widget id, title_one by default.
     */
    private fun title(id: Int, line: Int = R.id.title_one) = widgets.getViewFor(id).findViewById<TextView>(line)

    @Test fun widgetAddedToTheDesktopShowsTheServersConfig() {
        serve(0, style(2, "Withdraw 0.3 now"))
        val id = widgets.createWidget(DeskWidgetTwoProvider::class.java, R.layout.custom_desk_widget_layout_type_two)
        // The title is polled because the served text appears only after the config reply arrives.
        assertTrue(RewardsTestSupport.waitFor { title(id).text.toString() == "Withdraw 0.3 now" })
    }

    @Test fun lineWhoseKeywordTheServerLeavesNullShowsItsText() {
        // keyWord1 is explicitly null and textContent2 is absent, yet the line must still show its
        // text.
        serve(0, """{"id":2,"notificationBarStyle":2,"desktopPendantConfigRelationVOList":[{"id":1,"textContent1":"Withdraw now","keyWord1":null}]}""")
        val id = widgets.createWidget(DeskWidgetTwoProvider::class.java, R.layout.custom_desk_widget_layout_type_two)
        assertTrue(RewardsTestSupport.waitFor { title(id).text.toString() == "Withdraw now" })
    }

    @Test fun secondLineComesBackWhenTheConfigGivesItAgain() {
        serve(0, style(2, "one"))
        val id = widgets.createWidget(DeskWidgetTwoProvider::class.java, R.layout.custom_desk_widget_layout_type_two)
        // An empty second text hides the second line.
        assertTrue(RewardsTestSupport.waitFor { title(id, R.id.title_two).visibility == View.GONE })

        serve(0, style(2, "one", "two"))
        // A manual update for style 2 after the served config changed, so a line hidden earlier
        // must come back visible with the new text.
        DeskWidgetManager.getInstance().updateWidgets(app, false, 2)
        assertTrue(RewardsTestSupport.waitFor { title(id, R.id.title_two).visibility == View.VISIBLE })
        assertEquals("two", title(id, R.id.title_two).text.toString())
    }

    @Test fun styleFiveShowsASecondLineThatHasNoColour() {
        serve(0, style(5, "one", "two"))
        val id = widgets.createWidget(DeskWidgetFiveProvider::class.java, R.layout.custom_desk_widget_layout_type_five)
        // Style five's entry gives no colour for its second line, yet the text must still be set.
        assertTrue(RewardsTestSupport.waitFor { title(id, R.id.title_two).text.toString() == "two" })
    }

    @Test fun monitorRefreshesOnlyTheStylesOnTheDesktopEachLoop() {
        // A one-minute loop with styles 2 and 3 served, while only a style-2 widget exists.
        serve(1, style(2, "two"), style(3, "three"))
        widgets.createWidget(DeskWidgetTwoProvider::class.java, R.layout.custom_desk_widget_layout_type_two)
        // Lets the creation update finish before the log is cleared, so only monitor refreshes are
        // counted.
        RewardsTestSupport.settle()
        ProviderUpdates.updated.clear()

        DeskWidgetConfigManager.getInstance().startMonitor()
        for (loop in 1..2) {
            // Each minute of fake looper time must bring one refresh, so the log size is polled up
            // to the loop number.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMinutes(1))
            assertTrue(RewardsTestSupport.waitFor { ProviderUpdates.updated.size == loop })
        }
        // Both refreshes must go to the style-2 provider; style 3 has no widget and must not be
        // updated.
        assertEquals(DeskWidgetTwoProvider::class.java.name, ProviderUpdates.updated.distinct().single())
    }
}
