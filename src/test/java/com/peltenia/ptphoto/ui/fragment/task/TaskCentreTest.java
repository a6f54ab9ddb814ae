/*
 * Runs four task pages against replies given to RewardsTestSupport.startServer as call-name and
 * JSON pairs. getTaskConfigNew lists tasks 5 and 6, getTaskConfig lists one answer task, and
 * getCommonConfig defines the ad for place 7. Each test starts from a reset, shows a page in a new
 * FragmentHost and waits for its list. It then taps a row's go button and checks, through
 * requested(), which server calls were made. The RewardAdCallback test checks that closing an ad
 * claims the task only when the video rewarded.
 */
package com.peltenia.ptphoto.ui.fragment.task;

import static com.peltenia.ptphoto.ui.RewardsTestSupport.requested;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.row;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.tap;
import static com.peltenia.ptphoto.ui.RewardsTestSupport.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.app.AppViewModelKt;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.RewardsTestSupport;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.Tab;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;

/** J18: the task centre lists the server's tasks; a finished task is claimed (on the answer-task page once its ad has shown), an open one sends to its tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {

    @BeforeClass
    public static void startServer() throws IOException {
        // Task 5, with status 2, is the one the tests claim. Task 6, with status 1 and taskType 1,
        // is the open task that sends the user to a tab.
        RewardsTestSupport.startServer(
                "getTaskConfigNew", "{\"taskConfigNewList\": ["
                        + "{\"id\": 5, \"status\": 2, \"keyword\": \"a\", \"keywordColor\": \"#E53935\", \"taskTitle\": \"a\", \"name\": \"a\", \"subscriptText\": \"\"},"
                        + "{\"id\": 6, \"status\": 1, \"taskType\": 1, \"taskTitle\": \"b\", \"name\": \"b\", \"subscriptText\": \"\"}],"
                        + "\"taskTemplateNew\": {\"id\": 1}}",
                "getTaskConfig", "{\"userRightAnswerDay\": 3, \"completedTaskIdSet\": [], \"taskConfig\": ["
                        + "{\"id\": 9, \"receiveAnswerNum\": 2, \"randomAmountMin\": 0.1, \"randomAmountMax\": 0.2, \"taskTitle\": \"c\"}]}",
                // the task centre's ad (ad place 7), rewarded once it shows
                "getCommonConfig", "{\"commonConfig\": {}, \"adConfig\": [{\"id\": 1, \"adId\": 7, \"adType\": 3, \"adLocation\": [7]}]}",
                "reportTask", "{\"haveCash\": 1.3, \"rewardAmount\": 0.3, \"addCash\": 1}");
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Before
    public void setUp() {
        // Runs before every test, so none starts from what an earlier test left in
        // RewardsTestSupport.
        RewardsTestSupport.reset();
    }

    private static RecyclerView loadedList(android.view.View page) {
        RecyclerView list = page.findViewById(R.id.rv_task);
        // Exactly two rows are expected, one for each task in getTaskConfigNew. If waitFor gives
        // up, it returns false and the assertion fails.
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        return list;
    }

    @Test
    public void newTaskListClaimsAFinishedTaskAndSendsAnOpenOneToItsTab() {
        RecyclerView list = loadedList(new FragmentHost().show(new NewTaskFragment()).requireView());

        // the claimable task sorts first, the open one after it
        tap(row(list, 1).findViewById(R.id.sll_go_answer));
        // The open task sends the user to the home tab through the app view model and claims
        // nothing.
        assertEquals(Tab.HOME, AppViewModelKt.getAppViewModel().getSwitchTab().getValue());

        // Row 0 is the claimable task 5, whose tap must reach the reportTask call.
        tap(row(list, 0).findViewById(R.id.sll_go_answer));
        assertTrue(waitFor(() -> requested("reportTask")));
    }

    @Test
    public void aTaskWithAnAdIsClaimedOnlyOnceTheVideoRewards() {
        NewTaskFragment fragment = new FragmentHost().show(new NewTaskFragment());
        EcpmBean ecpm = new EcpmBean();
        ecpm.setAdPlacement(7);

        // Task 5 with the ad of place 7 closed unrewarded: nothing may be claimed.
        new RewardAdCallback(5, fragment, 0).onAdDismissed(ecpm, false);
        // Lets pending work run, so a report, had one been sent, would already be logged.
        RewardsTestSupport.settle();
        assertFalse(requested("reportTask"));

        // The same callback with the reward earned must now claim the task.
        new RewardAdCallback(5, fragment, 0).onAdDismissed(ecpm, true);
        assertTrue(waitFor(() -> requested("reportTask")));
    }

    @Test
    public void theAnswerTaskPageClaimsATaskOnceItsAdHasShown() {
        // as the splash does once the licence is accepted: the ad SDKs start, the app's ad config loads
        YoYoApplication.instance.init(true, false);
        // Loads the ad config from the server, so this page knows the ad for place 7 before the
        // tap.
        AdConfigManager.getInstance().loadConfigFromServer(YoYoApplication.instance, false);
        RecyclerView list = new FragmentHost().show(new TaskFragment()).requireView().findViewById(R.id.task_recycler);
        // One row, for the single task in getTaskConfig.
        assertTrue(waitFor(() -> list.getAdapter().getItemCount() == 1));

        tap(row(list, 0).findViewById(R.id.sll_go_answer));
        // This page claims through reportTaskCash, not the reportTask call the other pages use.
        assertTrue(waitFor(() -> requested("reportTaskCash")));
    }

    @Test
    public void secondTaskPageClaimsAFinishedTaskFromItsList() {
        // The same two-task list, shown by the second task page.
        RecyclerView list = loadedList(new FragmentHost().show(new NewTaskTwoFragment()).requireView());
        // a task with no keyword to tint shows its plain title
        assertEquals("b", ((TextView) row(list, 1).findViewById(R.id.tv_task_answer_first)).getText().toString());
        tap(row(list, 0).findViewById(R.id.sll_go_answer));
        assertTrue(waitFor(() -> requested("reportTask")));
    }

    @Test
    public void harmonyTaskPageClaimsThroughTheSameServerCall() {
        // This page's list comes from the same reply and must claim through reportTask as well.
        RecyclerView list = loadedList(new FragmentHost().show(new NewTaskDtzzFragment()).requireView());
        tap(row(list, 0).findViewById(R.id.sll_go_answer));
        assertTrue(waitFor(() -> requested("reportTask")));
    }
}
