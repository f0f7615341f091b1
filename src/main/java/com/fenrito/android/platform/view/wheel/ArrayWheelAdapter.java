/*
 * Supplies wheel items from a fixed array, turning each element into display text; the item count
 * is the array length, and an index outside that range gives null text.
 */
package com.fenrito.android.platform.view.wheel;

import android.content.Context;

/**
 * 数组滚轮适配器实现
 * @param <T>
 */
public class ArrayWheelAdapter<T> extends AbstractWheelTextAdapter {

    // 项目
    protected T[] items;

    /**
     * 构造函数
     * @param context
     * @param items 项目对象的数组
     */
    public ArrayWheelAdapter(Context context, T[] items) {
        super(context);
        this.items = items;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                return (CharSequence) item;
            }
            // Elements that are not a CharSequence are shown through their toString() result.
            return item.toString();
        }
        return null;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
