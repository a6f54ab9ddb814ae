// Stand-in for the ThinkingData analytics SDK (cn.thinkingdata.analytics), a reporting service
// not rebuilt here: events are kept in memory, not sent, each with the dynamic super properties
// that the registered handler gives at the time of the event.
package cn.thinkingdata.analytics;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class TDAnalytics {
    public interface TDDynamicSuperPropertiesHandler {
        JSONObject getDynamicSuperProperties();
    }

    /** The tracked events, oldest first: {"#event_name": name, "properties": {...}}. */
    public static final List<JSONObject> events = new ArrayList<>();
    private static TDDynamicSuperPropertiesHandler dynamicHandler;

    public static void setDynamicSuperProperties(TDDynamicSuperPropertiesHandler handler) {
        dynamicHandler = handler;
    }

    public static synchronized void track(String eventName, JSONObject properties) {
        JSONObject all = new JSONObject();
        try {
            if (dynamicHandler != null) copy(dynamicHandler.getDynamicSuperProperties(), all);
            copy(properties, all);
            events.add(new JSONObject().put("#event_name", eventName).put("properties", all));
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    private static void copy(JSONObject from, JSONObject to) throws JSONException {
        if (from == null) return;
        for (Iterator<String> it = from.keys(); it.hasNext(); ) {
            String key = it.next();
            to.put(key, from.get(key));
        }
    }
}
