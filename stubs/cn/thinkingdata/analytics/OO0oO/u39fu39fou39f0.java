// Stand-in for ThinkingData's tracking entry under its obfuscated names
// (cn.thinkingdata.analytics.OO0oO): both forms track an event through TDAnalytics.
package cn.thinkingdata.analytics.OO0oO;

import cn.thinkingdata.analytics.TDAnalytics;

import org.json.JSONObject;

public class u39fu39fou39f0 {
    public static void OοOΟO(String eventName, JSONObject properties) {
        TDAnalytics.track(eventName, properties);
    }

    public static class ΟΟoΟ0 {
        public static void OοOΟO(String eventName, JSONObject properties) {
            TDAnalytics.track(eventName, properties);
        }
    }
}
