package com.bytedance.sdk.openadsdk.mediation.ad;

/** Stand-in for the CSJ / GroMore ad SDK (com.bytedance): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class MediationAdSlot {
    public static class Builder {
        public Builder setSplashPreLoad(boolean preload) {
            return this;
        }

        public Builder setUseSurfaceView(boolean use) {
            return this;
        }

        public Builder setExtraObject(String key, Object value) {
            return this;
        }

        public Builder setBidNotify(boolean notify) {
            return this;
        }

        public MediationAdSlot build() {
            return new MediationAdSlot();
        }
    }
}
