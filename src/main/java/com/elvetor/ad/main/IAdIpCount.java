package com.elvetor.ad.main;

public interface IAdIpCount {
    default void adIpCounts(String[] p0, org.json.JSONObject p1) { }
}
