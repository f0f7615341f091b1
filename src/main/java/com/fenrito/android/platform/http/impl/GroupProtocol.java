/*
 * Reuses EntityProtocol's key lookup and error handling, and changes only the final step to list
 * conversion through BeanUtil.
 */
package com.fenrito.android.platform.http.impl;

import com.fenrito.android.platform.util.BeanUtil;

import java.lang.reflect.Type;

/**
 * JSON数组经Gson转换为实体列表，t为List&lt;E&gt;类型：数组为整个报文，或设置了dataKey时报文对象中的该成员
 */
public class GroupProtocol extends EntityProtocol {

    @Override
    protected Object toEntity(String json, Type t) {
        return BeanUtil.convertArrayStr2Entitys(json, t);
    }
}
