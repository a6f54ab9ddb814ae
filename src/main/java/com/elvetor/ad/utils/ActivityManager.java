package com.elvetor.ad.utils;

import android.app.Activity;

public class ActivityManager {
    public static ActivityManager getInstance() { return new ActivityManager(); }
    public Activity getCurrentActivity() { return null; }
}
