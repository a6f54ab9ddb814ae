package com.peltenia.ptphoto.ui.fragment.setting

import android.content.res.Resources
import android.os.Looper
import com.peltenia.ptphoto.app.util.AppStateHelper
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.testing.FragmentHost
import com.peltenia.ptphoto.ui.widget.BarrageView
import com.peltenia.ptphoto.ui.widget.dialog.AccountLogOffDialog
import com.peltenia.ptphoto.ui.widget.dialog.WxLoginDialog
import com.peltenia.server.AppServer
import com.tjym.cmsrbfq.R
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import java.nio.file.Files
import java.time.Duration

/** J26: login from the settings goes through the login dialog; account log-off asks for the agreement first, then opens its confirmation. */
@RunWith(RobolectricTestRunner::class)
class SettingFragmentTest {
    companion object {
        @BeforeClass @JvmStatic fun startServer() { AppServer.start(Files.createTempDirectory("server").toFile()) }
        @AfterClass @JvmStatic fun stopServer() = AppServer.stop()
    }

    private fun openSettings() = FragmentHost.navigateTo(R.id.settingFragment).also {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
    }

    @Test
    fun loginOffersTheDialogAndAlipayWithoutTheAppGoesNoFurther() {
        KvCache.clearAll()
        val page = openSettings().page()
        page.requireView().findViewById<android.view.View>(R.id.login_view).performClick()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog is WxLoginDialog && dialog.isShowing)

        AppServer.requests.clear()
        // (the main looper is left alone here: the dialog's withdraw barrage would run, and its text
        // highlighting fails on the hidden colour and keywords)
        // the button ignores a tap soon after the last one it remembers, from any earlier test too
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        dialog.findViewById<android.view.View>(R.id.fl_alipay_login_btn).performClick()
        // the stand-in Alipay app is not installed: the dialog says so and asks the server nothing
        assertEquals(page.getString(R.string.not_install_alipay_tips), ShadowToast.getTextOfLatestToast())
        assertFalse(AppServer.requests.contains("aliSignature"))
    }

    @Test
    fun theWeChatButtonShowsWhenTheStoredSecondsHavePassed() {
        KvCache.clearAll()
        val page = openSettings().page()
        // the app whose install the flag caches is here, and the seconds to wait are stored under the hidden key
        val installed = AppStateHelper::class.java.getDeclaredField("cachedFlag").apply { isAccessible = true }
        installed.set(null, true)
        KvCache.putInt("", 1)
        try {
            page.requireView().findViewById<android.view.View>(R.id.login_view).performClick()
            val dialog = ShadowDialog.getLatestDialog() as WxLoginDialog
            dialog.findViewById<BarrageView>(R.id.view_barrage).stop() // its text stops at the hidden keywords
            Thread.sleep(1500)
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1))
            assertEquals(android.view.View.VISIBLE, dialog.findViewById<android.view.View>(R.id.rl_wx_login_btn).visibility)
        } finally {
            installed.set(null, null)
        }
    }

    @Test
    fun accountLogOffNeedsTheAgreementTickedThenAsksToConfirm() {
        val host = FragmentHost.navigateTo(R.id.accountLogoutFragment)
        val confirm = host.page().requireView().findViewById<android.view.View>(R.id.confirm_button)
        val dialogsBefore = ShadowDialog.getShownDialogs().size
        confirm.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(dialogsBefore, ShadowDialog.getShownDialogs().size)

        host.page().requireView().findViewById<android.widget.CheckBox>(R.id.agree_check_box).isChecked = true
        ShadowSystemClock.advanceBy(Duration.ofHours(1))
        // the confirmation binds its text and buttons, then stops at the status bar height that it
        // looks up under a hidden name
        assertThrows(Resources.NotFoundException::class.java) { confirm.performClick() }
        val dialog = ShadowDialog.getLatestDialog() as AccountLogOffDialog
        assertTrue(dialog.findViewById<android.view.View>(R.id.tv_logoff).hasOnClickListeners())
    }
}
