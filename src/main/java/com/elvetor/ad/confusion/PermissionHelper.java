package com.elvetor.ad.confusion;

public class PermissionHelper {
    public static PermissionHelper getInstance() { return new PermissionHelper(); }
    public void requestPermissionIfNecessary(android.content.Context p0) { }
}
