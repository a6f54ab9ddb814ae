package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Looper;
import android.widget.CheckBox;

import androidx.recyclerview.widget.RecyclerView;

import com.alipay.sdk.app.PayTask;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.ui.widget.dialog.OpenVipSuccessDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.robolectric.Shadows.shadowOf;

/** J14: the VIP page lists the server's plans and pays through the billing stand-in, which answers unpaid. */
@RunWith(RobolectricTestRunner.class)
public class VipPurchaseTest {
    private static File data;

    @BeforeClass
    public static void startServer() throws Exception {
        data = Files.createTempDirectory("vip").toFile();
        // the last plan is the new-user offer, which the page keeps apart
        Files.write(new File(data, "getVipPriceConfig.json").toPath(), ("{\"payVipConfigVOList\": ["
                + "{\"id\": 1, \"cardType\": 1, \"cardTitle\": \"month\", \"preferentialPrice\": 18.0},"
                + "{\"id\": 2, \"cardType\": 3, \"cardTitle\": \"year\", \"preferentialPrice\": 98.0},"
                + "{\"id\": 3, \"cardType\": 1, \"cardTitle\": \"new\", \"preferentialPrice\": 1.0}]}").getBytes());
        Files.write(new File(data, "getTradeAppPay.json").toPath(), "{\"sign\": \"order\"}".getBytes());
        AppServer.start(data);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    private static boolean waitFor(BooleanSupplier condition) throws InterruptedException {
        for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(25);
        }
        return condition.getAsBoolean();
    }

    @Test
    public void plansComeFromTheServerAndAnUnpaidOrderOpensNothing() throws InterruptedException {
        OpenVipCardActivity activity = Robolectric.buildActivity(OpenVipCardTwoActivity.class).setup().get();
        RecyclerView plans = activity.findViewById(R.id.price_recycler);
        assertTrue(waitFor(() -> plans.getAdapter().getItemCount() == 2));

        KvCache.instance.putBoolean("", true); // signed in (the flag's key is hidden)
        ((CheckBox) activity.findViewById(R.id.agree_check_box)).setChecked(true);
        AppServer.INSTANCE.getRequests().clear();
        Thread.sleep(600);
        activity.findViewById(R.id.pay_button).performClick();
        assertTrue(waitFor(() -> AppServer.INSTANCE.getRequests().contains("getTradeAppPay")));
        waitFor(() -> false);

        assertFalse(ShadowDialog.getLatestDialog() instanceof OpenVipSuccessDialog);
        assertFalse(activity.isFinishing());
        assertEquals(null, shadowOf(activity).getNextStartedActivity());

        // only a test may have the billing stand-in answer paid; the status key and value are hidden ("")
        PayTask.setResultForTest(Collections.singletonMap("", ""));
        try {
            KvCache.instance.putBoolean("", true); // the price list stored its trial flag under the same hidden key
            Thread.sleep(600);
            activity.findViewById(R.id.pay_button).performClick();
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof OpenVipSuccessDialog));
        } finally {
            PayTask.setResultForTest(null);
        }
    }
}
