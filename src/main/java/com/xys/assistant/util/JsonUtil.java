/*
 * Parses JSON in two ways: Gson for whole objects and org.json for single fields. jsonResult uses
 * a shared Gson that getGson builds on first use, whose Double adapter turns unparsable numbers
 * into null. fromJson instead builds a plain Gson on every call. The field getters return the
 * caller's default for empty input, a missing key, a value of the wrong type or malformed text, so
 * these failures do not reach the caller.
 */
package com.xys.assistant.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.reflect.TypeToken;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Shared instance set by getGson; every call to getGson replaces it with a new one.
     */
    public static Gson gson;

    public static <T> T jsonResult(String message, TypeToken<T> typeToken) {
        if (gson == null) {
            getGson();
        }
        T data = null;
        try {
            // A JsonSyntaxException is printed and null is returned; a null message also yields
            // null.
            data = gson.fromJson(message, typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static Object fromJson(String result, Class clazz) {
        Object object = null;
        try {
            // Any exception yields null, and this Gson lacks the Double adapter, so a Double field
            // holding "abc" fails the whole parse here.
            object = new Gson().fromJson(result, clazz);
        } catch (Exception ex) {

        }
        return object;
    }

    public static String getString(JSONObject json, String name, String defaultString) {
        if (json == null || TextUtils.isEmpty(name)) {
            return defaultString;
        } else {
            try {
                // org.json coerces non-string values, so {"n":5} yields "5"; a missing key throws
                // and falls back to defaultString.
                return json.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultString;
            }
        }
    }

    public static String getString(String json, String name, String defaultString) {
        if (TextUtils.isEmpty(json)) {
            return defaultString;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return getString(jsonObject, name, defaultString);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultString;
            }
        }
    }

    public static Integer getInt(JSONObject json, String name, Integer defaultValue) {
        if (json == null || TextUtils.isEmpty(name)) {
            return defaultValue;
        } else {
            try {
                // Numeric strings coerce, so {"n":"12"} returns 12 and 3.9 truncates to 3, while
                // {"n":"abc"} or a missing key returns defaultValue.
                return json.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
    }

    public static Integer getInt(String json, String name, Integer defaultValue) {
        if (TextUtils.isEmpty(json)) {
            return defaultValue;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return getInt(jsonObject, name, defaultValue);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultValue;
            }
        }
    }


    public static void getGson() {
        GsonBuilder gsonBuilder = new GsonBuilder();
        //定义一个解析器，只解析double
        gsonBuilder.registerTypeAdapter(Double.class, new JsonDeserializer<Double>() {

            @Override
            public Double deserialize(final JsonElement src, final Type srcType,
                                      final JsonDeserializationContext context) {
                try {
                    // A JSON string like "abc" or an object makes getAsDouble throw, so the field
                    // becomes null instead of failing the whole parse; the string "1.5" still
                    // parses to 1.5.
                    return src.getAsDouble();
                } catch (Exception e) {//不能正常解析成double的转化为默认值null
                }
                return null;
            }
        });
        // Makes toJson write null fields as explicit nulls instead of omitting them.
        gsonBuilder.serializeNulls();
        gson = gsonBuilder.create();
    }
}
