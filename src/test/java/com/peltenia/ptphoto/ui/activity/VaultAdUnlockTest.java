package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import androidx.fragment.app.Fragment;

import com.elvetor.ad.bean.SdkInfo;
import com.elvetor.ad.main.BaseYyAd;
import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.app.util.KvCache;
import com.peltenia.ptphoto.testing.FragmentHost;
import com.peltenia.ptphoto.ui.fragment.picture.GqysPictureHomeApprovalFragment;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome2Fragment;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome5Fragment;
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog;
import com.peltenia.ptphoto.utils.AdConfigManager;
import com.peltenia.ptphoto.utils.AdHelper;
import com.peltenia.server.AppServer;
import com.tjym.cmsrbfq.R;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.util.Collections;
import java.util.List;

/**
 * J8: a private-space skin's ad unlock, through the app's ad helper and the ad SDK stand-ins
 * (apart from the gate tests: the started SDKs change the flags those read).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultAdUnlockTest {

    /** The page a test shows; the app-wide events outlive a test, so it is closed after it. */
    private Fragment shown;

    private <F extends Fragment> F show(F fragment) {
        shown = FragmentHost.Companion.show(fragment);
        return fragment;
    }

    @After
    public void stopServer() {
        AppServer.stop();
        KvCache.instance.remove("");
        shown.getParentFragmentManager().beginTransaction().remove(shown).commitNow();
    }

    /** Starts the server with the given ad configs, and the app's ad SDKs with them, as the splash does after the consent. */
    private static void startWithAds(String adConfigs) throws Exception {
        File data = Files.createTempDirectory("unlock").toFile();
        Files.write(new File(data, "getCommonConfig.json").toPath(),
                ("{\"commonConfig\": {}, \"adConfig\": [" + adConfigs + "]}").getBytes());
        AppServer.start(data);
        ((YoYoApplication) RuntimeEnvironment.getApplication()).init(true, false);
        AdConfigManager.getInstance().loadConfigFromServer(RuntimeEnvironment.getApplication(), false);
        FragmentHost.Companion.idleUntil(() -> AdConfigManager.getInstance().findAdConfig(150) != null);
    }

    @Test
    public void secondSkinOpensTheVaultWhenItsUnlockAdRewards() throws Exception {
        // the server's ad config: one reward ad for the vault's unlock place (150)
        startWithAds("{\"id\": 1, \"adId\": 4, \"adType\": 6, \"adLocation\": [150]}");
        PrivatePictureHome2Fragment page = show(new PrivatePictureHome2Fragment());
        PrivatePictureHome2Fragment.Companion.showOneUseDialogFor(page);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof OneUseOpportunityDialog);
        offer.findViewById(R.id.btn_ad_unlock).performClick();
        FragmentHost.Companion.idleUntil(() -> shadowOf(page.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(PrivacyAssetsActivity.class.getName(),
                shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * The one-use offer shows the ad of place 158 beside it; a user who closes that video before
     * its reward gets no second offer (and so no second such ad): only the unlock ad (150) offers again.
     * The fifth skin: a user past the free use goes to a VIP page and comes back.
     */
    @Test
    public void fifthSkinOffersOnceWhenTheAdBesideTheOfferIsSkipped() throws Exception {
        startWithAdBesideTheOffer();
        PrivatePictureHome5Fragment page = show(new PrivatePictureHome5Fragment());
        settle();
        KvCache.instance.putBoolean("", false); // the free use is spent
        page.requireView().findViewById(R.id.photo_private_asset).performClick(); // to a VIP page
        YoYoApplication.appViewModelInstance.getVipState().setValue(true);
        assertEquals(1, offersAfterTheSkip());
    }

    /** The same in the password album skin, its picture entry as the password page reports it. */
    @Test
    public void albumSkinOffersOnceWhenTheAdBesideTheOfferIsSkipped() throws Exception {
        startWithAdBesideTheOffer();
        GqysPictureHomeApprovalFragment page = show(new GqysPictureHomeApprovalFragment());
        settle();
        KvCache.instance.putBoolean("", false); // the free use is spent
        YoYoApplication.eventViewModelInstance.getPictureEntryEvent().setValue(1); // to a VIP page
        KvCache.instance.putBoolean("", false); // read as the trial flag: the trial page
        YoYoApplication.eventViewModelInstance.getPayResultEvent().setValue(true);
        assertEquals(1, offersAfterTheSkip());
    }

    /** The ad beside the offer (158) is a video the user closes before its reward. */
    private static void startWithAdBesideTheOffer() throws Exception {
        startWithAds("{\"id\": 1, \"adId\": 4, \"adType\": 6, \"adLocation\": [150]},"
                + " {\"id\": 2, \"adId\": 5, \"adType\": 6, \"adLocation\": [158]}");
        skipNextVideo(5);
    }

    /** The next ad of [adId] is a reward video the user closes before its reward. */
    private static void skipNextVideo(int adId) {
        AdHelper.cacheAd(adId, new BaseYyAd(RuntimeEnvironment.getApplication(), "", 6) {
            @Override
            public boolean show(Activity activity) {
                notifyAdShow(new SdkInfo(), 6, 0);
                notifyAdDismissed(new SdkInfo(), 6, 0);
                return true;
            }
        });
    }

    /** Runs the main looper for a second and a half, the server answering on other threads. */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 20; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(25);
        }
    }

    /** Runs until the skipped ad's close is reported and answered, and counts the one-use offers shown. */
    private static long offersAfterTheSkip() throws InterruptedException {
        List<String> asked = AppServer.INSTANCE.getRequests();
        int closes;
        synchronized (asked) {
            closes = Collections.frequency(asked, "reportAdClose");
        }
        FragmentHost.Companion.idleUntil(() -> {
            synchronized (asked) {
                return Collections.frequency(asked, "reportAdClose") > closes;
            }
        });
        settle(); // the answer, and any offer and ad it brings
        return ShadowDialog.getShownDialogs().stream().filter(d -> d instanceof OneUseOpportunityDialog).count();
    }
}
