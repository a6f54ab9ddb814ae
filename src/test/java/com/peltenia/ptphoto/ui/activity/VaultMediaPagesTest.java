/*
 * Robolectric tests that drive the local picture and video albums, the bundled-picture pages and
 * the tutorial player through their views. Before building an album activity, the album tests
 * register a fake MediaStore provider (DeviceMedia, or its subclass TenVideos) under the
 * MediaStore authority. They then sleep and idle the main looper in turns until the list's adapter
 * fills, which gives a load running outside the main looper time to finish. The KV store is
 * cleared before and after every test so no value carries over. TenVideos keeps a static query
 * counter that is never reset, so the paging test checks a difference from a snapshot, not an
 * absolute count.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.ui.widget.dialog.FilePermissionRequestDialog;
import com.peltenia.ptphoto.app.util.KvCache;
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
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import org.robolectric.util.ReflectionHelpers.ClassParameter;

import java.util.concurrent.atomic.AtomicInteger;

/**
 * J9 local albums and J10 bundled pictures and the tutorial video. The bundled pictures' resource
 * names are hidden, so their images (and the detail page's wallpaper and save) cannot be drawn here.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultMediaPagesTest {

    /** The KV store outlives a test; its keys are hidden, so one key holds every stored value. */
    @Before
    @After
    public void forgetStoredValue() {
        KvCache.instance.remove("");
    }

    @Test
    public void localAlbumAsksForMediaAccessBeforeListing() throws InterruptedException {
        // No permission has been granted yet, so this first activity shows the permission layout
        // and hides the list.
        LocalPictureActivity locked = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.permission_layout).getVisibility());
        assertEquals(View.GONE, locked.findViewById(R.id.recycler_view).getVisibility());
        // a non-VIP user is shown the explanation first
        locked.findViewById(R.id.permission_button).performClick();
        assertTrue(ShadowDialog.getLatestDialog() instanceof FilePermissionRequestDialog);

        // the permission names are hidden (""), so that is the one granted; the device holds one picture
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        // The provider is registered before the activity is built, so any query made while the
        // activity is set up reaches it.
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        // A fresh activity is built because the first one chose its layout while the permission
        // was still missing.
        LocalPictureActivity open = Robolectric.buildActivity(LocalPictureActivity.class).setup().get();
        assertEquals(View.GONE, open.findViewById(R.id.permission_layout).getVisibility());
        RecyclerView list = open.findViewById(R.id.recycler_view);
        // The loop polls at most 100 times with 20 ms sleeps, about two seconds in all. It idles
        // the main looper each time so posted results get delivered, and it stops early once the
        // adapter holds an item.
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        assertEquals(View.VISIBLE, list.getVisibility());
        // One item, matching the single row DeviceMedia returns.
        assertEquals(1, list.getAdapter().getItemCount());
    }

    /** The device's media store: one picture. */
    public static class DeviceMedia extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Every query gets the same answer whatever the uri, projection, selection or order, with
         * _ID, DATA and MIME_TYPE columns.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
            cursor.addRow(new Object[] {7L, "/sdcard/DCIM/a.jpg", "image/jpeg"});
            return cursor;
        }
        @Override public String getType(Uri uri) { return null; }
        /**
         * insert returns null, so a save into this store gets no URI back; the toast test relies
         * on that.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /** A user at the list's end fires the scroll listener again and again: one next page is asked for, no more. */
    @Test
    public void scrollingAtTheEndAsksForOneNextPage() throws InterruptedException {
        // The permission is granted before the activity is built, so the list loads straight away.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        Robolectric.setupContentProvider(TenVideos.class, MediaStore.AUTHORITY);
        LocalVideoActivity activity = Robolectric.buildActivity(LocalVideoActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycler_view);
        for (int i = 0; i < 100 && list.getAdapter().getItemCount() == 0; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // The counter is snapshotted after the first page has loaded, because it is static and
        // already counts that load and any earlier test's queries.
        int queries = TenVideos.queries.get();
        // The list is moved to its last item so the list sits at its end when the listener fires.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        ShadowLooper.idleMainLooper();
        for (int i = 0; i < 3; i++) {
            // onScrollChanged is protected on View, hence the reflective call; all four offsets
            // are zero, and three calls stand for repeated firings.
            ReflectionHelpers.callInstanceMethod(View.class, list, "onScrollChanged", ClassParameter.from(int.class, 0),
                    ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0), ClassParameter.from(int.class, 0));
        }
        // 25 rounds of 20 ms, about half a second, let any page request run before the count is
        // read.
        for (int i = 0; i < 25; i++) {
            Thread.sleep(20);
            ShadowLooper.idleMainLooper();
        }
        // Exactly one more query: three firings produced a single next-page request.
        assertEquals(queries + 1, TenVideos.queries.get());
    }

    /** The device's media store: ten videos, one full page. */
    public static class TenVideos extends DeviceMedia {
        /**
         * The counter is static so the test can read it without the provider instance; it is never
         * reset.
         */
        static final AtomicInteger queries = new AtomicInteger();
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            queries.incrementAndGet();
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
            // Ten rows with ids 1 to 10, each an mp4 path, making one full page.
            for (long id = 1; id <= 10; id++) cursor.addRow(new Object[] {id, "/sdcard/DCIM/" + id + ".mp4", "video/mp4"});
            return cursor;
        }
    }

    @Test
    public void bundledPicturesStayLockedWithoutTheUnlockFlag() {
        // The KV store was cleared before the test, so no unlock flag is set and the empty layout
        // shows.
        PrivacyPictureActivity locked = Robolectric.buildActivity(PrivacyPictureActivity.class).setup().get();
        assertEquals(View.VISIBLE, locked.findViewById(R.id.empty_layout).getVisibility());
    }

    @Test
    public void tutorialVideoPlaysAndPausesOnTap() {
        PrivatePlayerNewGudieVideoActivity activity =
                Robolectric.buildActivity(PrivatePlayerNewGudieVideoActivity.class).setup().get();
        View toggle = activity.findViewById(R.id.btn_play_toggle);
        View player = activity.findViewById(R.id.okv_player_view);
        // Taps alternate: the first hides the play toggle and the second shows it again.
        player.performClick();
        assertEquals(View.GONE, toggle.getVisibility());
        player.performClick();
        assertEquals(View.VISIBLE, toggle.getVisibility());
    }

    @Test
    public void savingAPictureTheMediaStoreRefusesEndsInTheToast() {
        // the bundled pictures' names are hidden, so an app drawable stands for one; the store gives no URI
        Robolectric.setupContentProvider(DeviceMedia.class, MediaStore.AUTHORITY);
        PrivacyPictureDetailActivity activity = Robolectric.buildActivity(PrivacyPictureDetailActivity.class).setup().get();
        // The toast count is snapshotted because ShadowToast's count may already include earlier
        // toasts; the test expects exactly one more.
        int shown = ShadowToast.shownToastCount();
        // saveImageToGallery is called directly with a drawable resource id.
        activity.saveImageToGallery(R.drawable.answer_btn_nor_bg);
        assertEquals(shown + 1, ShadowToast.shownToastCount());
    }
}
