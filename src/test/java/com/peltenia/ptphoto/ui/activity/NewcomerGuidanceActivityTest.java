/*
 * Builds the first-run guide and presses its start button; the guide must start MainActivity and
 * finish itself.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J4: the first-run guide leads into the main screen. */
@RunWith(RobolectricTestRunner.class)
public class NewcomerGuidanceActivityTest {

    @Test
    public void startGoesOnToMain() {
        NewcomerGuidanceActivity activity = Robolectric.setupActivity(NewcomerGuidanceActivity.class);
        activity.findViewById(R.id.btn_start).performClick();
        // The intent the guide launched is read without MainActivity being run.
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }
}
