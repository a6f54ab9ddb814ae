/*
 * Robolectric tests that show each tool page in a FragmentHost, tap its views and check the
 * outcome. Where a page acts after a delay, the main looper is idled for a set time. A test keeps
 * its host only when it must read the host's navigation controller afterwards.
 */
package com.peltenia.ptphoto.ui.fragment.approval;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.peltenia.ptphoto.tools.FragmentHost;
import com.peltenia.ptphoto.ui.activity.WisdomTreeActivity;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/** J32: the tools grid opens each tool; the tools it opens work. */
@RunWith(RobolectricTestRunner.class)
public class SmallToolsTest {

    @Test
    public void toolsGridOpensATool() {
        // The host is kept so its navigation destination can be read after the tap.
        FragmentHost host = new FragmentHost();
        PrivateToolsFragment tools = host.show(new PrivateToolsFragment());
        // Idling for one second lets anything the grid posts in that time run before the tap.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        FragmentHost.tap(tools.requireView().findViewById(R.id.wisdom_tree));
        // A tap on the wisdom_tree cell navigates to the WisdomTreeFragment destination.
        assertEquals(R.id.WisdomTreeFragment, host.nav.getCurrentDestination().getId());
    }

    @Test
    public void solarTermsListsAllTwentyFour() {
        SolarTermsFragment terms = new FragmentHost().show(new SolarTermsFragment());
        RecyclerView list = terms.requireView().findViewById(R.id.recycler_view);
        // 24 items, one per solar term.
        assertEquals(24, list.getAdapter().getItemCount());
    }

    @Test
    public void reactionTestShowsAColourToTap() throws InterruptedException {
        ReactionTestFragment test = new FragmentHost().show(new ReactionTestFragment());
        View root = test.requireView();
        FragmentHost.tap(root.findViewById(R.id.tv_start));
        // Real time is waited rather than looper time, and the looper is idled afterwards so the
        // posted update runs; 2300 ms leaves 300 ms beyond the two-second delay.
        Thread.sleep(2300); // the colour comes two seconds after the start
        shadowOf(Looper.getMainLooper()).idle();
        // The selection counter reads "1" once the first colour appears.
        assertEquals("1", ((TextView) root.findViewById(R.id.tv_collect_select)).getText().toString());
        int colour = ((GradientDrawable) root.findViewById(R.id.img_main_color).getBackground()).getColor().getDefaultColor();
        // A nonzero alpha shows the background was given a colour that is not fully transparent.
        assertNotEquals(0, Color.alpha(colour));
    }

    @Test
    public void fontPageDotSetsTheSampleScale() {
        View page = new FragmentHost().show(new LkdzbFontSettingFragment()).requireView();
        FragmentHost.tap(page.findViewById(R.id.point_x1_5));
        TextView sample = page.findViewById(R.id.tv_font_sample1);
        // Expected size is 14 × 1.5 × density; at density 2.0 that is 42 px, checked to within
        // 0.01.
        assertEquals(14 * 1.5f * page.getResources().getDisplayMetrics().density, sample.getTextSize(), 0.01f);
    }

    @Test
    public void wisdomTreeActivityShowsTheTree() {
        // setupActivity runs the full lifecycle, so the fragment is already in fl_container when
        // it is looked up.
        WisdomTreeActivity activity = Robolectric.setupActivity(WisdomTreeActivity.class);
        assertTrue(activity.getSupportFragmentManager().findFragmentById(R.id.fl_container) instanceof WisdomTreeFragment);
    }

    @Test
    public void wisdomTreeShowsATipAfterItsAnimation() {
        FragmentHost host = new FragmentHost();
        WisdomTreeFragment tree = host.show(new WisdomTreeFragment());
        FragmentHost.tap(tree.requireView().findViewById(R.id.img_get_knowledge));
        // Two seconds of looper time cover the animation; after it the tip dialog exists and
        // pag_anim is gone.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertNotNull(tree.getWisdomTreeDialog().getDialog());
        assertEquals(View.GONE, tree.requireView().findViewById(R.id.pag_anim).getVisibility());
    }
}
