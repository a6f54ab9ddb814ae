// Stand-in for the maker's GroMore report helper (com.yoyo.ad.ads.GmReportUtils): hands the ad SDK's start result to the app's callback.
package com.yoyo.ad.ads;

import java.util.Map;

public class GmReportUtils {

    public interface ReportCallback {
        void adSdkInitSuccess(int adNum, long time);

        void adFailed(Map<String, String> map);
    }

    private static ReportCallback callback;

    public static void setReportCallback(ReportCallback reportCallback) {
        callback = reportCallback;
    }

    /** The ad library has started its sources: [cost] is each source's start time by name. */
    public static void onInitEnd(Map<String, Long> cost) {
        if (callback == null) return;
        long time = 0;
        for (Long each : cost.values()) time += each;
        callback.adSdkInitSuccess(cost.size(), time);
    }
}
