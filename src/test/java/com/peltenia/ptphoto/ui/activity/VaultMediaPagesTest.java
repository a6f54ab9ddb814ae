package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;

import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/**
 * J9 local albums and J10 bundled pictures and the tutorial video. The bundled pictures' resource
 * names are hidden, so their images (and the detail page's wallpaper and save) cannot be drawn here.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultMediaPagesTest {

    @Test
    public void localAlbumAsksForMediaAccessBeforeListing() {
        LocalPictureActivity locked = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.recycler_view).getVisibility());
        // a non-VIP user is shown the explanation first
        locked.findViewById(R.id.permission_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FilePermissionRequestDialog);

        // the permission names are hidden (""), so that is the one granted
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        LocalPictureActivity open = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        assertEquals(View.GONE, open.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.VISIBLE, open.findViewById(R.id.recycler_view).getVisibility());
    }

    @Test
    public void bundledPicturesStayLockedWithoutTheUnlockFlag() {
        PrivacyPictureActivity locked = Robolectric.buildActivity(PrivacyPictureActivity.class).setup().get();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void tutorialVideoPlaysAndPausesOnTap() {
        PrivatePlayerNewGudieVideoActivity activity =
                Robolectric.buildActivity(PrivatePlayerNewGudieVideoActivity.class).setup().get();
        View toggle = activity.findViewById(R.id.btn_play_toggle);
        View player = activity.findViewById(R.id.okv_player_view);
        player.performClick();
        assertEquals(View.GONE, toggle.getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, toggle.getVisibility());
    }
}
