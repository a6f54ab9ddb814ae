package com.peltenia.ptphoto.ui.fragment.me

import android.view.View
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import java.io.File
import java.nio.file.Files

/** J29: the personal-centre tab shows the VIP state the server gives for the account, whatever the cache held. */
@RunWith(RobolectricTestRunner::class)
class PersonalCentreVipTest {
    companion object {
        private val data: File = Files.createTempDirectory("server").toFile()
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(data) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    private fun vipInfoShownFor(memberType: Int): Boolean {
        File(data, "getUserAccountInfo.json").writeText("""{"userInfoVo": {"expireTime": "", "memberType": $memberType}}""")
        KvCache.putBoolean("", true) // signed in (the hidden keys are one, so this also reads as VIP until the server answers)
        AppServer.requests.clear()
        val root = FragmentHost.show(PrivatePlayerMineFragment()).requireView()
        val vipInfo = root.findViewById<View>(R.id.vip_info_view)
        val nonVip = root.findViewById<View>(R.id.non_vip_view)
        // both show until the page has read the account
        FragmentHost.idleUntil { AppServer.requests.contains("getUserAccountInfo") && (vipInfo.visibility == View.GONE) != (nonVip.visibility == View.GONE) }
        assertEquals(vipInfo.visibility == View.VISIBLE, nonVip.visibility == View.GONE)
        return vipInfo.visibility == View.VISIBLE
    }

    @Test
    fun vipStateFollowsTheServer() {
        assertEquals(false, vipInfoShownFor(0))
        assertEquals(true, vipInfoShownFor(2))
    }
}
