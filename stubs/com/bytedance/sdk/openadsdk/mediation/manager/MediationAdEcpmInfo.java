package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the CSJ / GroMore ad SDK (com.bytedance): only the members the ad library calls; a load succeeds on the main thread, a shown ad is a placeholder. */
public class MediationAdEcpmInfo {
    public String getEcpm() {
        return "";
    }

    public String getSdkName() {
        return "";
    }

    public String getCustomSdkName() {
        return "";
    }

    public String getSlotId() {
        return "";
    }

    public int getReqBiddingType() {
        return 0;
    }
}
