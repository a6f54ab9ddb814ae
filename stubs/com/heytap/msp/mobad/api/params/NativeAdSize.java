package com.heytap.msp.mobad.api.params;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeAdSize {
    public static class Builder {
        public Builder setWidthInDp(int widthDp) {
            return this;
        }

        public NativeAdSize build() {
            return new NativeAdSize();
        }
    }
}
