/*
 * Starts a local server with canned replies for the binding task and today's reward amount, opens
 * the Alipay-binding dialog on a hosted activity, and follows it from the day list to the withdraw
 * result. The task reply carries seven reward values, so the list must reach seven rows. The 0.3
 * from the amount reply is the number the result dialog must show. The withdraw tap comes only
 * after the amount request was seen and pending work settled.
 */
package com.peltenia.ptphoto.ui.fragment.home;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingDialog;
import com.peltenia.ptphoto.ui.widget.dialog.AliPayBindingWithdrawingResultDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/**
 * J16: the Wi-Fi home's Alipay-binding reward lists the server's seven days and pays today's day out.
 * (The home itself stops in initView at Color.parseColor of a hidden colour.)
 */
@RunWith(RobolectricTestRunner.class)
public class WifiHomeAlipayBindingTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Each pair is an endpoint name and the JSON it answers; rewardConfig has seven entries,
        // matching maxNum 7 and the seven rows awaited below.
        RewardsTestSupport.startServer(
                "getAlipayBindingTask", "{\"isOpen\": 1, \"rewards\": 0, \"isTodayReward\": 0, \"isBindAlipay\": 1, \"maxNum\": 7,"
                        + " \"rewardConfig\": [0.3, 0.3, 0.5, 0.5, 0.8, 0.8, 1.0]}",
                "getAlipayBindingRewardNum", "{\"prizeDrawAmount\": 0.3}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void todaysBindingRewardIsPaidOut() {
        RewardsTestSupport.reset();
        AppCompatActivity activity = new FragmentHost().activity;
        AliPayBindingDialog dialog = new AliPayBindingDialog(activity, activity, () -> null);
        dialog.show();
        RecyclerView days = dialog.findViewById(R.id.rv_list);
        // The rows arrive from an asynchronous reply, so the count is polled rather than read
        // once.
        assertTrue(waitFor(() -> days.getAdapter().getItemCount() == 7));
        View withdraw = dialog.findViewById(R.id.sp_alipay_withdraw);
        assertEquals(View.VISIBLE, withdraw.getVisibility());
        assertTrue(waitFor(() -> requested("getAlipayBindingRewardNum")));
        // Settling after the amount request was seen means the tap below comes after that reply
        // was handled.
        RewardsTestSupport.settle();

        tap(withdraw);
        // ShadowDialog.getLatestDialog returns the most recently shown dialog, so the wait passes
        // once the result dialog is on top.
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof AliPayBindingWithdrawingResultDialog));
        Dialog result = ShadowDialog.getLatestDialog();
        // 0.3 is the prizeDrawAmount the server returned, read back as text.
        assertEquals("0.3", ((TextView) result.findViewById(R.id.tv_reward_num)).getText().toString());
        // alipayBindingWithdraw has no canned reply in startServer; the test only checks that it
        // was asked for.
        assertTrue(waitFor(() -> requested("alipayBindingWithdraw")));
        assertTrue(waitFor(() -> result.findViewById(R.id.tv_get).getVisibility() == View.VISIBLE));
    }
}
