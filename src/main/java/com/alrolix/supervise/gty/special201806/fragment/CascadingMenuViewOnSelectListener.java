package com.alrolix.supervise.gty.special201806.fragment;

import com.alrolix.supervise.gty.special201806.bean.AreaInfo;

import java.util.List;

/**
 * Interface definition for a callback to be invoked when a tree node was clicked.
 */
public interface CascadingMenuViewOnSelectListener
{
    /**
     * Callback method to be invoked when an item in this CascadingMenuView has been
     * clicked.
     */
    public void getValue(List<AreaInfo> areaInfos);

}
