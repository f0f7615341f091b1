/*
 * Gives TableAdapter implementations observer handling through a DataSetObservable; subclasses
 * supply the table content and call notifyDataSetChanged after it changes.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

/**
 * 表格适配器的基类：管理数据变化的观察者，子类提供行列、尺寸与单元格视图
 */
public abstract class BaseTableAdapter implements TableAdapter {

    private final DataSetObservable mDataSetObservable = new DataSetObservable();

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.registerObserver(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mDataSetObservable.unregisterObserver(observer);
    }

    /**
     * 数据变化后调用，表格重新布局
     */
    public void notifyDataSetChanged() {
        // Each registered observer's onChanged runs; TableFixHeaders then re-reads the sizes and
        // lays out again.
        mDataSetObservable.notifyChanged();
    }
}
