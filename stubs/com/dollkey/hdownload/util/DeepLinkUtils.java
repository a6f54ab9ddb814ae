// Stand-in for the hdownload DeepLinkUtils: whether an app on the device handles a link, and opening it.
package com.dollkey.hdownload.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

public final class DeepLinkUtils {
    private DeepLinkUtils() {
    }

    /** True when some activity can open [url]. */
    public static boolean resolveAction(Context context, String url) {
        return url != null && !url.isEmpty() && view(url).resolveActivity(context.getPackageManager()) != null;
    }

    /** Opens [url] in the app that handles it. */
    public static void startAction(Context context, String url) {
        context.startActivity(view(url).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    private static Intent view(String url) {
        return new Intent(Intent.ACTION_VIEW, Uri.parse(url));
    }
}
