/*
 * Checks under Robolectric that the manifest's application class is created and published as
 * YoYoApplication.instance, and that its init call runs with the main looper drained afterwards. A
 * second test drives the login info in the shared app view model. It expects
 * FeatureFlags.isPremiumAllowed to turn true only after the user's member type is set to 1 and the
 * value is delivered again.
 */
package com.peltenia.ptphoto.app;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.peltenia.ptphoto.data.model.bean.UserInfoVo22;
import com.peltenia.ptphoto.data.model.bean.UserLoginInfo;
import com.peltenia.ptphoto.utils.FeatureFlags;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** The manifest's Application starts and starts the SDKs, and the VIP gate follows the member type the server gives the user. */
@RunWith(RobolectricTestRunner.class)
public class YoYoApplicationTest {

    @Test
    public void manifestApplicationStartsAndIsReachable() {
        assertTrue(RuntimeEnvironment.getApplication() instanceof YoYoApplication);
        assertSame(RuntimeEnvironment.getApplication(), YoYoApplication.instance);
        // after the licence is accepted the SDKs start (SplashActivity's call)
        YoYoApplication.instance.init(true, true);
        // Runs the work init posted to the main looper, so that work happens inside this test.
        ShadowLooper.idleMainLooper();
    }

    @Test
    public void vipGateOpensOnlyForAPayingMember() {
        assertFalse(FeatureFlags.isPremiumAllowed());
        UserInfoVo22 user = new UserInfoVo22();
        // The user's member type is left as constructed, so the gate must stay shut.
        UserLoginInfo login = new UserLoginInfo(0, 0, 0, user, 0, 0, 0, 0, 0);
        AppViewModelKt.getAppViewModel().getUserLoginInfo().setValue(login);
        assertFalse(FeatureFlags.isPremiumAllowed());
        user.setMemberType(1);
        AppViewModelKt.getAppViewModel().getUserLoginInfo().setValue(login);
        // Setting the same login object again notifies observers, and idling lets anything they
        // post run before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(FeatureFlags.isPremiumAllowed());
    }
}
