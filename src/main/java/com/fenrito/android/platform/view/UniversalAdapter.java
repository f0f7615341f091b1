/*
 * Backs an AdapterView with an internal list of items and leaves binding to subclasses through
 * bindViewsData. setData and addData copy the given items into that list. getView inflates
 * mItemLayoutId once for each new row, keeps the row's ViewHolder in the view tag and reuses it
 * when the list passes back a recycled view. Nothing here calls notifyDataSetChanged, so callers
 * do so after changing data.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 通用Adapter
 */
public abstract class UniversalAdapter<T> extends BaseAdapter implements IChangeDataSet<T> {

    protected List<T> mData = new ArrayList<T>();
    public LayoutInflater mLayoutInflater;
    /**
     * Must be set before the first getView, by the three-argument constructor or setItemLayoutId;
     * rows already inflated keep their old layout if it changes.
     */
    protected int mItemLayoutId;
    protected Context mContext;

    public UniversalAdapter(Context context) {
        mContext = context;
        mLayoutInflater = LayoutInflater.from(mContext);
    }

    public UniversalAdapter(Context context, List<T> data, int itemLayoutId) {
        mContext = context;
        mItemLayoutId = itemLayoutId;
        mLayoutInflater = LayoutInflater.from(mContext);
        setData(data);
    }

    public Context getContext() {
        return mContext;
    }

    @Override
    public void setData(List<T> data) {
        // A null list is ignored and the current items are kept; otherwise the items are copied,
        // so later changes to the caller's list don't show here.
        if (data != null) {
            mData.clear();
            mData.addAll(data);
        }
    }

    @Override
    public void addData(List<T> data) {
        if (data != null) {
            mData.addAll(data);
        }
    }

    public List<T> getData() {
        // Returns a copy, so changing it leaves the adapter's items unchanged.
        List<T> list = new ArrayList<T>();
        list.addAll(mData);
        return list;
    }

    public void clearData() {
        mData.clear();
    }

    public void setItemLayoutId(int id) {
        mItemLayoutId = id;
    }

    @Override
    public int getCount() {
        return mData.size();
    }

    @Override
    public T getItem(int position) {
        return mData.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position doubles as the id, so an item's id changes when it moves.
        return position;
    }


    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // A recycled convertView is assumed to carry a ViewHolder tag from this adapter, which
        // holds while every row uses this single layout.
        ViewHolder viewHolder = ViewHolder.get(mLayoutInflater, convertView, mItemLayoutId, position);
        bindViewsData(position, viewHolder.getConvertView(), getItem(position));
        return viewHolder.getConvertView();
    }

    public Map<String, Object> getMapData(int position) {

        return null;
    }

    /**
     * 把数据显示到视图上
     *
     * @param position 对应Item的位置
     * @param itemView Layout布局，并且已经绑定到TAG上了
     * @param itemData 对应Item绑定的数据
     */
    public abstract void bindViewsData(int position, View itemView, T itemData);

    /**
     * 缓存Item的布局视图，并通过TAG绑定到该布局上，复用时直接从TAG取回
     */
    static class ViewHolder {
        private View mConvertView;

        private ViewHolder(LayoutInflater layoutInflater, int layoutId,
                           int position) {
            // Inflated with no parent, so the inflater does not apply the layout_ attributes on
            // the item layout's root.
            this.mConvertView = layoutInflater.inflate(layoutId, null);
            this.mConvertView.setTag(this);
        }

        /**
         * 取得 {@link ViewHolder}对象
         *
         * @param converView 原始的converView
         * @param id         对应Item的Layout的Id
         * @param postion    对应Item的索引
         */
        public static ViewHolder get(LayoutInflater layoutInflater,
                                     View converView, int id, int postion) {
            if (converView == null) {
                return new ViewHolder(layoutInflater, id, postion);
            } else {
                return (ViewHolder) converView.getTag();
            }
        }

        /**
         * 取得转换后的View视图
         */
        public View getConvertView() {
            return mConvertView;
        }
    }
}
