package com.heytap.msp.mobad.api.params;

/** Stand-in for OPPO's ad SDK (com.heytap.msp.mobad): only the members the ad library calls; no network, no real ads. */
public class SplashAdParams {
    public static class Builder {
    }
}
