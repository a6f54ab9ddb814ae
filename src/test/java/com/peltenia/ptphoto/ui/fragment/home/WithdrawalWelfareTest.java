package com.peltenia.ptphoto.ui.fragment.home;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.row;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** J23: the welfare page lists the server's task days; with the wallet past the lottery amount its banner offers the withdraw. */
@RunWith(RobolectricTestRunner.class)
public class WithdrawalWelfareTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // a day's steps and a tinted title word draw in hidden colours: the days come without steps, the tint word matches nothing
        RewardsTestSupport.startServer("wxTaskNew", "{\"wxMoneyHave\": 5, \"lotteryAmount\": 3,"
                + " \"titleExtractCopywriting\": \"withdraw\", \"titleCopywriting\": \"t\", \"titleTintCopywriting\": \"z\","
                + " \"tasks\": [{\"day\": 1, \"open\": true, \"items\": []}, {\"day\": 2, \"open\": false, \"items\": []}]}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Test
    public void theDaysAreListedAndTheBannerOffersTheWithdraw() {
        RewardsTestSupport.reset();
        View page = new FragmentHost().show(new WithdrawalWelfareNewFragment()).requireView();
        RecyclerView days = page.findViewById(R.id.rv_task);
        assertTrue(waitFor(() -> days.getAdapter().getItemCount() == 2));
        assertTrue(requested("wxTaskNew"));
        assertEquals("2", ((TextView) row(days, 1).findViewById(R.id.tv_day)).getText().toString());
        assertEquals("withdraw", ((TextView) page.findViewById(R.id.tv_banner)).getText().toString());
    }
}
