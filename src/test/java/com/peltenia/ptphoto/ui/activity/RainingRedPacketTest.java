/*
 * Starts the local AppServer once for the class with an account of 100 coins and a limited reward
 * of 20, then runs the rain screen signed in. The coin count must show 100 before any reward
 * request, a tap starts the rain, the prize dialog shows 20, and opening it must bring the count
 * to 120, that is 100 + 20.
 */
package com.peltenia.ptphoto.ui.activity;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.widget.dialog.WifiRainingRedPacketDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** J20: the rain starts on a tap, runs ten seconds, then the server's prize opens into the coin count. */
@RunWith(RobolectricTestRunner.class)
public class RainingRedPacketTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Each pair is a request path and its JSON reply; startServer writes them as path.json
        // files in a fresh temp folder.
        RewardsTestSupport.startServer(
                "getUserAccountInfo", "{\"userHaveScore1Num\": \"100\", \"userInfoVo\": {\"expireTime\": \"\"}}",
                "getCoinLimitedReward", "{\"prizeDrawAmount\": 20}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void theRainEndsInThePrizeAddedToTheCoins() {
        // Clears the request log, so the requested check below sees only this test's calls.
        RewardsTestSupport.reset();
        KvCache.instance.putBoolean("", true); // signed in (the flag's key is hidden)
        RainingRedPacketActivity activity = Robolectric.buildActivity(RainingRedPacketActivity.class).setup().get();
        TextView coins = activity.findViewById(R.id.rain_gold_envelope_num);
        // The account reply comes asynchronously; waitFor runs the looper for up to about ten
        // seconds.
        assertTrue(waitFor(() -> coins.getText().toString().contains("100")));
        assertFalse(requested("getCoinLimitedReward"));

        // tap sleeps 900 ms first, so the press is not taken as a double tap.
        tap(activity.findViewById(R.id.iv_raining_red_packet));
        // Waits out the rain's run until the prize dialog is the latest one.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WifiRainingRedPacketDialog));
        Dialog prize = ShadowDialog.getLatestDialog();
        assertEquals("20", ((TextView) prize.findViewById(R.id.tv_reward_number)).getText().toString());

        prize.findViewById(R.id.btn_open).performClick();
        assertTrue(waitFor(() -> coins.getText().toString().equals("120")));
    }
}
