package com.fenrito.android.platform.util;

/**
 * 表示"没有值"的非空对象：在不接受 null 的地方（如 RxJava 2）用它代替 null
 */
public class EmptyObject<T> {

    /**
     * 返回这个空对象本身，按 T 使用
     */
    @SuppressWarnings("unchecked")
    public T get() {
        return (T) this;
    }
}
