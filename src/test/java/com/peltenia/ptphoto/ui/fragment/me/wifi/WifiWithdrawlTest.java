package com.peltenia.ptphoto.ui.fragment.me.wifi;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.app.AppViewModelKt;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.widget.dialog.WifiRedPacketLotteryResultDialog;
import com.peltenia.ptphoto.ui.widget.dialog.WifiSelectWithdrawlTypeDialog;
import com.peltenia.ptphoto.ui.widget.dialog.WifiWithdrawlMainDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.Collections;

/** J17: a claimed random withdraw shows the server's amount after its video; with no account bound it pays nothing. */
@RunWith(RobolectricTestRunner.class)
public class WifiWithdrawlTest {

    private static File data;

    @BeforeClass
    public static void startServer() throws IOException {
        data = RewardsTestSupport.startServer(
                "getOneWithdrawlTaskStatus", "{\"taskStatus\": 2}",
                "withdrawlPrizeDrawAmount", "{\"prizeDrawAmount\": 1.5}",
                "withdrawlRandowReward", "{\"prizeDrawAmount\": 1.5}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void theRandomWithdrawShowsTheServersAmountAndPaysNoUnboundAccount() {
        WifiWithdrawlFragment page = openWithdrawPage();

        tap(page.requireView().findViewById(R.id.submit_view));
        assertTrue(waitFor(() -> requested("withdrawlPrizeDrawAmount")));
        RewardsTestSupport.settle();

        // the video of ad place 92 ends rewarded
        AdConfigBean config = new AdConfigBean();
        EcpmBean ecpm = new EcpmBean();
        ecpm.setAdPlacement(92);
        new WithdrawAdCallback(config, page, false, 0, 0, 0, config, 92).onAdDismissed(ecpm, true);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WifiRedPacketLotteryResultDialog));
        Dialog result = ShadowDialog.getLatestDialog();
        assertEquals("1.5", ((TextView) result.findViewById(R.id.tv_reward_number)).getText().toString());

        tap(result.findViewById(R.id.rlt_btn));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WifiSelectWithdrawlTypeDialog));
        Dialog type = ShadowDialog.getLatestDialog();
        KvCache.instance.putBoolean("", false); // no account bound (the flag's key is hidden)
        tap(type.findViewById(R.id.btn_ll_bind));
        RewardsTestSupport.settle();
        // unbound, the tap goes to the WeChat sign-in (not installed here) and nothing is paid
        assertEquals(page.getString(R.string.not_install_wechat_tips), ShadowToast.getTextOfLatestToast());
        assertFalse(requested("withdrawlRandowReward"));
        // a bound account's payout opens a loading dialog whose progress format is hidden (String.format("") parsed as a number)
    }

    /** The signed-in user withdraws the chosen amount at the withdraw level: the amounts' grid keeps its rows. */
    @Test
    public void aWithdrawAtTheWithdrawLevelKeepsTheAmountsGrid() throws IOException {
        File[] files = withdrawLevelReplies();
        try {
            RewardsTestSupport.reset();
            KvCache.instance.putBoolean("", true); // signed in (the flag's key is hidden)
            AppCompatActivity activity = new FragmentHost().activity;
            new WifiWithdrawlMainDialog(activity).show();
            assertTrue(waitFor(() -> requested("getMineWithdrawTwoConfig") && requested("withdrawlTaskStatus")));
            RewardsTestSupport.settle();
            WifiWithdrawlFragment page = (WifiWithdrawlFragment) activity.getSupportFragmentManager().getFragments().get(0);
            RecyclerView grid = page.requireView().findViewById(R.id.recycler_view);
            int rows = grid.getAdapter().getItemCount();
            assertTrue(rows > 2);

            KvCache.instance.putBoolean("", true); // the replies stored over the shared hidden key: signed in again
            tap(page.requireView().findViewById(R.id.submit_view));
            assertTrue(waitFor(() -> requested("userWithdrawal")));
            RewardsTestSupport.settle();
            assertEquals(rows, grid.getAdapter().getItemCount());
        } finally {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Signed out at the withdraw level, the user picks WeChat for the tier and signs in: the page reloads the tiers for that withdraw. */
    @Test
    public void aSignInFromTheTiersWithdrawTypeReloadsTheTiers() throws IOException {
        File[] files = withdrawLevelReplies();
        try {
            RewardsTestSupport.reset();
            KvCache.instance.putBoolean("", true); // the page loads its tiers for a signed-in user
            AppCompatActivity activity = new FragmentHost().activity;
            new WifiWithdrawlMainDialog(activity).show();
            assertTrue(waitFor(() -> requested("getMineWithdrawTwoConfig") && requested("withdrawlTaskStatus")));
            RewardsTestSupport.settle();
            WifiWithdrawlFragment page = (WifiWithdrawlFragment) activity.getSupportFragmentManager().getFragments().get(0);

            KvCache.instance.putBoolean("", false); // signed out, no account bound (the flags' key is hidden)
            tap(page.requireView().findViewById(R.id.submit_view));
            assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WifiSelectWithdrawlTypeDialog));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.btn_ll_bind));
            RewardsTestSupport.settle();
            AppServer.INSTANCE.getRequests().clear();
            // the code that WeChat's sign-in hands back
            AppViewModelKt.appViewModel().getWxLoginCode().setValue("code");
            assertTrue(waitFor(() -> requested("bindWx")));
            // the withdraw's branch asks for the tiers first (the user info it reads next sits under the shared hidden key)
            assertTrue(waitFor(() -> requested("getMineWithdrawTwoConfig")));
        } finally {
            for (File file : files) {
                file.delete();
            }
        }
    }

    /** Once the task video of ad place 45 is watched, the page asks once for its next task, not every second. */
    @Test
    public void aWatchedTaskVideoAsksForTheNextTaskOnce() {
        WifiWithdrawlFragment page = openWithdrawPage();

        AdConfigBean config = new AdConfigBean();
        EcpmBean ecpm = new EcpmBean();
        ecpm.setAdPlacement(45);
        new WithdrawAdCallback(config, page, false, 0, 0, 0, config, 45).onAdDismissed(ecpm, true);
        assertTrue(waitFor(() -> requested("fetchWxTaskNew")));
        RewardsTestSupport.settle();
        int asked = Collections.frequency(AppServer.INSTANCE.getRequests(), "fetchWxTaskNew");
        for (int i = 0; i < 4; i++) {
            RewardsTestSupport.settle();
        }
        assertEquals(asked, Collections.frequency(AppServer.INSTANCE.getRequests(), "fetchWxTaskNew"));
    }

    /** Has the server put the user at the withdraw level, with two tiers and points enough; the files to delete after. */
    private static File[] withdrawLevelReplies() throws IOException {
        File[] files = {new File(data, "withdrawlTaskStatus.json"), new File(data, "getMineWithdrawTwoConfig.json"),
                new File(data, "getUserAccountInfo.json")};
        String[] replies = {"{\"currentTurn\": 1, \"taskProgress\": 1, \"isSign\": 0}",
                "{\"extractConfig\": [{\"id\": 1, \"money\": 0.3, \"title\": \"0.3\"}, {\"id\": 2, \"money\": 5, \"title\": \"5\"}],"
                        + " \"newUserUsedExtract\": [], \"extractCards\": []}",
                "{\"userHaveScoreTwoNum\": 10, \"userInfoVo\": {\"nickName\": \"n\"}}"};
        for (int i = 0; i < files.length; i++) {
            Files.write(files[i].toPath(), replies[i].getBytes(StandardCharsets.UTF_8));
        }
        return files;
    }

    /** Opens the withdraw dialog on a fresh host and returns its page once the task status has come back. */
    private static WifiWithdrawlFragment openWithdrawPage() {
        RewardsTestSupport.reset();
        AppCompatActivity activity = new FragmentHost().activity;
        new WifiWithdrawlMainDialog(activity).show();
        assertTrue(waitFor(() -> requested("getOneWithdrawlTaskStatus")));
        RewardsTestSupport.settle();
        return (WifiWithdrawlFragment) activity.getSupportFragmentManager().getFragments().get(0);
    }
}
