/*
 * Checks through AppServer's request log that AttributionReporter reaches the server. After
 * YoYoApplication.init, the attribution source is fetched and a report is sent. A conversion event
 * sent while reporting is disabled produces no report until init has run. awaitRequest polls the
 * log with the main looper idled between checks, and stopServer shuts the server after each test.
 */
package com.peltenia.ptphoto.commonfunction.attribution;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.server.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

/** J42: after consent the app asks the server for its attribution source, and conversion events reach the server. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReporterTest {

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void attributionSourceAndEventReachTheServer() throws Exception {
        // The log is shared across tests, so it is cleared before the server starts to keep
        // earlier names out.
        AppServer.INSTANCE.getRequests().clear();
        AppServer.start(Files.createTempDirectory("server").toFile());
        YoYoApplication.instance.init(false, false);
        AttributionReporter.sendAttributionSimple(YoYoApplication.instance, 100118, true);
        awaitRequest("fetchAttributionSource");
        awaitRequest("report");
    }

    @Test
    public void conversionEventsAreReportedOnceAttributionStarts() throws Exception {
        AppServer.INSTANCE.getRequests().clear();
        AppServer.start(Files.createTempDirectory("server").toFile());
        KvCache.INSTANCE.putBoolean("", true); // the hidden flag the reporter checks first
        // Reporting is turned off, so the event below must not produce a report.
        AttributionReporter.enabled = false;
        AttributionReporter.reportEvent(YoYoApplication.instance, 100104);
        // A fixed pause gives any background send time to reach the server before the negative
        // check.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertFalse(AppServer.INSTANCE.getRequests().contains("report"));
        // Apart from rewriting the stored flag, init is the only step between the held-back event
        // and the one that must be sent.
        YoYoApplication.instance.init(false, false);
        KvCache.INSTANCE.putBoolean("", true); // again: the start writes the same (hidden) key
        AttributionReporter.reportEvent(YoYoApplication.instance, 100104);
        awaitRequest("report");
    }

    private static void awaitRequest(String path) throws InterruptedException {
        // At most 100 rounds of 50 ms, about five seconds.
        for (int i = 0; i < 100 && !AppServer.INSTANCE.getRequests().contains(path); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        // The failure message includes the whole log, so a missing path shows what did arrive.
        assertTrue(AppServer.INSTANCE.getRequests() + " lacks " + path, AppServer.INSTANCE.getRequests().contains(path));
    }
}
