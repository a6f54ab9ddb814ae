package com.bytedance.sdk.openadsdk.mediation.manager;

/** Stand-in for the Pangle / GroMore ad SDK (com.bytedance): only the members the ad library calls; no network, no real ads. */
public class MediationAdEcpmInfo {
    public String getEcpm() { return null; }
    public String getSdkName() { return null; }
    public String getSlotId() { return null; }
    public int getReqBiddingType() { return 0; }
    public String getCustomSdkName() { return null; }
}
