package com.baidu.mobads.sdk.api;

/** Stand-in for the Baidu ad SDK (com.baidu.mobads): only the members the ad library calls; no network, no real ads. */
public class RequestParameters {
    public static class Builder {
    }
}
