package com.elvetor.ad.confusion;

import android.content.Context;

/** Runtime permissions the ad library would ask for; AdSourceNames needs none, so none is asked. */
public class PermissionHelper {
    private static final PermissionHelper INSTANCE = new PermissionHelper();

    public static PermissionHelper getInstance() {
        return INSTANCE;
    }

    public void requestPermissionIfNecessary(Context context) {
    }
}
