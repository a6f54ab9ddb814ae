/*
 * Launches the calculator disguise with back disabled and checks which key presses lead on. With
 * no stored code, one key press starts MainActivity and finishes the calculator; with "1234"
 * stored under the code's key, two presses start nothing and the calculator stays open.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.peltenia.ptphoto.app.util.KvCache;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J2: the calculator disguise. Its keys type the code's hidden characters (all ""), so the code they
 * can type is the built-in one; a stored code that differs keeps the calculator shut.
 */
@RunWith(RobolectricTestRunner.class)
public class CalculatorActivityTest {

    private CalculatorActivity launch() {
        // Both tests launch with IS_ENABLE_BACK set to false, so they start the calculator the
        // same way.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalculatorActivity.class)
                .putExtra(CalculatorActivity.IS_ENABLE_BACK, false);
        return Robolectric.buildActivity(CalculatorActivity.class, intent).setup().get();
    }

    @Test
    public void typingTheCodeEntersTheApp() {
        CalculatorActivity activity = launch();
        activity.findViewById(R.id.input_key1).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void anotherStoredCodeKeepsItShut() {
        // Written before launch, so the code in storage is already "1234" when the activity
        // starts.
        KvCache.instance.putString("", "1234");
        CalculatorActivity activity = launch();
        activity.findViewById(R.id.input_key1).performClick();
        activity.findViewById(R.id.input_key2).performClick();
        // Null means neither key press started any screen.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertFalse(activity.isFinishing());
    }
}
