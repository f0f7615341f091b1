package com.fenrito.android.platform.http;

import java.lang.reflect.Type;

/**
 * 服务器返回数据的转换协议
 */
public interface IDataProtocol {

    /**
     * 将返回报文转换为目标类型的数据
     *
     * @param body 返回报文
     * @param t    目标类型
     * @return 转换后的数据，无法转换时为null
     */
    Object convert(String body, Type t);

    /**
     * 数据所在的KEY：设置后从报文的该成员中取数据
     *
     * @param key
     */
    void dataKey(String key);
}
