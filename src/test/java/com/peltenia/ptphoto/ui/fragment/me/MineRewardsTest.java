/*
 * Drives the mine page against a local server in three ways. The lottery config must open the
 * ingot lottery dialog. The ad callback reports a reward only when the video rewarded. A
 * short-video report must set off coins and red packets that all leave their containers again.
 * Each test resets shared state and hosts a fresh MineFragment before acting.
 */
package com.peltenia.ptphoto.ui.fragment.me;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;

import androidx.lifecycle.ViewModelProvider;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog;
import com.peltenia.ptphoto.viewmodel.request.RequestHomeViewModel;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;

/** J24: the mine page's ingot lottery and its rewarded videos. */
@RunWith(RobolectricTestRunner.class)
public class MineRewardsTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // The lottery reply is what the first test expects to open the dialog; shortVideo1Report
        // answers with balances and isShowAnima true.
        RewardsTestSupport.startServer("getLowGiftYuanBaoOtherConfig", "{\"lowGiftYuanBaoOtherConfig\": {\"drawCountdown\": 3, \"awardNum\": 2},"
                + " \"lowGiftYuanBaoOtherTemplate\": {\"turntableFirstLineText\": \"a\", \"turntableSecondLineText\": \"b\", \"activitySwitch\": 1},"
                + " \"lowGiftYuanBaoOtherRewardList\": [{\"id\": 2, \"awardAmount\": 200}], \"rewardStatus\": 0, \"type\": 1}",
                "shortVideo1Report", "{\"userHaveYuanbao\": 30, \"userHaveCashNum\": 1.5, \"isShowAnima\": true}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** The dialog sizes itself by a hidden resource name and so cannot finish showing here: the test stops at its opening. */
    @Test
    public void theServersLotteryOfferOpensTheLottery() {
        RewardsTestSupport.reset();
        // Written before the page is shown, so the page's first read of the cache already sees it.
        KvCache.instance.putBoolean("", true);
        new FragmentHost().show(new MineFragment());
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof IngotsLotteryDialog));
    }

    @Test
    public void aVideoRewardIsReportedOnlyWhenTheVideoRewards() {
        RewardsTestSupport.reset();
        MineFragment fragment = new FragmentHost().show(new MineFragment());
        RewardsTestSupport.settle();
        EcpmBean ecpm = new EcpmBean();
        // Placement 22 matches the last constructor argument of MineFragment11 below.
        ecpm.setAdPlacement(22);

        // Both calls pass the same constructor arguments; only onAdDismissed's second flag
        // differs, false here, so no report is expected.
        new MineFragment11(false, fragment, 0, 0, 4, new AdConfigBean(), 22).onAdDismissed(ecpm, false);
        // Settling first means a request, had one been sent, would already be recorded when the
        // assertion runs.
        RewardsTestSupport.settle();
        assertFalse(requested("reportAdReward"));

        new MineFragment11(false, fragment, 0, 0, 4, new AdConfigBean(), 22).onAdDismissed(ecpm, true);
        // With the flag true a report is expected; it goes out asynchronously, so it is polled.
        assertTrue(waitFor(() -> requested("reportAdReward")));
    }

    /** The ingots and red packets that a rewarded report adds are those the rain flies; none stays once it is over. */
    @Test
    public void aReportsCoinsFlyAndAreRemoved() {
        RewardsTestSupport.reset();
        MineFragment fragment = new FragmentHost().show(new MineFragment());
        RewardsTestSupport.settle();
        ViewGroup rain = fragment.requireView().findViewById(R.id.coin_rain_layout);
        ViewGroup packets = fragment.requireView().findViewById(R.id.reward_container);
        // One counter shared by both containers: each child added to either raises it by one.
        int[] added = {0};
        // Only additions are counted; removals are checked through the child counts in the final
        // wait.
        ViewGroup.OnHierarchyChangeListener count = new ViewGroup.OnHierarchyChangeListener() {
            @Override
            public void onChildViewAdded(View parent, View child) {
                added[0]++;
            }

            @Override
            public void onChildViewRemoved(View parent, View child) {
            }
        };
        rain.setOnHierarchyChangeListener(count);
        packets.setOnHierarchyChangeListener(count);

        // The view model is obtained with the fragment as owner; the last argument is true.
        new ViewModelProvider(fragment).get(RequestHomeViewModel.class).shortVideo1Report(1, 0.0, 0, 0, true);
        // Passes only when 20 children were added across both containers and both are empty at the
        // same check, that is, every view that flew was also removed. Fewer than 20 adds, or one
        // view left behind, keeps the wait failing.
        assertTrue(waitFor(() -> added[0] == 20 && rain.getChildCount() == 0 && packets.getChildCount() == 0));
    }
}
