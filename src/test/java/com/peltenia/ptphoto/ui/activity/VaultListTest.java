/*
 * Tests the vault list activity and the path that moves picked media into private storage.
 * Activity tests launch PrivacyAssetsActivity with an int extra and check which dialog or activity
 * a tap leads to. Save tests call PrivacyDataManager.save through runBlocking on the unconfined
 * dispatcher, so the whole suspend call finishes before the asserts; one of them uses a DAO whose
 * insert throws. A content provider with a 2 GB row and a 1 KB row drives the picker's size limit.
 * A twin-list test checks that a reload run on a worker leaves the adapter alone until the main
 * thread runs.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.database.sqlite.SQLiteFullException;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.luck.picture.lib.entity.LocalMedia;
import com.peltenia.ptphoto.data.model.bean.PrivateResourceBean;
import com.peltenia.ptphoto.data.model.bean.SelectPictureBean;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.ui.adapter.PrivacyResourceAdapter;
import com.peltenia.ptphoto.ui.fragment.picture.data.MediaItem2;
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDao;
import com.peltenia.ptphoto.ui.fragment.picture.data.PrivacyDataManager;
import com.peltenia.ptphoto.ui.widget.dialog.UsePrivacyPictureDialog;
import com.peltenia.ptphoto.utils.FilePrivacyUtils;
import com.tjym.cmsrbfq.R;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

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

    /** The KV store outlives a test; its keys are hidden, so one key holds every stored value. */
    @Before
    @After
    public void forgetStoredValue() {
        KvCache.instance.remove("");
    }

    /**
     * Builds the activity fully (create, start, resume) with the given int as its only extra; this
     * file passes 1 and 2, held in variables named photos and videos.
     */
    private PrivacyAssetsActivity launch(int fileType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), PrivacyAssetsActivity.class)
                .putExtra("", fileType);
        return Robolectric.buildActivity(PrivacyAssetsActivity.class, intent).setup().get();
    }

    @Test
    public void bundledMediaNeedsAUseLeftElseTheUnlockDialog() throws InterruptedException {
        PrivacyAssetsActivity photos = launch(1);
        // With nothing stored, the tap finds no use left, so the unlock dialog opens and no
        // activity starts.
        photos.findViewById(R.id.entry_image).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof UsePrivacyPictureDialog);
        assertTrue(dialog.isShowing());
        assertEquals(null, shadowOf(photos).getNextStartedActivity());

        // the KV keys are hidden (all ""), so one stored number stands for the uses left
        KvCache.instance.putInt("", 2);
        PrivacyAssetsActivity videos = launch(2);
        // Written again after the launch, so the value at the moment of the tap is 2 whatever the
        // activity stored while starting up.
        KvCache.instance.putInt("", 2);
        Thread.sleep(600); // a second tap within half a second is ignored as a repeat
        videos.findViewById(R.id.entry_image).performClick();
        // With uses left, the videos page opens the video detail activity.
        assertEquals(PrivacyVideoDetailActivity.class.getName(),
                shadowOf(videos).getNextStartedActivity().getComponent().getClassName());
    }

    /** A picked photo, a.jpg in the device's DCIM album. */
    private static LocalMedia pickedPhoto() throws Exception {
        // The album sits in the cache folder, outside the files folder the vault writes to, so the
        // save test can check that the file moved between the two.
        File album = new File(RuntimeEnvironment.getApplication().getCacheDir(), "DCIM");
        album.mkdirs();
        File photo = new File(album, "a.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        LocalMedia media = new LocalMedia();
        media.setAbsolutePath(photo.getAbsolutePath());
        media.setMimeType("image/jpeg");
        return media;
    }

    @Test
    public void savingMovesEachPickedFileIntoThePrivateFolder() throws Exception {
        LocalMedia media = pickedPhoto();
        File photo = new File(media.getAbsolutePath());
        File album = photo.getParentFile();

        List<MediaItem2> saved = new ArrayList<>();
        // Collects the saved records; onFailure does nothing because this save should succeed, and
        // an empty list would fail the size assert.
        PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>> callback = new PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>>() {
            @Override
            public void onSuccess(ArrayList<MediaItem2> lists) {
                saved.addAll(lists);
            }

            @Override
            public void onFailure() {
            }
        };
        // runBlocking on the unconfined dispatcher runs the suspend save on this thread until it
        // returns, so the callback has fired before the asserts.
        BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) ->
                new PrivacyDataManager(null).save(Collections.singletonList(media), 1, (PrivacyDataManager.SaveCallback) callback, continuation));

        // The original is gone from its album, so the file was moved, not copied.
        assertFalse(photo.exists());
        assertEquals(1, saved.size());
        // The record's path points into the files folder, and the name gains a leading dot: a.jpg
        // becomes .a.jpg.
        File hidden = new File(saved.get(0).absolutePath);
        assertTrue(hidden.exists());
        assertTrue(hidden.getAbsolutePath().startsWith(RuntimeEnvironment.getApplication().getFilesDir().getAbsolutePath()));
        assertEquals(".a.jpg", hidden.getName());
        // The record's type field holds the folder the file came from.
        assertEquals(album.getAbsolutePath(), saved.get(0).type);
    }

    /** A record the database refuses (a full disk) leaves the photo in its album, and the save reports the failure. */
    @Test
    public void aRecordThatCannotBeWrittenLeavesThePhotoInItsAlbum() throws Exception {
        LocalMedia media = pickedPhoto();
        // Only insert matters here: it throws SQLiteFullException as a full database would, and
        // every other method does nothing or returns null.
        PrivacyDao fullDisk = new PrivacyDao() {
            @Override public void insert(MediaItem2 model) { throw new SQLiteFullException(); }
            @Override public void update(MediaItem2 model) { }
            @Override public void delete(MediaItem2 picture) { }
            @Override public MediaItem2 queryByName(String key) { return null; }
            @Override public List<MediaItem2> queryByType(Integer code) { return null; }
        };
        boolean[] failed = {false};
        PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>> callback = new PrivacyDataManager.SaveCallback<ArrayList<MediaItem2>>() {
            @Override
            public void onSuccess(ArrayList<MediaItem2> lists) {
            }

            @Override
            public void onFailure() {
                failed[0] = true;
            }
        };
        // The failing insert must end in onFailure, not in an exception thrown out of runBlocking,
        // and the photo must still be in its album afterwards.
        BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) ->
                new PrivacyDataManager(fullDisk).save(Collections.singletonList(media), 1, (PrivacyDataManager.SaveCallback) callback, continuation));

        assertTrue(failed[0]);
        assertTrue(new File(media.getAbsolutePath()).exists());
    }

    /** A picked file that is gone names no hidden file, so the vault records none for it. */
    @Test
    public void hidingAMissingFileNamesNoFile() throws Exception {
        // Names a file in the cache folder that is never written.
        String gone = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gone.jpg").getAbsolutePath();
        // The suspend call's result comes back as an Object and is cast to SelectPictureBean; for
        // a missing source its path is empty, so it names no file.
        SelectPictureBean bean = (SelectPictureBean) BuildersKt.runBlocking(Dispatchers.getUnconfined(), (scope, continuation) ->
                FilePrivacyUtils.INSTANCE.hideOrUnhideFilesAsync(1, RuntimeEnvironment.getApplication(), gone, "", true, continuation));
        assertEquals("", bean.getAbsolutePath());
    }

    @Test
    public void pickerRefusesAFileOverAGigabyte() throws InterruptedException {
        // Registered before the launch so the picker's query reads these two rows.
        Robolectric.setupContentProvider(BigAndSmall.class, MediaStore.AUTHORITY);
        PrivacyAssetsActivity photos = launch(1);
        // the pick limit is read from the one hidden key, which other code (and threads left by
        // earlier tests) also fills with timestamps; a timestamp read as an int may be negative
        KvCache.instance.putInt("", 30);
        // Opens the picker dialog directly, with no tap.
        photos.getResourcesList();
        Dialog picker = ShadowDialog.getLatestDialog();
        // The picker's views are reached by position: the content view's first child is the root,
        // whose first child is a header with the done label third, and whose second child is the
        // grid.
        ViewGroup root = (ViewGroup) ((ViewGroup) picker.findViewById(android.R.id.content)).getChildAt(0);
        TextView done = (TextView) ((ViewGroup) root.getChildAt(0)).getChildAt(2);
        RecyclerView grid = (RecyclerView) root.getChildAt(1);
        // Waits up to 100 rounds of 20 ms (about two seconds) for both rows to load, draining the
        // main looper each round.
        for (int i = 0; i < 100 && grid.getAdapter().getItemCount() < 2; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // A full 1080x1920 measure and layout makes the grid create the row views clicked below.
        View screen = picker.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);

        // Row 0 is the big file, so the tap selects nothing and the count stays (0); the 1024-byte
        // row is accepted and the count reaches (1).
        grid.getChildAt(0).performClick();
        assertTrue(done.getText().toString().endsWith("(0)"));
        grid.getChildAt(1).performClick();
        assertTrue(done.getText().toString().endsWith("(1)"));
    }

    /** The device's media store: a 2 GB picture, then a small one. */
    public static class BigAndSmall extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query returns the same two rows in this order, with a SIZE column beside the id,
         * path and MIME type.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE, MediaStore.MediaColumns.SIZE});
            // 2048L keeps the product a long: 2048 × 1024 × 1024 = 2,147,483,648 bytes, one past
            // Integer.MAX_VALUE, which an int product would wrap to a negative number.
            cursor.addRow(new Object[] {1L, "/sdcard/DCIM/big.jpg", "image/jpeg", 2048L * 1024 * 1024});
            cursor.addRow(new Object[] {2L, "/sdcard/DCIM/small.jpg", "image/jpeg", 1024L});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void reloadingTheTwinListLeavesTheShownRowsToTheMainThread() throws Exception {
        PrivacyAssetsTwoActivity activity = Robolectric.buildActivity(PrivacyAssetsTwoActivity.class).setup().get();
        RecyclerView grid = activity.findViewById(R.id.recycler_view);
        PrivacyResourceAdapter adapter = (PrivacyResourceAdapter) grid.getAdapter();
        // setList puts one row in place on the main thread before the reload.
        adapter.setList(Collections.singletonList(new PrivateResourceBean())); // a row on screen

        activity.loadData();
        // 500 ms gives the worker time to finish, but nothing drains the main looper, so any
        // update it posted there is still pending and the adapter must still hold just the one
        // row.
        Thread.sleep(500); // the load runs on a worker; the main thread has not run since
        assertEquals(1, adapter.getData().size());
    }
}
