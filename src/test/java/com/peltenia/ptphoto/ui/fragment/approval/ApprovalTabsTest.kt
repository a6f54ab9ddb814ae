package com.peltenia.ptphoto.ui.fragment.approval

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.ptphoto.ui.fragment.MainFragment
import com.peltenia.ptphoto.ui.widget.dialog.AnswerRewardDialog
import com.peltenia.ptphoto.ui.widget.dialog.CheckInDialog
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowMediaPlayer
import java.io.File
import java.nio.file.Files

/** J25: the approval tabs — the video tab signs a visitor in, opens its check-in and the welfare tasks (J23); the ranking tab shows the server's ranking; the music tab opens. */
@RunWith(RobolectricTestRunner::class)
class ApprovalTabsTest {
    companion object {
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    @Test
    fun rankingTabShowsOwnRankAndTheList() {
        File(data, "fetchRankingList.json").writeText(
            """{"userRankInfo": {"rank": 3, "answerNum": 12, "answerRightNum": 9, "rightRate": 75},
               "rank": [{"rank": 1, "nickName": "a", "headImageUrl": "", "answerNum": 30, "answerRightNum": 29, "rightRate": 96},
                        {"rank": 2, "nickName": "b", "headImageUrl": "", "answerNum": 20, "answerRightNum": 18, "rightRate": 90}]}"""
        )
        val root = FragmentHost.show(RankingFragment()).requireView()
        val answers = root.findViewById<TextView>(R.id.answer_num_text)
        FragmentHost.idleUntil { answers.text.isNotEmpty() }
        assertTrue(AppServer.requests.contains("fetchRankingList"))
        assertEquals("12", answers.text.toString())
        assertEquals("9", root.findViewById<TextView>(R.id.answer_right_num_text).text.toString())
        assertEquals("75%", root.findViewById<TextView>(R.id.right_rate_text).text.toString())
        assertEquals(2, root.findViewById<RecyclerView>(R.id.recycler_view).adapter!!.itemCount)
    }

    @Test
    fun musicTabLoadsItsListWithoutEndingTheApp() {
        // a device's player answers start() before a source with an error, as Robolectric's does when told to
        ShadowMediaPlayer.setCreateListener { _, player -> player.invalidStateBehavior = ShadowMediaPlayer.InvalidStateBehavior.EMULATE }
        val crashes = ArrayList<Throwable>()
        val before = Thread.getDefaultUncaughtExceptionHandler()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> crashes.add(e) }
        try {
            FragmentHost.show(HomeMusicFragment())
            // the list's asset name is hidden, so its load on the loader thread fails
            val loader = HomeMusicFragment::class.java.name
            FragmentHost.idleUntil { crashes.isNotEmpty() || Thread.getAllStackTraces().values.none { s -> s.any { it.className == loader } } }
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before)
        }
        assertEquals(emptyList<Throwable>(), crashes)
    }

    @Test
    fun videoTabSignsInAVisitor() {
        // the hidden keys are one: "not signed in" also turns the withdraw barrage off
        KvCache.putBoolean("", false)
        AppServer.requests.clear()
        FragmentHost.show(VideoApprovalFragment())
        FragmentHost.idleUntil { AppServer.requests.contains("visitorLogin") }
        assertTrue(AppServer.requests.contains("visitorLogin"))
    }

    @Test
    fun videoTabCheckInTipOpensTheCheckInDialog() {
        File(data, "getAlipaySign.json").writeText(
            """{"dailyDetails": [{"showMoney": 0.3, "showCopywriting": "day 1"}], "headMoney": 0.3, "id": 1,
               "headTipDesc": "new", "alipayAccount": "", "rtaStatus": 0}"""
        )
        KvCache.putBoolean("", false) // the withdraw barrage off (see above)
        val tips = FragmentHost.show(VideoApprovalFragment()).requireView().findViewById<android.view.View>(R.id.rl_check_in_tips)
        // the tab asks for the welfare tasks, then for the check-in; a tap before the reply does nothing
        FragmentHost.idleUntil { tips.performClick(); ShadowDialog.getLatestDialog() is CheckInDialog }
        assertTrue(ShadowDialog.getLatestDialog() is CheckInDialog)
    }

    @Test
    fun videoTabReceiveTaskTapOpensTheWelfareTasks() {
        File(data, "getTabConfig.json").writeText("""{"tabConfig": [{"tabName": "Video", "sort": 1, "tabType": 10}]}""")
        File(data, "wxTaskNew.json").writeText("""{"isActive": true, "receiveTask": 1, "tasks": [],
               "titleCopywriting": "t", "titleTintCopywriting": "z", "titleExtractCopywriting": "withdraw"}""")
        KvCache.putBoolean("", false)
        val host = FragmentHost.navigateTo(R.id.mainfragment)
        val main = host.page() as MainFragment
        FragmentHost.idleUntil { main.childFragmentManager.fragments.any { it is VideoApprovalFragment } }
        val page = main.childFragmentManager.fragments.first { it is VideoApprovalFragment } as VideoApprovalFragment
        FragmentHost.idleUntil { page.wxTaskBean != null }
        page.requireView().findViewById<android.view.View>(R.id.fl_pay_layout).performClick()
        FragmentHost.idleUntil { host.nav.currentDestination?.id == R.id.withdrawalWelfareFragment }
        assertEquals(R.id.withdrawalWelfareFragment, host.nav.currentDestination?.id)
    }

    @Test
    fun videoTabFullProgressOpensTheRewardDialog() {
        val config = File(data, "getShortVideoConfig.json")
        config.writeText("""{"ecpm": 0, "shortVideoConfig": {"redPacketNum": 0}}""")
        KvCache.putBoolean("", false) // the withdraw barrage off (see above)
        try {
            val page = FragmentHost.show(VideoApprovalFragment())
            FragmentHost.idleUntil { page.shortVideoConfig != null }
            // this host lists no windows, so the page's own window is not among them
            page.requireView().findViewById<android.view.View>(R.id.current_cash).performClick()
            assertTrue(ShadowDialog.getLatestDialog() is AnswerRewardDialog)
        } finally {
            config.delete()
        }
    }
}
