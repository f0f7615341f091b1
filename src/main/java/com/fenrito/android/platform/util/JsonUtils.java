/*
 * Wraps org.json calls so callers get null, or a printed stack trace, instead of a checked
 * JSONException. Each helper works on a single JSONObject: parsing text, writing one key, or
 * reading one child object.
 */
package com.fenrito.android.platform.util;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * JSON 工具：不抛受检异常的解析与读写
 */
public class JsonUtils {

    /**
     * 解析 JSON 对象文本，空文本或格式不对时返回 null
     */
    public static JSONObject parseJsonObject(String text) {
        // Both null and "" return null without trying to parse.
        if (text == null || text.length() == 0) {
            return null;
        }
        try {
            return new JSONObject(text);
        } catch (JSONException e) {
            return null;
        }
    }

    /**
     * 写入键值，出错只打印
     */
    public static void put(JSONObject json, String key, Object value) {
        try {
            // A null json throws NullPointerException here, which is not caught; only
            // JSONException is swallowed.
            json.put(key, value);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 取子对象，不存在或不是对象时返回 null
     */
    public static JSONObject getJSONObject(JSONObject json, String key) {
        return json.optJSONObject(key);
    }
}
