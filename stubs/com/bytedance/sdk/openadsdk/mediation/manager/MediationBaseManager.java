package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the CSJ / GroMore ad SDK (com.bytedance): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class MediationBaseManager {
    /** No mediated bid is known here. */
    public MediationAdEcpmInfo getBestEcpm() {
        return null;
    }

    public MediationAdEcpmInfo getShowEcpm() {
        return null;
    }
}
