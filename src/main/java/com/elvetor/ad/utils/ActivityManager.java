package com.elvetor.ad.utils;

public class ActivityManager {
    public static ActivityManager getInstance() { return new ActivityManager(); }
    public Activity getCurrentActivity() { return null; }
    public static class Activity {
    }
}
