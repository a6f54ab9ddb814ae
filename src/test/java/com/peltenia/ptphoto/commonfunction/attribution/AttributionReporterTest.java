package com.peltenia.ptphoto.commonfunction.attribution;

import static org.junit.Assert.assertTrue;

import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.server.AppServer;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.nio.file.Files;

/** J42: after consent the app asks the server for its attribution source, and a conversion event reaches the server. */
@RunWith(RobolectricTestRunner.class)
public class AttributionReporterTest {

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void attributionSourceAndEventReachTheServer() throws Exception {
        AppServer.INSTANCE.getRequests().clear();
        AppServer.start(Files.createTempDirectory("server").toFile());
        YoYoApplication.instance.init(false, false);
        AttributionReporter.sendAttributionSimple(YoYoApplication.instance, 100118, true);
        awaitRequest("fetchAttributionSource");
        awaitRequest("report");
    }

    private static void awaitRequest(String path) throws InterruptedException {
        for (int i = 0; i < 100 && !AppServer.INSTANCE.getRequests().contains(path); i++) {
            Thread.sleep(50);
            ShadowLooper.idleMainLooper();
        }
        assertTrue(AppServer.INSTANCE.getRequests() + " lacks " + path, AppServer.INSTANCE.getRequests().contains(path));
    }
}
