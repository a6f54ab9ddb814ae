/*
 * Covers the network tools under Robolectric. The diagnosis runs from ToolCodes.Navigator through
 * the scanning screen to its result screen, and the last-used marks are kept in KvCache.Prefs.
 * Other tests cover the diagnosis list adapter rebinding a row, the cell-signal reading from
 * NetworkSignalUtils, and the Wi-Fi page's broadcast receiver. Each screen is built from the
 * intent the previous step started, read from Robolectric's started-activity log, and the Wi-Fi
 * page is hosted through the tools FragmentHost.
 */
package com.peltenia.ptphoto.tools.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.net.wifi.WifiManager;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.FrameLayout;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.tools.adapter.NetworkDiagnose3TestingAdapter;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.tools.bean.NetworkDiagnose3Bean;
import com.peltenia.ptphoto.tools.ui.fragment.WiFiConnectionHomeFragment;
import com.peltenia.ptphoto.tools.utils.NetworkSignalUtils;
import com.peltenia.ptphoto.tools.utils.ToolCodes;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** J34: the network diagnosis runs its checks and opens its result; only its own last-used time is kept. */
@RunWith(RobolectricTestRunner.class)
public class NetworkToolsTest {

    @Test
    public void diagnosisOpensItsResultAndMarksOnlyItself() {
        // Opens the diagnosis tool by its id; the intent it starts is then handed to the scanning
        // screen, so the navigator's extras reach it.
        ToolCodes.Navigator.navigate(RuntimeEnvironment.getApplication(), ToolCodes.diagnoseId);
        Intent start = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        NetworkDiagnoseScanningStyle13Activity scan =
                Robolectric.buildActivity(NetworkDiagnoseScanningStyle13Activity.class, start).setup().get();
        // Fifteen seconds of fake main-looper time let the scan's timed checks finish and start
        // the result screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(15));

        Intent result = shadowOf(scan).getNextStartedActivity();
        assertEquals(NetworkDiagnoseStyle13ResultDetailActivity.class.getName(), result.getComponent().getClassName());
        NetworkDiagnoseStyle13ResultDetailActivity detail =
                Robolectric.buildActivity(NetworkDiagnoseStyle13ResultDetailActivity.class, result).setup().get();
        // Built from the scan's intent, the result screen must stay open instead of finishing at
        // once.
        assertFalse(detail.isFinishing());

        // Only the diagnosis id may have a recent timestamp; speedMeasureId and antiRubbingId must
        // not be marked by this flow.
        assertTrue(KvCache.Prefs.isRecentTimestamp(ToolCodes.diagnoseId));
        assertFalse(KvCache.Prefs.isRecentTimestamp(ToolCodes.speedMeasureId));
        assertFalse(KvCache.Prefs.isRecentTimestamp(ToolCodes.antiRubbingId));
    }

    @Test
    public void diagnosisRowRecycledForAReadyCheckShowsItsRightText() {
        NetworkDiagnose3Bean item = new NetworkDiagnose3Bean();
        item.setCurState(NetworkDiagnose3Bean.SCAN_STATE_END);
        List<NetworkDiagnose3Bean> items = new ArrayList<>(Arrays.asList(item));
        NetworkDiagnose3TestingAdapter adapter = new NetworkDiagnose3TestingAdapter(items);
        // View type 0 and a bare FrameLayout parent are enough to inflate a row outside a
        // RecyclerView.
        BaseViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        // The holder is bound first in the end state and then rebound in the ready state, as a
        // recycled row would be.
        adapter.onBindViewHolder(holder, 0);

        item.setCurState(NetworkDiagnose3Bean.SCAN_STATE_READY);
        adapter.onBindViewHolder(holder, 0);
        // After the ready-state bind, the right text must be visible whatever the end-state bind
        // set.
        assertEquals(View.VISIBLE, holder.getView(R.id.tv_right_text).getVisibility());
    }

    @Test
    public void cellSignalIsTheServingCellsNotTheLastNeighbours() {
        Application app = RuntimeEnvironment.getApplication();
        TelephonyManager telephony = app.getSystemService(TelephonyManager.class);
        // The registered cell at -85 comes first and the unregistered neighbour at -110 last, so
        // reading the last entry would give -110.
        shadowOf(telephony).setAllCellInfo(Arrays.asList(lteCell(true, -85), lteCell(false, -110)));
        // the code asks for the service under a name it hides
        Context context = new ContextWrapper(app) {
            // Returns the telephony manager for any name asked for.
            @Override
            public Object getSystemService(String name) {
                return telephony;
            }
        };
        // first holds the signal of the returned pair, and -85 shows the registered cell was
        // chosen.
        assertEquals(-85, (int) NetworkSignalUtils.getCellSignal(context).first);
    }

    private static CellInfo lteCell(boolean registered, int rsrp) {
        // RSRP is the LTE reference-signal received power in dBm, set so the two cells read
        // differently.
        return CellInfoLteBuilder.newBuilder().setRegistered(registered)
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).build()).build();
    }

    /** The Wi-Fi page listens for Wi-Fi changes while its view lives, and stops once the page is left. */
    @Test
    public void leftWifiPageNoLongerListensForWifiChanges() {
        Application app = RuntimeEnvironment.getApplication();
        app.getSystemService(WifiManager.class).setWifiEnabled(false); // the page's off state draws no hidden colour
        FragmentHost host = new FragmentHost();
        WiFiConnectionHomeFragment page = host.show(new WiFiConnectionHomeFragment());
        // Receivers are matched by class name, since the page creates the instance itself.
        String listener = WiFiConnectionHomeFragment.WifiBroadcastReceiver.class.getName();
        assertTrue(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver().getClass().getName().equals(listener)));

        // Removing the page destroys its view, and its receiver must be gone from the
        // application's registrations right after.
        host.activity.getSupportFragmentManager().beginTransaction().remove(page).commitNow();
        assertFalse(shadowOf(app).getRegisteredReceivers().stream()
                .anyMatch(r -> r.getBroadcastReceiver().getClass().getName().equals(listener)));
    }
}
