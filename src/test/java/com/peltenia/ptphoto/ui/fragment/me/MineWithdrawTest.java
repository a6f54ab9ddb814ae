package com.peltenia.ptphoto.ui.fragment.me;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.app.AppViewModelKt;
import com.peltenia.ptphoto.app.EventViewModelKt;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.fragment.me.dtzz.DtzzMineFragment;
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawConfirmDialog;
import com.peltenia.ptphoto.ui.widget.dialog.WithdrawNotEnoughBalanceDialog;
import com.peltenia.ptphoto.viewmodel.request.RequestLoginViewModel;
import com.peltenia.ptphoto.viewmodel.request.RequestUserInfoModel;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/** J15: the mine page lists the server's withdraw tiers; a withdraw under the tier is refused, one within it is paid. */
@RunWith(RobolectricTestRunner.class)
public class MineWithdrawTest {
    private static File data;

    @BeforeClass
    public static void startServer() throws IOException {
        // the second tier comes selected: a tier's row draws in hidden colours, so the test taps no row
        data = RewardsTestSupport.startServer("getMineWithdrawConfig", "{\"extractConfig\": ["
                + "{\"id\": 1, \"money\": 0.3, \"title\": \"0.3\", \"type\": 1},"
                + " {\"id\": 2, \"money\": 5, \"title\": \"5\", \"type\": 1, \"selected\": true}],"
                + " \"extractExplainText\": \"\", \"newUserUsedExtract\": [], \"extractCards\": []}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** Shows the mine page to a signed-in member holding this much cash, and taps the WeChat withdraw. */
    private static void withdrawWith(double cash) throws IOException {
        // a member's account info leaves the shared hidden key (the sign-in flag's too) true
        Files.write(new File(data, "getUserAccountInfo.json").toPath(), ("{\"userHaveCashNum\": " + cash
                + ", \"userInfoVo\": {\"nickName\": \"n\", \"memberType\": 1}}").getBytes(StandardCharsets.UTF_8));
        RewardsTestSupport.reset();
        KvCache.instance.putBoolean("", true);
        View page = new FragmentHost().show(new MineFragment()).requireView();
        RecyclerView tiers = page.findViewById(R.id.rv_withdraw);
        assertTrue(waitFor(() -> tiers.getAdapter().getItemCount() == 2));
        RewardsTestSupport.settle();
        // the tiers' reply stored over the shared hidden key: the user signs in again
        KvCache.instance.putBoolean("", true);
        EventViewModelKt.getEventViewModel().getLoginChanged().setValue(true);
        assertTrue(waitFor(() -> requested("getUserAccountInfo")));
        RewardsTestSupport.settle();
        tap(page.findViewById(R.id.tv_wechat_withdraw));
        RewardsTestSupport.settle();
    }

    @Test
    public void aWithdrawUnderTheTierIsRefused() throws IOException {
        withdrawWith(1.0);
        assertTrue(ShadowDialog.getLatestDialog() instanceof WithdrawNotEnoughBalanceDialog);
        assertFalse(requested("userWithdrawal"));
    }

    @Test
    public void aWithdrawWithinTheBalanceIsPaid() throws IOException {
        withdrawWith(10.0);
        assertTrue(waitFor(() -> requested("userWithdrawal")));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawConfirmDialog));
    }

    /** On the Dtzz skin, an Alipay account bound in the middle of a withdraw goes on to withdraw the amount the user chose. */
    @Test
    public void aWithdrawGoesOnWithTheChosenAmountOnceAlipayIsBound() throws IOException {
        Files.write(new File(data, "getUserAccountInfo.json").toPath(),
                "{\"userHaveCashNum\": 10, \"userInfoVo\": {\"nickName\": \"n\"}}".getBytes(StandardCharsets.UTF_8));
        RewardsTestSupport.reset();
        KvCache.instance.putBoolean("", true);
        DtzzMineFragment page = new DtzzMineFragment();
        View view = new FragmentHost().show(page).requireView();
        RecyclerView tiers = view.findViewById(R.id.rv_withdraw);
        assertTrue(waitFor(() -> tiers.getAdapter().getItemCount() == 2));
        RewardsTestSupport.settle();
        // the page's resume stored over the shared hidden key: the user signs in again; a refreshed withdraw list
        // selects the first tier (0.3); the account info that the page's lazy load asks for
        KvCache.instance.putBoolean("", true);
        AppViewModelKt.appViewModel().getWithdrawSucLiveData().setValue(true);
        new ViewModelProvider(page).get(RequestUserInfoModel.class).getUserAccountInfo();
        assertTrue(waitFor(() -> requested("getUserAccountInfo")));
        RewardsTestSupport.settle();
        KvCache.instance.putBoolean("", true);
        tap(view.findViewById(R.id.tv_wechat_withdraw));
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() instanceof WithdrawConfirmDialog));
        Dialog first = ShadowDialog.getLatestDialog();
        first.dismiss();

        // the Alipay binding that the page's sign-in starts succeeds, and no video is set for place 41
        new ViewModelProvider(page).get(RequestLoginViewModel.class).bindAlipay("code", 1);
        assertTrue(waitFor(() -> ShadowDialog.getLatestDialog() != first));
        assertEquals("0.3", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.tv_money)).getText().toString());
    }
}
