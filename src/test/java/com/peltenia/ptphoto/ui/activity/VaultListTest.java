package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;

import com.luck.picture.lib.entity.LocalMedia;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.ui.fragment.picture.data.MediaItem2;
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager;
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import kotlinx.coroutines.BuildersKt;
import kotlinx.coroutines.Dispatchers;

/** J6: the vault list, its use-counter gate and hiding the picked media. */
@RunWith(RobolectricTestRunner.class)
public class VaultListTest {

    private PrivacyAssetsActivity launch(int fileType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAssetsActivity.class)
                .putExtra("", fileType);
        return Robolectric.buildActivity(PrivacyAssetsActivity.class, intent).setup().get();
    }

    @Test
    public void bundledMediaNeedsAUseLeftElseTheUnlockDialog() throws InterruptedException {
        PrivacyAssetsActivity photos = launch(1);
        photos.findViewById(R.id.entry_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsePrivacyPictureDialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(photos).getNextStartedActivity());

        // the KV keys are hidden (all ""), so one stored number stands for the uses left
        KvCache.instance.putInt("", 2);
        PrivacyAssetsActivity videos = launch(2);
        KvCache.instance.putInt("", 2);
        Thread.sleep(600); // a second tap within half a second is ignored as a repeat
        videos.findViewById(R.id.entry_image).performClick();
        assertEquals(PrivacyVideoDetailActivity.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void savingMovesEachPickedFileIntoThePrivateFolder() throws Exception {
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        album.mkdirs();
        File photo = new File(album, "a.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setAbsolutePath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");

        List<MediaItem2> saved = new ArrayList<>();
        PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>> callback = new PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>>() {
            @Override
            public void onSuccess(ArrayList<MediaItem2> lists) {
                saved.addAll(lists);
            }

            @Override
            public void onFailure() {
            }
        };
        BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) ->
                new PrivacyDataManager(null).save(Collections.singletonList(media), 1, (PrivacyDataManager.SaveCallback) callback, continuation));

        assertFalse(photo.exists());
        assertEquals(1, saved.size());
        File hidden = new File(saved.get(0).absolutePath);
        assertTrue(hidden.exists());
        assertTrue(hidden.getAbsolutePath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()));
        assertEquals(".a.jpg", hidden.getName());
        assertEquals(album.getAbsolutePath(), saved.get(0).type);
    }
}
