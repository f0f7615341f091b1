/*
 * Turns a body, or the member named by the data key, into an entity of type t through BeanUtil.
 * toEntity is the hook that subclasses override to produce other shapes.
 */
package com.fenrito.android.platform.http.impl;

import android.text.TextUtils;

import com.fenrito.android.platform.http.IDataProtocol;
import com.fenrito.android.platform.util.BeanUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * 报文（或设置了dataKey时报文中的该成员）经Gson转换为类型t的实体对象
 */
public class EntityProtocol implements IDataProtocol {

    private String mDataKey;

    @Override
    public Object convert(String body, Type t) {
        try {
            String json = body;
            if (!TextUtils.isEmpty(mDataKey)) {
                Object member = new JSONObject(body).opt(mDataKey);
                // A missing member and an explicit JSON null both return null before BeanUtil is
                // ever called.
                if (member == null || member == JSONObject.NULL) {
                    return null;
                }
                // toString gives JSON text for an object or array member, and the bare text for a
                // string member.
                json = member.toString();
            }
            return toEntity(json, t);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    protected Object toEntity(String json, Type t) {
        return BeanUtil.convertJsonStr2Entity(json, t);
    }

    @Override
    public void dataKey(String key) {
        this.mDataKey = key;
    }
}
