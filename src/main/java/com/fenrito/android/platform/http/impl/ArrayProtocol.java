/*
 * Converts a response body into a JSONArray and ignores the target type; with no data key, the
 * whole body must be an array.
 */
package com.fenrito.android.platform.http.impl;

import android.text.TextUtils;

import com.fenrito.android.platform.http.IDataProtocol;

import org.json.JSONArray;
import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 报文转换为{@link JSONArray}：整个报文，或设置了dataKey时报文对象中的该成员（数组或JSON字符串）
 */
public class ArrayProtocol implements IDataProtocol {

    private String mDataKey;

    @Override
    public Object convert(String body, Type t) {
        try {
            if (TextUtils.isEmpty(mDataKey)) {
                return new JSONArray(body);
            }
            // Here the body must be an object. An array member is returned as is and a string
            // member is parsed, while a missing or other member gives null; e.g. key list with
            // {"list":"[1,2]"} gives [1,2].
            Object member = new JSONObject(body).opt(mDataKey);
            if (member instanceof JSONArray) {
                return member;
            } else if (member instanceof String) {
                return new JSONArray((String) member);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    public void dataKey(String key) {
        this.mDataKey = key;
    }
}
