package com.elvetor.ad.utils;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.elvetor.ad.activity.AdActivity;
import com.elvetor.ad.activity.ComponentAdActivity;

import java.lang.ref.WeakReference;

/** Keeps the activity last resumed, so sources that need one can borrow it. */
public class ActivityManager implements Application.ActivityLifecycleCallbacks {
    private static final ActivityManager INSTANCE = new ActivityManager();
    private WeakReference<Activity> current = new WeakReference<>(null);

    public static ActivityManager getInstance() {
        return INSTANCE;
    }

    public void init(Application application) {
        application.unregisterActivityLifecycleCallbacks(this);
        application.registerActivityLifecycleCallbacks(this);
    }

    public Activity getCurrentActivity() {
        return current.get();
    }

    /** Whether the class is one of the ad library's own host activities. */
    /** Whether the activity of this class name is one of the ad library's own pages. */
    public boolean isAdPage(String activityClassName) {
        return AdActivity.class.getName().equals(activityClassName) || ComponentAdActivity.class.getName().equals(activityClassName);
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle savedInstanceState) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityStarted(Activity activity) {
    }

    @Override
    public void onActivityResumed(Activity activity) {
        current = new WeakReference<>(activity);
    }

    @Override
    public void onActivityPaused(Activity activity) {
    }

    @Override
    public void onActivityStopped(Activity activity) {
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle outState) {
    }

    @Override
    public void onActivityDestroyed(Activity activity) {
        if (current.get() == activity) {
            current.clear();
        }
    }
}
