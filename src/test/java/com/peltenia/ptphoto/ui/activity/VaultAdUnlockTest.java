package com.peltenia.ptphoto.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;

import com.peltenia.ptphoto.app.YoYoApplication;
import com.peltenia.ptphoto.testing.FragmentHost;
import com.peltenia.ptphoto.ui.fragment.picture.PrivatePictureHome2Fragment;
import com.peltenia.ptphoto.ui.widget.dialog.OneUseOpportunityDialog;
import com.peltenia.ptphoto.utils.AdConfigManager;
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

/**
 * J8: a private-space skin's ad unlock, through the app's ad helper and the ad SDK stand-ins
 * (apart from the gate tests: the started SDKs change the flags those read).
 */
@RunWith(RobolectricTestRunner.class)
public class VaultAdUnlockTest {

    @After
    public void stopServer() {
        AppServer.stop();
    }

    @Test
    public void secondSkinOpensTheVaultWhenItsUnlockAdRewards() throws Exception {
        File data = Files.createTempDirectory("unlock").toFile();
        // the server's ad config: one reward ad for the vault's unlock place (150)
        Files.write(new File(data, "getCommonConfig.json").toPath(),
                "{\"commonConfig\": {}, \"adConfig\": [{\"id\": 1, \"adId\": 4, \"adType\": 6, \"adLocation\": [150]}]}".getBytes());
        AppServer.start(data);
        ((YoYoApplication) RuntimeEnvironment.getApplication()).init(true, false); // as the splash does after the consent
        AdConfigManager.getInstance().loadConfigFromServer(RuntimeEnvironment.getApplication(), false);
        FragmentHost.Companion.idleUntil(() -> AdConfigManager.getInstance().findAdConfig(150) != null);

        PrivatePictureHome2Fragment page = FragmentHost.Companion.show(new PrivatePictureHome2Fragment());
        PrivatePictureHome2Fragment.Companion.showOneUseDialogFor(page);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(offer instanceof OneUseOpportunityDialog);
        offer.findViewById(R.id.btn_ad_unlock).performClick();
        FragmentHost.Companion.idleUntil(() -> shadowOf(page.requireActivity()).peekNextStartedActivity() != null);
        assertEquals(PrivacyAssetsActivity.class.getName(),
                shadowOf(page.requireActivity()).getNextStartedActivity().getComponent().getClassName());
    }
}
