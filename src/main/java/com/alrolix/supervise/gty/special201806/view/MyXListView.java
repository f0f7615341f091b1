/*
 * An XListView subclass that adds no behavior: its constructors pass straight through, and the
 * nested IXListViewListener only redeclares the parent's listener under this class's name.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.content.Context;
import android.util.AttributeSet;

import com.fenrito.android.platform.view.XListView;

/**
 * 下拉刷新、上拉加载更多的列表(即 {@link XListView}, 第0行为下拉头部, 数据项的position需减1)
 */
public class MyXListView extends XListView {

    public MyXListView(Context context) {
        super(context);
    }

    public MyXListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MyXListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * 刷新/加载更多的监听
     */
    public interface IXListViewListener extends XListView.IXListViewListener {
    }
}
