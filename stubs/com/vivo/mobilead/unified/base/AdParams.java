package com.vivo.mobilead.unified.base;

/** Stand-in for vivo's ad SDK (com.vivo.mobilead): only the members the ad library calls; no network, no real ads. */
public class AdParams {
    public static class Builder {
    }
}
