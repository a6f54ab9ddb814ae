/*
 * Exercises the schedule pages against the ORM store behind DbUtils. It adds an event through
 * AddEventActivity, reads it back with queryAll and counts it in EventDetailsActivity's list; it
 * also checks that a blank title is refused, that confirming the remind dialog unchanged keeps the
 * remind, that pause and resume keep the list's parent child count, and that null items empty the
 * adapter.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.peltenia.ptphoto.data.model.bean.EventDataInfo;
import com.peltenia.ptphoto.ui.adapter.HqwnlScheduleAdapter;
import com.peltenia.ptphoto.utils.DbUtils;
import com.tjym.cmsrbfq.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/** J30: a schedule event is saved through the ORM, read back, listed, and refused without a title. */
@RunWith(RobolectricTestRunner.class)
public class ScheduleEventsTest {

    @Before
    public void freshDatabase() {
        // Clears the static database handle before each test, so no handle from an earlier test is
        // reused.
        DbUtils.database = null;
    }

    /**
     * Fills the title, start and end fields, then taps complete; returns the activity so callers
     * can check whether it finished.
     */
    private AddEventActivity addEvent(String title) {
        AddEventActivity activity = Robolectric.buildActivity(AddEventActivity.class).setup().get();
        ((EditText) activity.findViewById(R.id.et_title)).setText(title);
        ((TextView) activity.findViewById(R.id.tv_day_start)).setText("2026-12-15 09:00");
        ((TextView) activity.findViewById(R.id.tv_day_end)).setText("2026-12-15 10:00");
        activity.findViewById(R.id.iv_add_complete).performClick();
        return activity;
    }

    @Test
    public void eventIsSavedReadBackAndListed() {
        AddEventActivity activity = addEvent("Dentist");
        // Finishing means the save was accepted.
        assertTrue(activity.isFinishing());
        List<EventDataInfo> saved = DbUtils.queryAll(EventDataInfo.class);
        assertEquals(1, saved.size());
        assertEquals("Dentist", saved.get(0).getTitle());
        // The end time is stored just as typed in the field.
        assertEquals("2026-12-15 10:00", saved.get(0).getEndTime());

        // A new details activity must list the one saved event.
        EventDetailsActivity details = Robolectric.buildActivity(EventDetailsActivity.class).setup().get();
        ListView list = details.findViewById(R.id.lv_event);
        assertEquals(1, list.getAdapter().getCount());
    }

    @Test
    public void eventWithoutTitleIsRefused() {
        // A title made only of spaces counts as missing.
        addEvent("  ");
        // The query then runs after DbUtils is set up through a details activity; an empty result
        // means nothing was saved.
        DbUtils.init(Robolectric.setupActivity(EventDetailsActivity.class), "");
        assertTrue(DbUtils.queryAll(EventDataInfo.class).isEmpty());
    }

    @Test
    public void confirmingTheRemindDialogWithoutAChoiceKeepsTheRemind() {
        EventDataInfo event = new EventDataInfo();
        event.setEventType("1");
        event.setTitle("Dentist");
        event.setDayRemind("10 min");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EventEditActivity.class)
                .putExtra("", new ArrayList<>(Collections.singletonList(event)));
        EventEditActivity activity = Robolectric.buildActivity(EventEditActivity.class, intent).setup().get();
        // The first press of complete switches the page into editing; the remind row is tapped
        // after it.
        activity.findViewById(R.id.tv_complete).performClick(); // to editing
        activity.findViewById(R.id.cl_remind).performClick();
        // Confirms the dialog without picking an option; the shown remind must stay "10 min".
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_complete).performClick();
        assertEquals("10 min", ((TextView) activity.findViewById(R.id.tv_day_remind)).getText().toString());
    }

    @Test
    public void returningToTheListKeepsOnePlaceholder() {
        ActivityController<EventDetailsActivity> controller = Robolectric.buildActivity(EventDetailsActivity.class).setup();
        ViewGroup parent = (ViewGroup) controller.get().findViewById(R.id.lv_event).getParent();
        // Child count before pause and resume; a resume that added another placeholder would raise
        // it.
        int children = parent.getChildCount();
        controller.pause().resume();
        assertEquals(children, parent.getChildCount());
    }

    @Test
    public void noItemsClearTheScheduleList() {
        HqwnlScheduleAdapter adapter = new HqwnlScheduleAdapter();
        adapter.setItems(Collections.singletonList(new EventDataInfo()));
        // Null items must empty the adapter, not keep the earlier list.
        adapter.setItems(null);
        assertEquals(0, adapter.getItemCount());
    }
}
