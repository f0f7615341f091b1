package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;
import java.util.Map;

/**
 * 以 Map 为行数据的列表适配器，子类实现 getView
 */
public abstract class OABaseAdapter extends BaseAdapter {

    protected final Context mContext;
    protected final List<Map<String, Object>> dataList;
    protected final LayoutInflater mLayoutInflater;

    public OABaseAdapter(Context context, List<Map<String, Object>> dataList) {
        this.mContext = context;
        this.dataList = dataList;
        this.mLayoutInflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return dataList == null ? 0 : dataList.size();
    }

    @Override
    public Map<String, Object> getItem(int position) {
        return dataList.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
