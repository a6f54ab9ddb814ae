/*
 * Builds an Activity instance outside the normal framework launch path, backed by the application
 * context that AttributionApi holds. The constructor attaches that context as the base context. It
 * then writes the application into Activity's private mApplication field by reflection, finding
 * the Activity class by walking up the superclass chain. Service lookups go to that context first.
 * Window and window-manager lookups fall back to the current top activity from ActivityManager
 * when this instance has none of its own, and view lookups by id always return null.
 */
package com.elvetor.ad.activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.NonNull;
import androidx.core.app.ComponentActivity;

import com.elvetor.ad.confusion.AttributionApi;
import com.elvetor.ad.utils.ActivityManager;
import com.elvetor.ad.utils.XLog;

import java.lang.reflect.Field;

@SuppressLint("RestrictedApi")
public class ComponentAdActivity extends ComponentActivity {
    /**
     * Returned by getApplicationContext and asked first by getSystemService; each constructor sets
     * it, and it must be non-null before getSystemService runs or that call throws.
     */
    Context appContext;
    public ComponentAdActivity() {
        super();
        appContext = AttributionApi.application;
        // The base context is attached by hand here, once per instance; ContextWrapper throws if a
        // base context is attached a second time, so nothing else may attach one to this object.
        attachBaseContext(appContext);
        setApplicationField(AttributionApi.application);
    }

    @Override
    public <T extends View> T findViewById(int id) {
        return null;
    }

    /**
     * Any failure, such as a missing field or a null class from the walk, is caught and only
     * logged, leaving mApplication unset.
     */
    private void setApplicationField(Application app) {
        try {
            Class<?> clazzA = findSuperclass(getClass(), Activity.class);
            XLog.e("ComponentAdActivity", "setApplication clazzA : " + clazzA);
            Field fieldApplication = clazzA.getDeclaredField("mApplication");
            fieldApplication.setAccessible(true);
            fieldApplication.set(this, app);
            XLog.e("ComponentAdActivity", "setApplication  fieldApplication get= " + fieldApplication.get(this));
        } catch (Throwable throwable) {
            XLog.e("ComponentAdActivity", "setApplication  Throwable " + throwable);
        }
    }

    /**
     * Recurses up the hierarchy until it reaches clazz, e.g. ComponentAdActivity gives
     * ComponentActivity and then Activity, which is returned. If clazz is not an ancestor, the
     * walk reaches null and throws, which setApplicationField catches.
     */
    private Class<?> findSuperclass(Class<?> cls, Class clazz) {
        if (cls == clazz) {
            return cls;
        }
        Class<?> superclass = cls.getSuperclass();
        XLog.e("ComponentAdActivity", "getClassJ  cls = " + cls + ", superclass = " + superclass);
        if (superclass != clazz) {
            return findSuperclass(superclass, clazz);
        }
        return superclass;
    }

    @Override
    public Context getApplicationContext() {
        return appContext;
    }

    @Override
    public Object getSystemService(@NonNull String name) {
        // The inherited lookup is used only when the application context returns null for this
        // name.
        Object object = appContext.getSystemService(name);
        XLog.e("ComponentAdActivity", "getSystemService name = " + name + ", object = " + object);
        if (object != null) {
            return object;
        } else {
            Object object2 = super.getSystemService(name);
            XLog.e("ComponentAdActivity", "getSystemService name = " + name + ", object2 = " + object2);
            return object2;
        }
    }

    @Override
    public Window getWindow() {
        Window window = super.getWindow();
        // With no window of its own, this borrows the top activity's window, but only if that
        // activity exists and is not finishing; otherwise null is returned.
        if (window == null) {
            Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                window = topActivity.getWindow();
            }
        }
        XLog.d("ComponentAdActivity", "getWindow : " + window);
        return window;
    }

    @Override
    public WindowManager getWindowManager() {
        WindowManager windowManager = super.getWindowManager();
        // Same fallback as getWindow: the top activity's manager is used only if it exists and is
        // not finishing.
        if (windowManager == null) {
            Activity topActivity = ActivityManager.getInstance().getCurrentActivity();
            if (topActivity != null && !topActivity.isFinishing()) {
                windowManager = topActivity.getWindowManager();
            }
        }
        XLog.d("ComponentAdActivity", "getWindowManager : " + windowManager);
        return windowManager;
    }

    /**
     * The given context becomes both appContext and the base context, while mApplication is still
     * taken from AttributionApi.application.
     */
    public ComponentAdActivity(Context context) {
        super();
        this.appContext = context;
        attachBaseContext(context);
        setApplicationField(AttributionApi.application);
    }

}
