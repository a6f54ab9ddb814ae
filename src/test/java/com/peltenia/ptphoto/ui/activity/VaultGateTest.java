/*
 * Drives the private-space gates under Robolectric by tapping entries on the home, password, icon
 * and skin pages. Each tap is checked against the activity it starts, read from the shadow's
 * record of started intents, or against the dialog it shows. The first tap on a gated entry is
 * free, so a second tap in the same test takes the trial, VIP or unlock-offer path instead. One
 * local server runs for the whole class because the app's network client is built once, and the
 * shared KV entry is cleared around every test so each starts with the free use unspent. A content
 * provider with ten fixed video rows feeds the home's list test.
 */
package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.luck.picture.lib.entity.LocalMedia;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean;
import com.peltenia.ptphoto.ui.adapter.PrivateHomeAdapter;
import com.peltenia.ptphoto.testing.FragmentHost;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome3Fragment;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome3RewardAdCallback;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHomeFragment;
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;
import com.zhpan.bannerview.BannerViewPager;

import org.junit.After;
import org.junit.AfterClass;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * J8 private-space home and the gates of J11 and J12: a user who is not VIP gets one free use,
 * then is sent to the trial or VIP page or offered an ad unlock. The KV keys are hidden (all ""),
 * so one stored value stands for the free-use flag, the password and the counters.
 */
@RunWith(RobolectricTestRunner.class)
public class VaultGateTest {

    /** The KV store outlives a test; its keys are hidden, so one key holds every stored value. */
    @Before
    @After
    public void forgetStoredValue() {
        KvCache.instance.remove("");
    }

    /** The home asks the server for its config: the app's client is built once, so it must meet the stand-in. */
    @BeforeClass
    public static void startServer() throws IOException {
        // Each run gets a new, empty temporary folder as the server's data directory; this class
        // puts no files in it.
        AppServer.start(Files.createTempDirectory("gate").toFile());
    }

    @AfterClass
    public static void stopServer() {
        // Stopped once, after the last test, because every test in the class shares the one
        // server.
        AppServer.stop();
    }

    /** A second tap within half a second is ignored as a repeat. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        // 600 ms is above the half-second window with 100 ms to spare; the sleep comes before the
        // tap, so every tap, the first in a test included, is spaced from the one before it.
        Thread.sleep(600);
        activity.findViewById(id).performClick();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so repeated calls yield each launch in
     * order and then null; that lets one test check several launches in sequence.
     */
    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeOpensTheVaultOnceThenSendsToTheTrialPage() throws InterruptedException {
        // A plain AppCompatActivity hosts the fragment, added to the content view with commitNow
        // so its views exist before the first tap.
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrivatePictureHomeFragment()).commitNow();

        // The first tap spends the free opening; the second, with that use spent, goes to the
        // trial page instead of the vault.
        tap(host, R.id.iv_picture_entry);
        assertEquals(PrivacyAssetsActivity.class.getName(), next(host));
        tap(host, R.id.iv_picture_entry);
        assertEquals(TryOpenVipActivity.class.getName(), next(host));
        // Setting a password still opens its own page after the free use is spent.
        tap(host, R.id.sv_set_password);
        assertEquals(SettingPasswordActivity.class.getName(), next(host));
    }

    @Test
    public void passwordIsSetFreeOnceAndChangedOnlyAsVip() throws InterruptedException {
        // With no password stored, the create button is visible and its tap starts
        // InputPasswordActivity in setting mode; the extra is read with -1 as default, so a
        // missing extra fails the compare.
        SettingPasswordActivity first = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.create_pwd_button).getVisibility());
        tap(first, R.id.create_pwd_button);
        Intent set = shadowOf(first).getNextStartedActivity();
        assertEquals(InputPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(InputPasswordActivity.ORIGIN_TYPE_SETTING, set.getIntExtra("", -1));

        // With "1234" stored, the next page finds a password: change is refused to a user who is
        // not VIP and sends them to OpenVipCardActivity, while close opens the password input in
        // clear mode.
        KvCache.instance.putString("", "1234");
        SettingPasswordActivity stored = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        tap(stored, R.id.change_pwd_button);
        assertEquals(OpenVipCardActivity.class.getName(), next(stored));
        tap(stored, R.id.close_pwd_button);
        Intent clear = shadowOf(stored).getNextStartedActivity();
        assertEquals(InputPasswordActivity.class.getName(), clear.getComponent().getClassName());
        assertEquals(InputPasswordActivity.ORIGIN_TYPE_CLEAR, clear.getIntExtra("", -1));
    }

    @Test
    public void iconChangeIsFreeOnceThenOffersAnUnlock() throws InterruptedException {
        // Clears again although @Before already did, so the free change is unused at the start
        // either way.
        KvCache.instance.remove(""); // a user who has not used the free change yet
        SettingAppIconActivity activity = Robolectric.buildActivity(SettingAppIconActivity.class).setup().get();
        tap(activity, R.id.tv_change_icon);
        String changer = next(activity);
        // Either icon-changer activity is accepted, because the settings page may open either one.
        assertTrue(ChangeAppIconActivity.class.getName().equals(changer)
                || ChangeAppIcon1Activity.class.getName().equals(changer));

        tap(activity, R.id.tv_change_icon);
        // With the free change spent, nothing is started and the one-use offer dialog appears
        // instead.
        assertEquals(null, next(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OneUseOpportunityDialog);
    }

    @Test
    public void skinOpensTheVaultOnlyAfterTheUnlockAdRewards() {
        PrivatePictureHome3Fragment page = FragmentHost.Companion.show(new PrivatePictureHome3Fragment());
        // Calls the reward callback directly, without showing any ad: a dismiss with false (no
        // reward) starts nothing and shows the one-use offer, while the same call with true opens
        // the vault.
        new PrivatePictureHome3RewardAdCallback(150, page).onAdDismissed(new EcpmBean(), false);
        assertNull(next(page.requireActivity()));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OneUseOpportunityDialog);

        new PrivatePictureHome3RewardAdCallback(150, page).onAdDismissed(new EcpmBean(), true);
        assertEquals(PrivacyAssetsActivity.class.getName(), next(page.requireActivity()));
    }

    @Test
    public void skinBannerListsItsEntriesAndItsFirstOpensTheVault() {
        PrivatePictureHome3Fragment page = FragmentHost.Companion.show(new PrivatePictureHome3Fragment());
        BannerViewPager<PlayerBannerBean> banner = page.requireView().findViewById(R.id.banner_view_pager);
        // The banner holds three entries, and the third has id 3.
        assertEquals(3, banner.getData().size());
        assertEquals(3, banner.getData().get(2).getId());

        banner.getLayoutParams().width = 600; // the layout wraps the pager's pages, which fill it: no size
        banner.getLayoutParams().height = 300;
        View screen = page.requireActivity().getWindow().getDecorView();
        // Measures and lays out the whole window at 1080x1920 so the RecyclerView inside the
        // ViewPager2 creates and places its page views; without a layout pass it has no children
        // to click.
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // The casts follow the pager's view tree: the BannerViewPager's first child is its
        // ViewPager2, whose first child is the RecyclerView holding the pages.
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(PrivacyAssetsActivity.class.getName(), next(page.requireActivity()));
    }

    /** The device's media store: ten videos, the home's first page. */
    public static class TenVideos extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        /**
         * Any query, whatever its projection, selection or order, returns the same ten rows with
         * ids 1 to 10 and paths /sdcard/DCIM/v1.mp4 to v10.mp4.
         */
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            MatrixCursor cursor = new MatrixCursor(new String[] {MediaStore.MediaColumns._ID,
                    MediaStore.MediaColumns.DATA, MediaStore.MediaColumns.MIME_TYPE});
            for (long id = 1; id <= 10; id++) {
                cursor.addRow(new Object[] {id, "/sdcard/DCIM/v" + id + ".mp4", "video/mp4"});
            }
            return cursor;
        }
        /**
         * Type, insert, delete and update do nothing and return null or 0; only query supplies
         * data.
         */
        @Override public String getType(Uri uri) { return null; }
        @Override public Uri insert(Uri uri, ContentValues values) { return null; }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    /**
     * Counts only media entries, leaving ad slots out, so the count matches media rows whatever
     * ads the adapter mixes in.
     */
    private static long videosListed(RecyclerView list) {
        return ((PrivateHomeAdapter) list.getAdapter()).getData().stream()
                .filter(item -> item.getItemType() != 1).count(); // 1: an ad slot
    }

    @Test
    public void homeListsTheNextPageOnceAfterTheUserCameBack() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(""); // the hidden permission names
        Robolectric.setupContentProvider(TenVideos.class, MediaStore.AUTHORITY);
        ActivityController<FragmentHost> host = Robolectric.buildActivity(FragmentHost.class).setup();
        PrivatePictureHomeFragment page = new PrivatePictureHomeFragment();
        host.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, page).commitNow();
        // The wait below needs exactly ten videos after these rounds, and the next page then adds
        // exactly two, so repeated resumes must not list any row twice.
        host.pause().resume().pause().resume(); // the user leaves the page and comes back, twice
        RecyclerView list = page.requireView().findViewById(R.id.rv_media);
        FragmentHost.Companion.idleUntil(() -> videosListed(list) == 10);

        // the next page, as the page's scroll to the end asks for it (its scroll view holds no list here)
        page.setPageNum$cmsrbfq(2);
        YoYoApplication.eventViewModelInstance.getMediaListEvent().setValue(
                new ArrayList<>(Arrays.asList(new LocalMedia(), new LocalMedia())));
        assertEquals(12, videosListed(list));
    }
}
