package com.elvetor.ad.api;

public interface IAdApi {
    default void qryCIpShowCount(String p0) { }
    default void addCIpShowCount(String p0) { }
    default void addBounded(String p0) { }
    default void addEventBounded(String p0) { }
    default void qryAdConfigList(String p0) { }
    default void qryYyAdConfig(String p0) { }
}
