/*
 * Defaulting reads over org.json's opt methods, used for platform_info and ad_config entries that
 * may be null or lack keys.
 */
package com.lansara.core.utils;

import org.json.JSONObject;

/**
 * Null-safe reads; a missing key or a null object gives the default.
 */
public class JSONUtils {
    public static String getString(JSONObject json, String key, String defValue) {
        return json == null ? defValue : json.optString(key, defValue);
    }

    public static int getInt(JSONObject json, String key, int defValue) {
        // optInt also reads a numeric string such as "5" as 5; a non-numeric value gives defValue.
        return json == null ? defValue : json.optInt(key, defValue);
    }

    public static boolean getBoolean(JSONObject json, String key, boolean defValue) {
        return json == null ? defValue : json.optBoolean(key, defValue);
    }

    public static JSONObject getJSONObject(JSONObject json, String key, JSONObject defValue) {
        // optJSONObject gives null for a missing key or for a value that isn't an object, so a
        // string there also yields defValue.
        JSONObject value = json == null ? null : json.optJSONObject(key);
        return value == null ? defValue : value;
    }
}
