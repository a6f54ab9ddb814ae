/*
 * Checks the red-packet shake tab against a local server. The ad callback must pay a shake only
 * when the video rewarded. A tap on the rules after their request failed must show no rules
 * dialog. The history activity must list the server's records, and the first-reward dialog's close
 * must run its callback once. shown() hosts the tab and waits until the cash reads the server's
 * 1.5, so each tab test acts after the info reply was applied.
 */
package com.peltenia.ptphoto.ui.fragment.me;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.row;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.activity.RpShakeRewardDetailActivity;
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeFirstTimeRewardDialog;
import com.peltenia.ptphoto.ui.widget.dialog.RpShakeRuleDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.time.Duration;

import kotlin.Unit;

/** J21: the shake tab shows the round's cash, pays a shake only after its video, lists its history. */
@RunWith(RobolectricTestRunner.class)
public class RedPacketShakeTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // getShakeRewardRecord returns two records; the second, with type 2 and change 50, is the
        // one the history test reads.
        RewardsTestSupport.startServer(
                "getShakeInfo", "{\"currentRound\": 1, \"endTime\": \"\", \"startTime\": \"\", \"haveCash\": 1.5, \"haveRedPacketTicket\": 3000}",
                // the task tip's colour is hidden; a failed reply keeps that view as it is
                "getShakeRedOtherTaskInfo", "{\"respStatus\": \"1\", \"respInfo\": \"\"}",
                "getActivityRuleConfig", "{\"respStatus\": \"1\", \"respInfo\": \"\"}",
                "getShakeRewardRecord", "{\"redPacketShakeLog\": ["
                        + "{\"id\": 1, \"belongDate\": \"\", \"createTime\": \"10:00\", \"type\": 1, \"subType\": 1, \"change\": 0.3},"
                        + "{\"id\": 2, \"belongDate\": \"\", \"createTime\": \"11:00\", \"type\": 2, \"subType\": 1, \"change\": 50}]}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Before
    public void setUp() {
        RewardsTestSupport.reset(Context.SENSOR_SERVICE);
    }

    private static RedPacketShakeFragment shown() {
        RedPacketShakeFragment fragment = new FragmentHost().show(new RedPacketShakeFragment());
        TextView cash = fragment.requireView().findViewById(R.id.tv_cash);
        // 1.5 is haveCash from getShakeInfo; waiting on it orders every later step after that
        // reply.
        assertTrue(waitFor(() -> cash.getText().toString().equals("1.5")));
        return fragment;
    }

    @Test
    public void aShakeIsPaidOnlyAfterItsVideoRewards() {
        RedPacketShakeFragment fragment = shown();
        AdConfigBean config = new AdConfigBean();
        EcpmBean ecpm = new EcpmBean();
        // Placement 121 is set on the one bean both callbacks receive.
        ecpm.setAdPlacement(121);

        // The two callbacks differ only in onAdDismissed's second flag; false here, so no shake
        // reward is expected.
        new RedPacketShakeAdCallback(config, fragment).onAdDismissed(ecpm, false);
        // Settling first means a request, had one been sent, would already be recorded.
        RewardsTestSupport.settle();
        assertFalse(requested("getShakeReward"));

        new RedPacketShakeAdCallback(config, fragment).onAdDismissed(ecpm, true);
        // With the flag true the reward request is expected; it goes out asynchronously, so it is
        // polled.
        assertTrue(waitFor(() -> requested("getShakeReward")));
    }

    /** The rules' request failed: a tap on the rules shows no rules and the tab stays. */
    @Test
    public void aTapOnTheRulesAfterTheirRequestFailedShowsNone() {
        RedPacketShakeFragment fragment = shown();
        // Asserted without waiting: shown() already waited for the cash, and this checks that the
        // rules request had gone out by then.
        assertTrue(requested("getActivityRuleConfig"));

        tap(fragment.requireView().findViewById(R.id.tv_rule));
        RewardsTestSupport.settle();
        // An instanceof check on null is false, so this also passes when no dialog was shown at
        // all.
        assertFalse(ShadowDialog.getLatestDialog() instanceof RpShakeRuleDialog);
    }

    @Test
    public void theRewardHistoryListsTheServersRecords() {
        // The history is a separate activity, built and set up by Robolectric without the fragment
        // host.
        RpShakeRewardDetailActivity activity = Robolectric.buildActivity(RpShakeRewardDetailActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 2));
        // Row 1 is the second record; its change 50 appears in a double's text form, "50.0".
        assertEquals("50.0", ((TextView) row(list, 1).findViewById(R.id.tv_value)).getText().toString());
    }

    /** The first reward closes itself a second after its countdown; a tap on close within that second closes it once. */
    @Test
    public void theFirstRewardClosesOnceWhenClosedAfterItsCountdown() {
        int[] closed = {0};
        // Passes 0.3f and 3 to the dialog; the callback counts calls in closed and returns
        // Unit.INSTANCE, as a Kotlin function type requires when written in Java.
        RpShakeFirstTimeRewardDialog dialog = new RpShakeFirstTimeRewardDialog(new FragmentHost().activity, 0.3f, 3, () -> {
            closed[0]++;
            return Unit.INSTANCE;
        });
        dialog.show();
        View close = dialog.findViewById(R.id.img_close);
        // The close button only becomes visible later, so its visibility is polled.
        assertTrue(waitFor(() -> close.getVisibility() == View.VISIBLE));

        close.performClick();
        // Idling the main looper for two seconds also runs the automatic close that was due. The
        // count of 1 then shows that the click and the automatic close together called back only
        // once.
        Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(1, closed[0]);
    }
}
