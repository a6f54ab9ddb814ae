package com.peltenia.ptphoto.ui.fragment.approval

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** J25: the answer-ranking tab shows the player's own rank and the ranking the server sends. */
@RunWith(RobolectricTestRunner::class)
class RankingFragmentTest {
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
}
