package com.heytap.msp.mobad.api.params;

/** Stand-in for the OPPO ad SDK (com.heytap.msp.mobad): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class RewardVideoAdParams {
    public static class Builder {
        public RewardVideoAdParams build() {
            return new RewardVideoAdParams();
        }
    }
}
