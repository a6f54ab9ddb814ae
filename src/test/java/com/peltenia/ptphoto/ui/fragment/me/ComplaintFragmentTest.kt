package com.peltenia.ptphoto.ui.fragment.me

import android.os.Looper
import android.view.View
import android.widget.EditText
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.nio.file.Files
import java.time.Duration

/**
 * J28: feedback is refused before it reaches the server unless it is complete. (The problem tags
 * cannot be shown: their adapter parses hidden colours. So the check that refuses a complaint with
 * no tag chosen is the one reached here; the empty-description check after it cannot be.)
 */
@RunWith(RobolectricTestRunner::class)
class ComplaintFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(Files.createTempDirectory("server").toFile()) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    @Test
    fun incompleteComplaintIsRefused() {
        val host = FragmentHost.navigateTo(R.id.complaintFragment)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
        val root = host.page().requireView()
        root.findViewById<EditText>(R.id.description_input).setText("The withdrawal did not arrive")
        AppServer.requests.clear()
        root.findViewById<View>(R.id.submit_button).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertFalse(AppServer.requests.contains("submitSuggestion"))
        assertTrue(host.page() is ComplaintFragment)
    }
}
