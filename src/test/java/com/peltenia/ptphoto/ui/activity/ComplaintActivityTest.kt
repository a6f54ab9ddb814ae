package com.peltenia.ptphoto.ui.activity

import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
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

/** J28: the complaint page's customer-service entry shows the server's contacts. */
@RunWith(RobolectricTestRunner::class)
class ComplaintActivityTest {
    companion object {
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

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
