package com.vivo.mobilead.unified.base;

import android.os.Handler;
import android.os.Looper;

/** Stand-in for the vivo ad SDK (com.vivo.mobilead): only the members the ad library calls; a load succeeds on the main thread. */
public class AdParams {
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    /** Runs an SDK callback on the main thread, after the caller's request has returned. */
    public static void post(Runnable callback) {
        MAIN.post(callback);
    }

    public static void postDelayed(Runnable callback, long delayMillis) {
        MAIN.postDelayed(callback, delayMillis);
    }

    public static class Builder {
        public Builder(String positionId) {
        }

        public Builder setFetchTimeout(int timeout) {
            return this;
        }

        public Builder setSplashOrientation(int orientation) {
            return this;
        }

        public Builder setVideoPolicy(int policy) {
            return this;
        }

        public Builder setNativeExpressWidth(int width) {
            return this;
        }

        public AdParams build() {
            return new AdParams();
        }
    }
}
