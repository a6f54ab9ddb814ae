/*
 * Reads and writes JSON with one Gson instance that every caller shares.
 */
package com.elvetor.yyplat.util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

/** JSON through one shared Gson. */
public class JsonUtil {
    private static final Gson GSON = new Gson();

    public static String toJson(Object value) {
        return GSON.toJson(value);
    }

    public static <T> T fromJson(String json, Type type) {
        // Taking a Type rather than a Class lets callers parse generic types such as lists.
        return GSON.fromJson(json, type);
    }
}
