/*
 * Checks that the withdraw record page fills its list from the local test server and that its
 * customer-service view opens the contacts dialog. The companion starts the server once for the
 * whole class, on a fresh temporary folder. The test writes its JSON replies into that folder
 * before the fragment is shown, so the page's first loads already find them.
 */
package com.peltenia.ptphoto.ui.fragment.me

import android.os.Looper
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.ptphoto.ui.widget.dialog.CustomServiceDialog
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import java.io.File
import java.nio.file.Files

/** J28: the withdraw record lists the server's records; its customer-service entry opens the contacts dialog. */
@RunWith(RobolectricTestRunner::class)
class WithdrawRecordFragmentTest {
    companion object {
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    @Test
    fun recordsFromTheServerAndTheCustomerServiceDialog() {
        File(data, "getExtractRecord.json").writeText(
            """{"extractRecord": [{"belongDate": "2024-01-01", "consumeCurrency": 0, "createTime": "2024-01-01 10:00",
                "id": 1, "money": 0.3, "status": 1, "type": 3, "payType": 1, "remark": ""}]}"""
        )
        // Service config with extractRecordShow set to 1, the reply under which the test expects
        // the customer-service view to be visible.
        File(data, "getServiceConfig.json").writeText(
            """{"customerServiceCenterConfig": {"extractRecordShow": 1, "id": 1, "sort": 1, "suggestionShow": 1,
                "wxContact": "wx-help", "qqContact": "12345"}}"""
        )
        val root = FragmentHost.show(WithdrawRecordFragment()).requireView()
        // Both lookups are lambdas, so each call reads the current count and visibility; a list
        // with no adapter yet counts as 0.
        val records = { root.findViewById<RecyclerView>(R.id.recycler_view).adapter?.itemCount ?: 0 }
        val service = { root.findViewById<View>(R.id.custom_service_view) }
        // Both loads finish asynchronously, so the main looper runs until the list has rows and
        // the service view is visible.
        FragmentHost.idleUntil { records() > 0 && service().visibility == View.VISIBLE }
        // the stand-in server answers every page with the same record, so a further page may add it again
        assertTrue(records() > 0)
        assertEquals(View.VISIBLE, service().visibility)

        service().performClick()
        // Runs the work the click posted, so any dialog it opens is shown before the check.
        shadowOf(Looper.getMainLooper()).idle()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is CustomServiceDialog && dialog.isShowing)
    }
}
