/*
 * Starts the local AppServer with its default data and builds MainActivity. It waits for the
 * bottom bar to fill from the server's tab config, then checks that the pager has as many pages,
 * that choosing an item moves the pager and that the nav graph reaches the settings page.
 */
package com.peltenia.ptphoto.ui.activity

import android.os.Looper
import androidx.navigation.Navigation
import androidx.viewpager2.widget.ViewPager2
import com.ittianyu.bottomnavigationviewex.BottomNavigationViewEx
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** J3: the main screen shows the tabs the server's tab config lists, switches them from the bottom bar and opens the graph's pages. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Stopping after each test lets the next test start the server itself.
     */
    @After fun stopServer() = AppServer.stop()

    @Test fun serversTabsFillTheBottomBarAndThePager() {
        AppServer.start()
        val main = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        val bottom = main.findViewById<BottomNavigationViewEx>(R.id.main_bottom)
        // Polls up to 100 times, idling the main looper and sleeping 100 ms, about ten seconds in
        // all, until the reply fills the menu.
        repeat(100) { if (bottom.menu.size() == 0) { shadowOf(Looper.getMainLooper()).idle(); Thread.sleep(100) } }
        val pager = main.findViewById<ViewPager2>(R.id.main_viewpager)
        // stubs/com/peltenia/server/data/getTabConfig.json lists four tabs
        assertEquals(4, bottom.menu.size())
        assertEquals(4, pager.adapter!!.itemCount)

        // Item id 2 must select pager page 2, so ids and pages line up.
        bottom.selectedItemId = 2
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(2, pager.currentItem)

        val nav = Navigation.findNavController(main, R.id.main_navation)
        nav.navigate(R.id.action_mainfragment_to_settingFragment)
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(R.id.settingFragment, nav.currentDestination!!.id)
    }
}
