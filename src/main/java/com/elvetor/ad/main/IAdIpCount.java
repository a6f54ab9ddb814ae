package com.elvetor.ad.main;

import org.json.JSONObject;

/** Receives the per-IP show counts the server holds for the asked ad ids. */
public interface IAdIpCount {
    void adIpCounts(String[] adIds, JSONObject counts);
}
