/*
 * The constructors accept an ad view and optional layout parameters but store nothing.
 */
package com.elvetor.ad.confusion;

import android.view.View;
import android.widget.FrameLayout;

public class AdViewWrapper {
    public AdViewWrapper(View adView, FrameLayout.LayoutParams params) {
    }

    public AdViewWrapper(View adView) {
    }
}
