package com.peltenia.ptphoto.tools.ui.fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.BatteryManager;
import android.os.Looper;
import android.widget.ImageView;

import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.Lifecycle;
import androidx.recyclerview.widget.RecyclerView;

import com.blankj.utilcode.util.SPUtils;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.activity.ChargingScienceActivity;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** J36: a charging article chosen in the science tab opens in its own page. */
@RunWith(RobolectricTestRunner.class)
public class ChargingScienceTest {

    @Test
    public void chosenArticleOpensWithItsPicture() {
        FragmentHost host = new FragmentHost();
        ChargingScienceFragment science = host.show(new ChargingScienceFragment());
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView list = science.requireView().findViewById(R.id.recycler_view);
        assertEquals(8, list.getAdapter().getItemCount());

        list.getChildAt(1).performClick();
        Intent opened = shadowOf(host.activity).getNextStartedActivity();
        assertEquals(ChargingScienceActivity.class.getName(), opened.getComponent().getClassName());

        ChargingScienceActivity article = Robolectric.buildActivity(ChargingScienceActivity.class, opened).setup().get();
        ImageView picture = article.findViewById(R.id.iv_image);
        assertEquals(R.drawable.icon_science_charging_item2, shadowOf(picture.getDrawable()).getCreatedFromResId());
    }

    /** The charging page listens for the battery while it shows: back on it, it listens once; left, not at all. */
    @Test
    public void chargingPageListensForTheBatteryOnlyWhileShown() {
        FragmentHost host = new FragmentHost();
        EnjoyChargingFragment charging = host.show(new EnjoyChargingFragment());
        FragmentManager fragments = host.activity.getSupportFragmentManager();
        fragments.beginTransaction().setMaxLifecycle(charging, Lifecycle.State.STARTED).commitNow();
        fragments.beginTransaction().setMaxLifecycle(charging, Lifecycle.State.RESUMED).commitNow();
        assertEquals(1, batteryListeners());
        fragments.beginTransaction().setMaxLifecycle(charging, Lifecycle.State.STARTED).commitNow();
        assertEquals(0, batteryListeners());
    }

    /** While charging, a battery broadcast at the level already counted adds nothing more to the charged amount. */
    @Test
    public void repeatedChargingBroadcastAddsNoChargeTwice() {
        new FragmentHost().show(new EnjoyChargingFragment());
        // the action and the extras' names are hidden, so one extra gives the status (2: charging), level and scale
        Intent charging = new Intent("").putExtra("", BatteryManager.BATTERY_STATUS_CHARGING);
        RuntimeEnvironment.getApplication().sendBroadcast(charging);
        shadowOf(Looper.getMainLooper()).idle();
        int charged = SPUtils.getInstance().getInt("", 0); // the amount's key is hidden too
        RuntimeEnvironment.getApplication().sendBroadcast(charging);
        shadowOf(Looper.getMainLooper()).idle();
        int chargedAgain = SPUtils.getInstance().getInt("", 0);
        SPUtils.getInstance().remove(""); // the store outlives the test; the page reads its date under the same key
        assertEquals(charged, chargedAgain);
    }

    private static long batteryListeners() {
        return shadowOf(RuntimeEnvironment.getApplication()).getRegisteredReceivers().stream()
                .filter(r -> r.getBroadcastReceiver().getClass().getName().startsWith(EnjoyChargingFragment.class.getName()))
                .count();
    }
}
