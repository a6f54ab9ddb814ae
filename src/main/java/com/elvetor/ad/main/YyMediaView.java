package com.elvetor.ad.main;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/** The container a native ad's video or image is bound into. */
public class YyMediaView extends FrameLayout {
    public YyMediaView(Context context) {
        super(context);
    }

    public YyMediaView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
