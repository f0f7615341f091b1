package com.fenrito.android.platform.http.impl;

import android.text.TextUtils;

import com.fenrito.android.platform.http.IDataProtocol;
import com.fenrito.android.platform.util.BeanUtil;

import org.json.JSONObject;

import java.lang.reflect.Type;

/**
 * JSON数组经Gson转换为实体列表，t为List&lt;E&gt;类型：数组为整个报文，或设置了dataKey时报文对象中的该成员
 */
public class GroupProtocol implements IDataProtocol {

    private String mDataKey;

    @Override
    public Object convert(String body, Type t) {
        try {
            String json = body;
            if (!TextUtils.isEmpty(mDataKey)) {
                Object member = new JSONObject(body).opt(mDataKey);
                if (member == null || member == JSONObject.NULL) {
                    return null;
                }
                json = member.toString();
            }
            return BeanUtil.convertArrayStr2Entitys(json, t);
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
