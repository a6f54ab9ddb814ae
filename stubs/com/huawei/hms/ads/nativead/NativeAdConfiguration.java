package com.huawei.hms.ads.nativead;

import com.huawei.hms.ads.VideoConfiguration;

/** Stand-in for the Huawei ad SDK (com.huawei.hms.ads): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class NativeAdConfiguration {
    public static class Builder {
        public Builder setChoicesPosition(int position) {
            return this;
        }

        public Builder setVideoConfiguration(VideoConfiguration configuration) {
            return this;
        }

        public Builder setRequestMultiImages(boolean multiImages) {
            return this;
        }

        public NativeAdConfiguration build() {
            return new NativeAdConfiguration();
        }
    }
}
