package com.elvetor.ad.utils;

import android.os.Handler;
import android.os.Looper;

/** A main-looper Handler that holds its callback, so no anonymous Handler subclass leaks. */
public class SafeHandler extends Handler {
    public SafeHandler(Handler.Callback callback) {
        super(Looper.getMainLooper(), callback);
    }
}
