/*
 * Robolectric tests of InputPasswordActivity in its clear and setting modes, driven by typing into
 * PasswordInputView widgets. launch starts the activity from an intent that carries the mode under
 * ORIGIN_TYPE_NAME. type sets a view's text directly, and the activity reacts with no button
 * press. The KV store is cleared before and after each test.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.ui.widget.PasswordInputView;
import com.tjym.cmsrbfq.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * J11: the vault password. Its extra names and KV keys are hidden (all ""), so one stored value
 * stands for the password.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultPasswordTest {

    /** The KV store outlives a test; its keys are hidden, so one key holds every stored value. */
    @Before
    @After
    public void forgetStoredValue() {
        KvCache.instance.remove("");
    }

    /**
     * The activity is built with setup, so it has passed through onCreate, onStart and onResume
     * before text is typed.
     */
    private InputPasswordActivity launch(int origin) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), InputPasswordActivity.class)
                .putExtra(InputPasswordActivity.ORIGIN_TYPE_NAME, origin);
        return Robolectric.buildActivity(InputPasswordActivity.class, intent).setup().get();
    }

    /**
     * Setting the text is enough to trigger the activity's handling; no submit step follows.
     */
    private static void type(InputPasswordActivity activity, int id, String text) {
        ((PasswordInputView) activity.findViewById(id)).setText(text);
    }

    @Test
    public void clearingTakesTheStoredPasswordAndOpensTheApp() {
        // The password is stored before launch so the clear mode has a value to compare against.
        KvCache.instance.putString("", "1234");
        InputPasswordActivity activity = launch(InputPasswordActivity.ORIGIN_TYPE_CLEAR);
        type(activity, R.id.password_input, "9999");
        // A wrong code starts no activity and leaves the stored value in place.
        assertNull(shadowOf(activity).getNextStartedActivity());
        assertEquals("1234", KvCache.instance.getStringOrEmpty(""));

        // The matching code erases the stored value and starts MainActivity.
        type(activity, R.id.password_input, "1234");
        assertEquals("", KvCache.instance.getStringOrEmpty(""));
        assertEquals(MainActivity.class.getName(),
                shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void settingAsksTwiceAndStartsOverOnAMismatch() {
        InputPasswordActivity activity = launch(InputPasswordActivity.ORIGIN_TYPE_SETTING);
        View first = activity.findViewById(R.id.password_input);
        View confirm = activity.findViewById(R.id.confirm_password_input);
        // A partial entry of two characters keeps the confirm field hidden; four characters moves
        // on to it.
        type(activity, R.id.password_input, "12");
        assertEquals(View.GONE, confirm.getVisibility());
        type(activity, R.id.password_input, "1234");
        assertEquals(View.GONE, first.getVisibility());
        assertEquals(View.VISIBLE, confirm.getVisibility());

        // 4321 does not match 1234, so the first field returns, the confirm field hides and
        // nothing is stored.
        type(activity, R.id.confirm_password_input, "4321");
        assertEquals(View.VISIBLE, first.getVisibility());
        assertEquals(View.GONE, confirm.getVisibility());
        assertEquals("", KvCache.instance.getStringOrEmpty(""));
    }
}
