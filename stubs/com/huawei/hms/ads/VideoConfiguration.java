package com.huawei.hms.ads;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class VideoConfiguration {
    public static class Builder {
        public Builder setStartMuted(boolean muted) {
            return this;
        }

        public VideoConfiguration build() {
            return new VideoConfiguration();
        }
    }
}
