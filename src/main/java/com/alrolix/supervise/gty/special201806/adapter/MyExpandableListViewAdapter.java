/*
 * Shows a two-level list in which every group has exactly one child row. The child of group 0
 * holds a FixedListView filled by TaskContentListAdapter from jcxxData. The child of group 1 holds
 * one filled by JCListAdapter from jcjlData and the task object. Group headers show the title and
 * an arrow that follows the expanded state. Header and child views are inflated fresh on each
 * call, not recycled.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseExpandableListAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.view.FixedListView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONObject;

public class MyExpandableListViewAdapter extends BaseExpandableListAdapter {
    /**
     * Group titles. The group count and header text come from this list.
     */
    private List<String> mGroupList = null;

    private LayoutInflater mGroupLayoutInflater = null;
    private LayoutInflater mItemLayoutInflater = null;
    private Context mContext;
    private ArrayList<Map<String, Object>> jcxxData;
    private ArrayList<Map<String, Object>> jcjlData;
    /**
     * Task JSON passed unchanged to JCListAdapter for group 1.
     */
    private final JSONObject obj;

    public MyExpandableListViewAdapter(Context context, List<String> mGroupList, ArrayList<Map<String, Object>> jcxxdata,
                                       ArrayList<Map<String, Object>> jcjgdata, JSONObject obj) {
        mContext = context;
        mGroupLayoutInflater = LayoutInflater.from(mContext);
        mItemLayoutInflater = LayoutInflater.from(mContext);
        this.mGroupList = mGroupList;
        jcxxData = jcxxdata;
        jcjlData = jcjgdata;
        this.obj = obj;
    }

    /**
     * Returns null for every child, because the child's content lives in the nested list's
     * adapter.
     */
    public Object getChild(int groupPosition, int childPosition) {
        return null;
    }

    public long getChildId(int groupPosition, int childPosition) {
        return childPosition;
    }

    /**
     * Groups 0 and 1 each inflate their own layout and fill its list. For any other group, the
     * passed convertView is returned as is.
     */
    public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
                             ViewGroup parent) {
        if (groupPosition == 0) {

            convertView = mItemLayoutInflater.inflate(R.layout.child_task_expview_layout1, null);
            initView1(groupPosition, convertView);
        }
        if (groupPosition == 1) {
            convertView = mItemLayoutInflater.inflate(R.layout.child_task_expview_layout2, null);
            initView1(groupPosition, convertView);
        }
        return convertView;
    }

    /**
     * One child per group, which serves as the container for the nested list.
     */
    public int getChildrenCount(int groupPosition) {
        return 1;
    }

    public Object getGroup(int groupPosition) {
        return mGroupList.get(groupPosition);
    }

    public int getGroupCount() {
        return mGroupList.size();
    }

    /**
     * Every group reports id 0, alongside hasStableIds returning false.
     */
    public long getGroupId(int groupPosition) {
        return 0;
    }

    public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
        // A new header is inflated on every call, ignoring convertView.
        convertView = mGroupLayoutInflater.inflate(R.layout.item_expend_task_detail, null);
        TextView tv = convertView.findViewById(R.id.group_tv);
        ImageView iv = convertView.findViewById(R.id.iv_arrow);
        tv.setText(mGroupList.get(groupPosition));
        // ic_above shows while the group is expanded, and ic_below while it is collapsed.
        iv.setBackgroundResource(isExpanded ? R.drawable.ic_above : R.drawable.ic_below);
        return convertView;
    }

    public boolean hasStableIds() {
        return false;
    }

    public boolean isChildSelectable(int groupPosition, int childPosition) {
        return false;
    }

    /**
     * Sets the nested list's adapter for group 0 or group 1. When that group's data is null, it
     * returns the view with no adapter set.
     */
    private View initView1(int groupPosition, View v) {
        FixedListView listView = v.findViewById(R.id.clq_list);
        if (groupPosition == 0) {
            if (jcxxData == null) {
                return v;
            }
            listView.setAdapter(new TaskContentListAdapter(mContext, jcxxData));
        }
        if (groupPosition == 1) {
            if (jcjlData == null) {
                return v;
            }
            listView.setAdapter(new JCListAdapter(mContext, jcjlData, obj));
        }
        return v;
    }
}
