package com.peltenia.ptphoto.ui.fragment.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.app.AppViewModelKt;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.utils.Tab;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowContextImpl;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.function.BooleanSupplier;

/** J18: the task centre lists the server's tasks; a finished task is claimed, an open one sends to its tab. */
@RunWith(RobolectricTestRunner.class)
public class TaskCentreTest {
    private static File data;

    @BeforeClass
    public static void startServer() throws IOException {
        data = Files.createTempDirectory("tasks").toFile();
        Files.write(new File(data, "getTaskConfigNew.json").toPath(), ("{\"taskConfigNewList\": ["
                + "{\"id\": 5, \"status\": 2, \"adRequest\": 0, \"keyword\": \"a\", \"keywordColor\": \"#E53935\", \"taskTitle\": \"a\", \"name\": \"a\", \"subscriptText\": \"\", \"rewardAmount\": 0.3},"
                + "{\"id\": 6, \"status\": 1, \"taskType\": 1, \"keyword\": \"b\", \"keywordColor\": \"#E53935\", \"taskTitle\": \"b\", \"name\": \"b\", \"subscriptText\": \"\"}],"
                + "\"taskTemplateNew\": {\"id\": 1}}").getBytes(StandardCharsets.UTF_8));
        Files.write(new File(data, "reportTask.json").toPath(),
                "{\"haveCash\": 1.3, \"rewardAmount\": 0.3, \"addCash\": 1}".getBytes(StandardCharsets.UTF_8));
        AppServer.start(data);
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    @Before
    public void setUp() {
        AppServer.INSTANCE.getRequests().clear();
        // the app asks for the activity manager under its hidden (empty) service name
        Application app = RuntimeEnvironment.getApplication();
        ShadowContextImpl context = Shadow.extract(app.getBaseContext());
        context.setSystemService("", app.getSystemService(Context.ACTIVITY_SERVICE));
    }

    private static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 200; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            if (condition.getAsBoolean()) return true;
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        return false;
    }

    /** Taps a view; the task list takes a tap within 800 ms of the one before for a double tap. */
    private static void tap(View view) {
        try {
            Thread.sleep(900);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    private static View button(RecyclerView list, int position) {
        list.scrollToPosition(position);
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.sll_go_answer);
    }

    @Test
    public void newTaskListClaimsAFinishedTaskAndSendsAnOpenOneToItsTab() {
        FragmentHost host = new FragmentHost();
        NewTaskFragment fragment = host.show(new NewTaskFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_task);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));

        // the claimable task sorts first, the open one after it
        tap(button(list, 1));
        assertEquals(Tab.HOME, AppViewModelKt.getAppViewModel().getSwitchTab().getValue());

        tap(button(list, 0));
        assertTrue(waitFor(() -> AppServer.INSTANCE.getRequests().contains("reportTask")));
    }

    @Test
    public void aTaskWithAnAdIsClaimedOnlyOnceTheVideoRewards() {
        FragmentHost host = new FragmentHost();
        NewTaskFragment fragment = host.show(new NewTaskFragment());
        EcpmBean ecpm = new EcpmBean();
        ecpm.setAdPlacement(7);

        new RewardAdCallback(5, fragment, 0).onAdDismissed(ecpm, false);
        waitFor(() -> false);
        assertFalse(AppServer.INSTANCE.getRequests().contains("reportTask"));

        new RewardAdCallback(5, fragment, 0).onAdDismissed(ecpm, true);
        assertTrue(waitFor(() -> AppServer.INSTANCE.getRequests().contains("reportTask")));
    }

    @Test
    public void harmonyTaskPageClaimsThroughTheSameServerCall() {
        FragmentHost host = new FragmentHost();
        NewTaskDtzzFragment fragment = host.show(new NewTaskDtzzFragment());
        RecyclerView list = fragment.requireView().findViewById(R.id.rv_task);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 2));
        tap(button(list, 0));
        assertTrue(waitFor(() -> AppServer.INSTANCE.getRequests().contains("reportTask")));
    }
}
