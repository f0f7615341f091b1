/*
 * Single-method callback that turns one item of type T into its title string.
 */
package com.fenrito.android.platform.util;

/**
 * 从一个对象中提取标题的策略，见 {@link StringUtils#distillItemsTitle}
 */
public interface DistillStrategy<T> {
    String getTitle(T item);
}
