/*
 * Wraps a reply as a result code, a message and a typed payload in public fields, and toString
 * prints each on its own tab-indented line.
 */
package com.alrolix.supervise.gty.special201806.bean;

import java.io.Serializable;

/**
 * 返回查询结果的实体类
 */

public class LzyResponse<T> implements Serializable {
    private static final long serialVersionUID = 5213230387175987834L;

    public int result;

    public String message;

    public T data;

    @Override
    public String toString() {
        return "LzyResponse{\n" +
                "\tresult=" + result +
                "\n\tmessage='" + message + '\'' +
                "\n\tdata=" + data +
                "\n}";
    }
}
