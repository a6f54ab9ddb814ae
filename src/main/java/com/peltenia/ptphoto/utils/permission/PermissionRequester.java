/*
 * Adapts the PermissionChecker callback to PermissionCallback. A full grant reaches onGranted, and
 * a denial reaches onDenied with the never flag passed through. A partial grant calls nothing on
 * the granted path.
 */
package com.peltenia.ptphoto.utils.permission;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;

import java.util.List;

import UiHelpers.Callbacks.permission.AttributionApi;
import UiHelpers.Callbacks.permission.PermissionChecker;

/**
 * 申请权限：全部授予时回调 onGranted，否则回调 onDenied
 */
public final class PermissionRequester {
    private PermissionRequester() {
    }

    public static void request(Context context, String[] permissions, PermissionCallback callback) {
        // The context must be a FragmentActivity. Any other Context fails this cast with
        // ClassCastException before any request is made.
        PermissionChecker.with((FragmentActivity) context).permission(permissions).request(new AttributionApi() {
            @Override
            public void onGranted(List<String> granted, boolean all) {
                if (all) {
                    callback.onGranted(granted);
                }
            }

            @Override
            public void onDenied(List<String> denied, boolean never) {
                callback.onDenied(denied, never);
            }
        });
    }
}
