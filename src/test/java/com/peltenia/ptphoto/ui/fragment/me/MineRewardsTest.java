package com.peltenia.ptphoto.ui.fragment.me;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.AdConfigBean;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.ui.widget.dialog.IngotsLotteryDialog;
import com.peltenia.server.AppServer;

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
        RewardsTestSupport.startServer("getLowGiftYuanBaoOtherConfig", "{\"lowGiftYuanBaoOtherConfig\": {\"drawCountdown\": 3, \"awardNum\": 2},"
                + " \"lowGiftYuanBaoOtherTemplate\": {\"turntableFirstLineText\": \"a\", \"turntableSecondLineText\": \"b\", \"activitySwitch\": 1},"
                + " \"lowGiftYuanBaoOtherRewardList\": [{\"id\": 2, \"awardAmount\": 200}], \"rewardStatus\": 0, \"type\": 1}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** The dialog sizes itself by a hidden resource name and so cannot finish showing here: the test stops at its opening. */
    @Test
    public void theServersLotteryOfferOpensTheLottery() {
        RewardsTestSupport.reset();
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
        ecpm.setAdPlacement(22);

        new MineFragment11(false, fragment, 0, 0, 4, new AdConfigBean(), 22).onAdDismissed(ecpm, false);
        RewardsTestSupport.settle();
        assertFalse(requested("reportAdReward"));

        new MineFragment11(false, fragment, 0, 0, 4, new AdConfigBean(), 22).onAdDismissed(ecpm, true);
        assertTrue(waitFor(() -> requested("reportAdReward")));
    }
}
