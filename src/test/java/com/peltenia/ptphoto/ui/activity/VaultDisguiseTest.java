package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peltenia.ptphoto.app.util.KvCache;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** J12 icon disguise and J13 secure window. */
@RunWith(RobolectricTestRunner.class)
public class VaultDisguiseTest {

    /** A second tap within half a second is ignored as a repeat. */
    private static void click(View view) throws InterruptedException {
        Thread.sleep(600);
        view.performClick();
    }

    @Test
    public void iconChangeNeedsAChoiceThenGoesOn() throws InterruptedException {
        ChangeAppIconActivity activity = Robolectric.buildActivity(ChangeAppIconActivity.class).setup().get();
        click(activity.findViewById(R.id.tv_success));
        assertNull(shadowOf(activity).getNextStartedActivity());

        // the alias class names are hidden (""), so every icon names the launcher the app already has
        KvCache.instance.putString("", "");
        activity.selectIcon(2);
        click(activity.findViewById(R.id.tv_success));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secureWindowToggleIsStoredAndShown() throws InterruptedException {
        SettingWindowEncryptionActivity activity =
                Robolectric.buildActivity(SettingWindowEncryptionActivity.class).setup().get();
        View enable = activity.findViewById(R.id.enable_button);
        View disable = activity.findViewById(R.id.disable_button);
        assertEquals(View.GONE, disable.getVisibility());

        click(enable);
        assertTrue(KvCache.instance.getBoolean(""));
        assertEquals(View.VISIBLE, disable.getVisibility());

        click(disable);
        assertFalse(KvCache.instance.getBoolean(""));
        assertEquals(View.VISIBLE, enable.getVisibility());
    }
}
