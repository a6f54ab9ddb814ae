package com.peltenia.ptphoto.ui.fragment.me

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.ptphoto.ui.activity.ComplaintActivity
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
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
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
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

    /** The complaint page's customer-service entry shows the server's contacts. */
    @Test
    fun serviceShowsTheContacts() {
        File(data, "getServiceConfig.json").writeText(
            """{"customerServiceCenterConfig": {"extractRecordShow": 1, "id": 1, "sort": 1, "suggestionShow": 1,
                "wxContact": "wx-help", "qqContact": "12345"}}"""
        )
        // as the personal centre opens it: one extra, whose name and text are hidden ("")
        val page = Robolectric.buildActivity(ComplaintActivity::class.java,
            Intent(RuntimeEnvironment.getApplication(), ComplaintActivity::class.java).putExtra("", "")).setup().get()
        val service = page.findViewById<View>(R.id.custom_service_view)
        FragmentHost.idleUntil { service.visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, service.visibility)

        service.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is AlertDialog && dialog.isShowing)
        assertEquals("wx-help\n12345", dialog.findViewById<TextView>(android.R.id.message)!!.text.toString())
    }
}
