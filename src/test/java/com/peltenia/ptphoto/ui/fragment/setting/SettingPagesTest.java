/*
 * Builds three settings screens directly with Robolectric, without navigation. The web activity
 * gets its address through an intent extra and must show it as its title and load it in its
 * WebView. The recommendation switch must keep its toggled state in a second instance. The about
 * screen must show the version_name string. Each back button must finish its activity. findWebView
 * searches the view tree because the WebView sits somewhere inside the fl_webview container.
 */
package com.peltenia.ptphoto.ui.fragment.setting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.CheckBox;
import android.widget.TextView;

import com.peltenia.ptphoto.ui.activity.AboutActivity2;
import com.peltenia.ptphoto.ui.activity.PersonRecommendActivity;
import com.peltenia.ptphoto.ui.activity.WebActivity;
import com.tjym.cmsrbfq.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

/** J27: the settings' pages — a web page, about, personal recommendation. */
@RunWith(RobolectricTestRunner.class)
public class SettingPagesTest {

    /** The first WebView under a view, depth first. */
    private static WebView findWebView(android.view.View view) {
        // The view itself counts, so a WebView passed in directly is returned as is.
        if (view instanceof WebView) return (WebView) view;
        if (view instanceof android.view.ViewGroup) {
            android.view.ViewGroup group = (android.view.ViewGroup) view;
            // Children are searched in index order and the first match wins; a tree with no
            // WebView gives null.
            for (int i = 0; i < group.getChildCount(); i++) {
                WebView found = findWebView(group.getChildAt(i));
                if (found != null) return found;
            }
        }
        return null;
    }

    @Test
    public void webActivityLoadsTheAddressItIsGivenAndBackCloses() {
        String url = "https://example.com/agreement.html";
        // the extra's name is hidden: it is the empty string
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebActivity.class).putExtra("", url);
        ActivityController<WebActivity> controller = Robolectric.buildActivity(WebActivity.class, intent).setup();
        // Runs a second's worth of posted main-looper work, so the page's title and load have
        // happened before the checks.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        WebActivity activity = controller.get();

        assertEquals(url, ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        WebView web = findWebView(activity.findViewById(R.id.fl_webview));
        // The shadow records the address last passed to loadUrl, which must be the one given in
        // the intent.
        assertEquals(url, shadowOf(web).getLastLoadedUrl());

        activity.findViewById(R.id.ib_back).performClick();
        // isFinishing turns true once the back button has called finish().
        assertTrue(activity.isFinishing());
    }

    @Test
    public void personalRecommendationSwitchIsRemembered() {
        PersonRecommendActivity first = Robolectric.setupActivity(PersonRecommendActivity.class);
        CheckBox recommend = first.findViewById(R.id.switch_recommend);
        // The starting state is read rather than assumed, so the test holds whether the switch
        // starts on or off.
        boolean before = recommend.isChecked();
        recommend.performClick();
        assertEquals(!before, recommend.isChecked());

        // A second, separately created instance must open already toggled, so the value has to
        // outlive the first activity.
        PersonRecommendActivity again = Robolectric.setupActivity(PersonRecommendActivity.class);
        assertEquals(!before, ((CheckBox) again.findViewById(R.id.switch_recommend)).isChecked());
    }

    @Test
    public void aboutActivityShowsTheVersionAndBackCloses() {
        AboutActivity2 activity = Robolectric.setupActivity(AboutActivity2.class);
        // Lets posted work run before the version text is read.
        ShadowLooper.idleMainLooper();
        assertEquals(activity.getString(R.string.version_name),
                ((TextView) activity.findViewById(R.id.version_text)).getText().toString());
        activity.findViewById(R.id.back_button).performClick();
        assertTrue(activity.isFinishing());
    }
}
