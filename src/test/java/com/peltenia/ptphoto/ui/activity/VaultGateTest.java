package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;

import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.data.model.bean.EcpmBean;
import com.peltenia.ptphoto.data.model.bean.PlayerBannerBean;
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
import org.robolectric.shadows.ShadowDialog;

import java.io.IOException;
import java.nio.file.Files;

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
        AppServer.start(Files.createTempDirectory("gate").toFile());
    }

    @AfterClass
    public static void stopServer() {
        AppServer.stop();
    }

    /** A second tap within half a second is ignored as a repeat. */
    private static void tap(Activity activity, int id) throws InterruptedException {
        Thread.sleep(600);
        activity.findViewById(id).performClick();
    }

    private static String next(Activity activity) {
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    @Test
    public void homeOpensTheVaultOnceThenSendsToTheTrialPage() throws InterruptedException {
        AppCompatActivity host = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new PrivatePictureHomeFragment()).commitNow();

        tap(host, R.id.iv_picture_entry);
        assertEquals(PrivacyAssetsActivity.class.getName(), next(host));
        tap(host, R.id.iv_picture_entry);
        assertEquals(TryOpenVipActivity.class.getName(), next(host));
        tap(host, R.id.sv_set_password);
        assertEquals(SettingPasswordActivity.class.getName(), next(host));
    }

    @Test
    public void passwordIsSetFreeOnceAndChangedOnlyAsVip() throws InterruptedException {
        SettingPasswordActivity first = Robolectric.buildActivity(SettingPasswordActivity.class).setup().get();
        assertEquals(View.VISIBLE, first.findViewById(R.id.create_pwd_button).getVisibility());
        tap(first, R.id.create_pwd_button);
        Intent set = shadowOf(first).getNextStartedActivity();
        assertEquals(InputPasswordActivity.class.getName(), set.getComponent().getClassName());
        assertEquals(InputPasswordActivity.ORIGIN_TYPE_SETTING, set.getIntExtra("", -1));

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
        KvCache.instance.remove(""); // a user who has not used the free change yet
        SettingAppIconActivity activity = Robolectric.buildActivity(SettingAppIconActivity.class).setup().get();
        tap(activity, R.id.tv_change_icon);
        String changer = next(activity);
        assertTrue(ChangeAppIconActivity.class.getName().equals(changer)
                || ChangeAppIcon1Activity.class.getName().equals(changer));

        tap(activity, R.id.tv_change_icon);
        assertEquals(null, next(activity));
        assertTrue(ShadowDialog.getLatestDialog() instanceof OneUseOpportunityDialog);
    }

    @Test
    public void skinOpensTheVaultOnlyAfterTheUnlockAdRewards() {
        PrivatePictureHome3Fragment page = FragmentHost.Companion.show(new PrivatePictureHome3Fragment());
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
        assertEquals(3, banner.getData().size());
        assertEquals(3, banner.getData().get(2).getId());

        banner.getLayoutParams().width = 600; // the layout wraps the pager's pages, which fill it: no size
        banner.getLayoutParams().height = 300;
        View screen = page.requireActivity().getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        RecyclerView pages = (RecyclerView) ((ViewPager2) banner.getChildAt(0)).getChildAt(0);
        pages.getChildAt(0).performClick();
        assertEquals(PrivacyAssetsActivity.class.getName(), next(page.requireActivity()));
    }
}
