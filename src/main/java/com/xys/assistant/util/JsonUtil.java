package com.xys.assistant.util;

import android.text.TextUtils;

import com.google.gson.JsonSyntaxException;

import f.f.a.e_2;
import f.f.a.f_2;
import f.f.a.i_2;
import f.f.a.j_2;
import f.f.a.k_2;
import f.f.a.u.a_2;

import java.lang.reflect.Type;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonUtil {
    /**
     * Shared instance, built lazily by getGson on the first jsonResult call.
     */
    public static e_2 gson;

    /**
     * Returns null when the text fails with JsonSyntaxException. Other exceptions still propagate
     * to the caller.
     */
    public static <T> T jsonResult(String message, a_2<T> typeToken) {
        if (gson == null) {
            getGson();
        }
        T data = null;
        try {
            data = gson.a(message, typeToken.getType());
        } catch (JsonSyntaxException e) {
            e.printStackTrace();
        }
        return data;
    }

    public static Object fromJson(String result, Class clazz) {
        Object object = null;
        try {
            // Uses a fresh instance on each call, not the shared one built by getGson. Any
            // exception is swallowed and null returned.
            object = new e_2().a(result, clazz);
        } catch (Exception ex) {

        }
        return object;
    }

    /**
     * A null object, empty name, missing key or JSONException all return defaultString. Non-string
     * values are coerced, so 5 becomes "5".
     */
    public static String getString(JSONObject json, String name, String defaultString) {
        if (json == null || TextUtils.isEmpty(name)) {
            return defaultString;
        } else {
            try {
                return json.getString(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultString;
            }
        }
    }

    /**
     * Text that does not parse as a JSON object also returns defaultString.
     */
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

    public static Integer getInt(JSONObject json, String name, Integer defaultString) {
        if (json == null || TextUtils.isEmpty(name)) {
            return defaultString;
        } else {
            try {
                // Numbers and numeric strings are coerced and truncated, so 3.7 or "3.7" gives 3.
                return json.getInt(name);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultString;
            }
        }
    }

    public static Integer getInt(String json, String name, Integer defaultString) {
        if (TextUtils.isEmpty(json)) {
            return defaultString;
        } else {
            try {
                JSONObject jsonObject = new JSONObject(json);
                return getInt(jsonObject, name, defaultString);
            } catch (JSONException e) {
                e.printStackTrace();
                return defaultString;
            }
        }
    }


    /**
     * Rebuilds and replaces the shared instance on every call. jsonResult calls it only while the
     * field is null.
     */
    public static void getGson() {
        f_2 gsonBuilder = new f_2();
        //定义一个解析器，只解析double
        gsonBuilder.a(Double.class, new j_2<Double>() {

            @Override
            public Double deserialize(final k_2 src, final Type srcType,
                                      final i_2 context) {
                try {
                    return src.a();
                } catch (Exception e) {//不能正常解析成double的转化为默认值null
                }
                return null;
            }
        });
        gsonBuilder.b();
        gson = gsonBuilder.a();
    }
}
