// Stand-in for PersistentCookieJar's SharedPrefsCookiePersistor: keeps persistent cookies in SharedPreferences.
package com.franmontiel.persistentcookiejar.persistence;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

public class SharedPrefsCookiePersistor {
    private final SharedPreferences prefs;

    public SharedPrefsCookiePersistor(Context context) {
        prefs = context.getSharedPreferences("CookiePersistence", Context.MODE_PRIVATE);
    }

    /** Reads back every stored cookie; each is kept as its Set-Cookie text beside the URL it came from. */
    public List<Cookie> loadAll() {
        List<Cookie> cookies = new ArrayList<>();
        for (Map.Entry<String, ?> entry : prefs.getAll().entrySet()) {
            String stored = String.valueOf(entry.getValue());
            int split = stored.indexOf('\n');
            HttpUrl url = split > 0 ? HttpUrl.parse(stored.substring(0, split)) : null;
            Cookie cookie = url == null ? null : Cookie.parse(url, stored.substring(split + 1));
            if (cookie != null) cookies.add(cookie);
        }
        return cookies;
    }

    public void saveAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            String url = (cookie.secure() ? "https://" : "http://") + cookie.domain() + cookie.path();
            // The library stores each cookie as a hex string of its Java serialization; this stub
            // stores the origin URL, a newline and the cookie's own text, and loadAll splits them
            // again at the first newline.
            editor.putString(key(cookie), url + "\n" + cookie);
        }
        editor.apply();
    }

    public void removeAll(Collection<Cookie> cookies) {
        SharedPreferences.Editor editor = prefs.edit();
        for (Cookie cookie : cookies) {
            editor.remove(key(cookie));
        }
        editor.apply();
    }

    private static String key(Cookie cookie) {
        return (cookie.secure() ? "https" : "http") + "://" + cookie.domain() + cookie.path() + "|" + cookie.name();
    }
}
