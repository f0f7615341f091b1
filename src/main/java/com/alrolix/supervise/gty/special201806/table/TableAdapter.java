/*
 * Contract between a table view and its data: counts, pixel sizes, view types for recycling, and
 * cell views, with -1 addressing header rows and columns.
 */
package com.alrolix.supervise.gty.special201806.table;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface TableAdapter {

    /**
     * Marks a view that should not be recycled by type.
     */
    int IGNORE_ITEM_VIEW_TYPE = -1;


    void registerDataSetObserver(DataSetObserver dataSetObserver);

    void unregisterDataSetObserver(DataSetObserver dataSetObserver);

    int getRowCount();

    int getColumnCount();


    int getHeight(int row);
    int getWidth(int column);

    int getItemViewType(int row,int column);
    int getViewTypeCount();

    //get views of TableView
    View getView(int row, int column, View convertView,ViewGroup parent);


}
