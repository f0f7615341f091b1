/*
 * Binds TpfzghcListItem rows showing name, address, confirmation status and a dotted location
 * line, and lets the caller remove a row by position. deleteItemData changes the adapter's own
 * list and then calls notifyDataSetChanged so the list view redraws. The arrow bitmap is built
 * once and shared by all rows.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.TpfzghcListItem;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class TpfzghcConfirmRecordListAdapter extends
        UniversalAdapter<TpfzghcListItem> {
    private Bitmap mNextIndicator;
    
    public TpfzghcConfirmRecordListAdapter(Context context,
            List<TpfzghcListItem> items, int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }
    
    public TpfzghcConfirmRecordListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }
    
    /**
     * Removes the item at index only when the list exists and 0 <= index < size; for example, with
     * three items, index 2 removes the last one, and index 3 or -1 does nothing.
     */
    public void deleteItemData(int index){
        if(mData != null && mData.size() > 0 && index >= 0 && mData.size() > index){
            mData.remove(index);
            // Tells the attached list view that the data changed so it rebuilds its rows without
            // the removed item.
            notifyDataSetChanged();
        }
    }
    
    @Override
    public void bindViewsData(int position, View convertView,
    		TpfzghcListItem item) {
        TextView company_name = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_name);
        TextView company_address = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_address);
        TextView status_check_date = ViewUtils.findViewAutoConvert(convertView,
                R.id.status_check_date);
        TextView confirm_status = ViewUtils.findViewAutoConvert(convertView,
                R.id.confirm_status);
        TextView confirm_tip = ViewUtils.findViewAutoConvert(convertView,
                R.id.confirm_tip);
        ImageView next_level_indicator = ViewUtils.findViewAutoConvert(
                convertView, R.id.next_level_indicator);
        
        next_level_indicator.setImageBitmap(mNextIndicator);
        company_name.setText(item.getQYMC() == null ? "" : item.getQYMC());
        company_address.setText(item.getQYDZ() == null ? "" : item.getQYDZ());
        // A null QRQK is shown as empty text.
        confirm_status.setText(item.getQRQK()==null?"":item.getQRQK());
        // Joins SSSF, SSDS and SSQX with dots in that order, so "A", "B" and "C" give "A.B.C".
        confirm_tip.setText(item.getSSSF() + "." + item.getSSDS() + "." + item.getSSQX());
    }
    
}
