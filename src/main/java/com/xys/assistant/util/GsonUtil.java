/*
 * Wraps one static Gson for every call; a Gson instance can be used from several threads. fromJson
 * and toMap log a JsonSyntaxException and return null; toObject goes through fromJson.
 */
package com.xys.assistant.util;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.google.gson.reflect.TypeToken;

import java.util.Map;

/**
 * JSON to and from objects with one shared Gson. Text that is not valid JSON for the class gives
 * null instead of an exception.
 */
public class GsonUtil {
    public static final Gson gson = new Gson();

    public static String toJson(Object object) {
        // A null object gives the text "null".
        return gson.toJson(object);
    }

    public static <T> T fromJson(String json, Class<T> clazz) {
        try {
            // A null or empty json gives null without an exception.
            return gson.fromJson(json, clazz);
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Same as fromJson, for callers that cast the result themselves.
     */
    public static Object toObject(String json, Class clazz) {
        return fromJson(json, clazz);
    }

    /**
     * A JSON object as a map: strings stay strings, numbers become Double, nested objects maps.
     */
    public static Map<String, Object> toMap(String json) {
        try {
            // The TypeToken subclass carries the generic Map<String, Object> type, which a Class
            // can't. For example, {"a":1,"b":{"c":"x"}} gives a = 1.0 and b as a nested map.
            return gson.fromJson(json, new TypeToken<Map<String, Object>>() {
            }.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
            return null;
        }
    }
}
