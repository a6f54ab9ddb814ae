/*
 * Exercises RiskControlManager, AntiFraudMonitor, AntiFraudConfig and AdConfigManager through the
 * process-wide switch AdFactoryImpl.adRequestDisabled and the activity-start log of Robolectric's
 * application shadow. Server-backed cases start AppServer with canned replies and poll the main
 * looper until a result lands. adsBackOn resets the switch and stops the server after each test,
 * because both are shared across tests. The fetch tests set AdConfigManager.minRequestInterval to
 * 0 and restore it in finally, so the minimum gap between config requests does not hold back the
 * next fetch.
 */
package com.peltenia.ptphoto.commonfunction.antifraud

import android.content.pm.PackageInfo
import android.os.Looper
import android.os.Process
import com.peltenia.ptphoto.ui.activity.AccountExceptionActivity
import com.peltenia.ptphoto.ui.activity.MainActivity
import com.elvetor.ad.bean.SdkInfo
import com.elvetor.ad.confusion.AdFactoryImpl
import com.google.gson.Gson
import com.peltenia.ptphoto.app.util.KvCache
import com.peltenia.ptphoto.ui.RewardsTestSupport
import com.peltenia.ptphoto.commonfunction.antifraud.bean.BlackAppBean
import com.peltenia.ptphoto.utils.AdConfigManager
import com.peltenia.ptphoto.data.model.bean.RiskPunishRecordBean
import com.peltenia.ptphoto.ui.activity.TipExitAppActivity
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel
import com.peltenia.server.AppServer
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowProcess
import java.io.File
import java.nio.file.Files

/** J5: the server's risk punish records turn ads off or send the user to the exit screen while they last; the account exception's logout ends the app; the app blacklist finds the blacklisted apps installed here. */
@RunWith(RobolectricTestRunner::class)
class RiskControlTest {

    @After fun adsBackOn() { AdFactoryImpl.adRequestDisabled = false; AppServer.stop() }

    /**
     * Pops the next recorded activity start, or null when none is left; each call consumes one
     * entry.
     */
    private fun nextScreen() = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity

    @Test fun withdrawalReplyWithAPermanentAdPunishmentTurnsAdsOff() {
        val data: File = Files.createTempDirectory("server").toFile()
        // A type 7 record with punishTime -1 is the permanent ad punishment here, and the reply's
        // own type 2 must still reach the caller.
        File(data, "userWithdrawal.json").writeText("""{"riskPunishRecord": [{"type": 7, "punishTime": -1, "id": "r1"}], "type": 2}""")
        AppServer.start(data)
        // The call returns live data at once; the reply arrives later from another thread and is
        // posted to the main looper.
        val result = RequestUserInfoModel().userWithdrawal(1.0, 2, 1, 0, 3)
        var waits = 0
        // Up to 200 rounds of 25 ms, about five seconds, before the assertions run on whatever
        // arrived.
        while (result.value == null && waits++ < 200) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(25)
        }
        assertEquals(2, result.value?.type)
        assertTrue(AdFactoryImpl.adRequestDisabled)
    }

    @Test fun exitPunishmentOpensTheExitScreenUntilItsCutOff() {
        val later = System.currentTimeMillis() + 3_600_000
        // The record's first value is a time one hour ahead, and with it the exit screen must be
        // the next activity started.
        RiskControlManager.getInstance().processPunishRecords(arrayListOf(RiskPunishRecordBean(later, "r2", 60, 2, 0)), false)
        assertEquals(TipExitAppActivity::class.java.name, nextScreen()?.component?.className)

        val earlier = System.currentTimeMillis() - 3_600_000
        // The same kind of record, with its time an hour in the past, starts no screen and leaves
        // ads on.
        RiskControlManager.getInstance().processPunishRecords(arrayListOf(RiskPunishRecordBean(earlier, "r3", 60, 2, 0)), false)
        assertNull(nextScreen())
        assertFalse(AdFactoryImpl.adRequestDisabled)
    }

    @Test fun finishedRiskConfigFetchLetsTheNextOneRun() {
        AppServer.start()
        val interval = AdConfigManager.minRequestInterval
        AdConfigManager.minRequestInterval = 0
        val results = mutableListOf<Boolean>()
        try {
            // Two fetches in a row: if the first left the manager thinking a fetch was still
            // running, the second would never call back and waitFor would fail.
            for (fetch in 1..2) {
                KvCache.putBoolean("", true) // the background switch; its key is hidden, as is the config's
                RiskControlManager.getInstance().fetchConfig(RuntimeEnvironment.getApplication(), object : RiskControlManager.RiskCallback {
                    override fun onSuccess() { results.add(true) }
                    override fun onFailed() { results.add(false) }
                })
                // Waiting for this fetch's result before starting the next keeps them from
                // overlapping, so results reads [true, true] only if each one succeeded.
                assertTrue(RewardsTestSupport.waitFor { results.size == fetch })
            }
        } finally {
            AdConfigManager.minRequestInterval = interval
        }
        assertEquals(listOf(true, true), results)
    }

    @Test fun adClicksCountedBeforeARestartStillCount() {
        // GDT feed clicks (type 6) are judged only within the first ad of that type; a judged click stops the ads
        RewardsTestSupport.startServer("getRiskConfig", """{"riskAdClickConfig": [{"id": 1, "singleRepeatedClickAdType": [6],
            "singleRepeatedAdPlatform": [2], "singleRepeatedExecutionStrategy": 7, "singleRepeatedJudgeAdNumRange": 0, "singleRepeatedNum": 1}]}""")
        val interval = AdConfigManager.minRequestInterval
        AdConfigManager.minRequestInterval = 0
        var fetched = false
        try {
            KvCache.putBoolean("", true) // the background switch, under its hidden key
            RiskControlManager.getInstance().fetchConfig(RuntimeEnvironment.getApplication(), object : RiskControlManager.RiskCallback {
                override fun onSuccess() { fetched = true }
                override fun onFailed() {}
            })
            // The risk config must be loaded before the clicks are judged against it.
            assertTrue(RewardsTestSupport.waitFor { fetched })
        } finally {
            AdConfigManager.minRequestInterval = interval
        }
        // The shared instance records one click. A new AntiFraudMonitor then stands for the
        // restarted app and checks a second click on type 6, made by an SdkInfo whose adClick was
        // called.
        AntiFraudMonitor.getInstance().recordAdClick(6, SdkInfo("1", "AD_GDT").apply { adClick() })
        AntiFraudMonitor().checkRepeatedClick(6, SdkInfo("1", "AD_GDT").apply { adClick() }) // the app started again
        assertFalse(AdFactoryImpl.adRequestDisabled)
    }

    @Test fun antiFraudValueIsReadFromTheStore() {
        // the switch and the value share one hidden (empty) key, so the value read is the switch's own
        KvCache.putBoolean("", true)
        assertEquals("true", AntiFraudConfig.getCachedValue())
    }

    @Test fun appBlacklistFindsOnlyTheBlacklistedAppsInstalledHere() {
        val app = RuntimeEnvironment.getApplication()
        // Only the first blacklisted package is installed in the shadow package manager;
        // com.example.absent is not.
        shadowOf(app.packageManager).installPackage(PackageInfo().apply { packageName = "com.example.cheat" })
        val blacklist = Gson().fromJson("""[{"packageName": "com.example.cheat"}, {"packageName": "com.example.absent"}]""", Array<BlackAppBean>::class.java)
        assertEquals(listOf("com.example.cheat"), AdConfigManager.filterBlackApps(app, blacklist.toList()))
    }

    @Test fun accountExceptionLogoutEndsTheApp() {
        AppServer.start()
        // The main screen is created first, so the logout runs with it already in place.
        Robolectric.buildActivity(MainActivity::class.java).setup()
        val exception = Robolectric.buildActivity(AccountExceptionActivity::class.java).setup().get()
        exception.findViewById<android.view.View>(com.tjym.cmsrbfq.R.id.btn_logout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Robolectric records the kill instead of ending the JVM, and wasKilled reads that record
        // for this process id.
        assertTrue(ShadowProcess.wasKilled(Process.myPid()))
    }
}
