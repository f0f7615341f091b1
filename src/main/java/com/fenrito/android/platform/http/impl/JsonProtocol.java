/*
 * Converts a body into a JSONObject and ignores the target type; the body is parsed as an object
 * even when no data key is set.
 */
package com.fenrito.android.platform.http.impl;

import android.text.TextUtils;

import com.fenrito.android.platform.http.IDataProtocol;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 报文转换为{@link JSONObject}：整个报文，或设置了dataKey时报文中的该成员（对象或JSON字符串）
 */
public class JsonProtocol implements IDataProtocol {

    private String mDataKey;

    @Override
    public Object convert(String body, Type t) {
        try {
            JSONObject json = new JSONObject(body);
            if (TextUtils.isEmpty(mDataKey)) {
                return json;
            }
            // An object member is returned directly and a string member is parsed as an object. A
            // missing or other-typed member gives null, and so does any logged parse failure.
            Object member = json.opt(mDataKey);
            if (member instanceof JSONObject) {
                return member;
            } else if (member instanceof String) {
                return new JSONObject((String) member);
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
