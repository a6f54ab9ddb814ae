package com.peltenia.ptphoto.tools;

import android.os.Bundle;

import androidx.fragment.app.Fragment;
import androidx.appcompat.app.AppCompatActivity;
import androidx.navigation.NavController;
import androidx.navigation.NavDestination;
import androidx.navigation.NavOptions;
import androidx.navigation.Navigation;
import androidx.navigation.Navigator;

import com.tjym.cmsrbfq.R;

import org.robolectric.Robolectric;

/** Hosts a tab or nav-destination fragment in an activity, with the app's navigation graph. */
public final class FragmentHost {
    public final AppCompatActivity activity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
    public final NavController nav = new NavController(activity);

    public <F extends Fragment> F show(F fragment) {
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        nav.getNavigatorProvider().addNavigator(new Destinations());
        nav.setGraph(R.xml.main_navigation);
        Navigation.setViewNavController(fragment.requireView(), nav);
        return fragment;
    }

    /** Taps a view; the app takes a tap within 500 ms of the one before (any test's) for a double tap. */
    public static void tap(android.view.View view) {
        try {
            Thread.sleep(600);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        view.performClick();
    }

    /** Fragment destinations of the graph, entered without building their fragments. */
    @Navigator.Name("fragment")
    static final class Destinations extends Navigator<NavDestination> {
        @Override
        public NavDestination createDestination() {
            return new NavDestination(this);
        }

        @Override
        public NavDestination navigate(NavDestination destination, Bundle args, NavOptions navOptions, Extras extras) {
            return destination;
        }

        @Override
        public boolean popBackStack() {
            return true;
        }
    }
}
