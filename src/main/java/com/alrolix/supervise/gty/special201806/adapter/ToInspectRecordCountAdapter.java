/*
 * Binds XcCountNew rows as a region title and a pending-check count, with each row taking its text
 * only from its own item. The arrow bitmap is built once per adapter and shared by all rows.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.XcCountNew;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class ToInspectRecordCountAdapter extends UniversalAdapter<XcCountNew> {
    private Bitmap mNextIndicator;
    
    public ToInspectRecordCountAdapter(Context context, List<XcCountNew> items,
            int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }
    
    public ToInspectRecordCountAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }
    
    @Override
    public void bindViewsData(int position, View convertView,
            XcCountNew xcn) {
        TextView company_name = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_name);
        TextView company_address = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_address);
        ImageView next_level_indicator = ViewUtils.findViewAutoConvert(
                convertView, R.id.next_level_indicator);
        
        next_level_indicator.setImageBitmap(mNextIndicator);
        // The dash belongs to SSDSTEXT, so "A" and "B" give "A-B", a null SSQXTEXT gives "A-", and
        // a null SSDSTEXT gives just "B".
        company_name.setText((xcn.getSSDSTEXT() == null ? "" : xcn.getSSDSTEXT() + "-") + (xcn.getSSQXTEXT() == null ? "" : xcn.getSSQXTEXT()));
        // A null WXCNUM is shown as "0" after the "待核查：" label, so the count line never reads
        // "null".
        company_address.setText("待核查：" + (xcn.getWXCNUM() == null ? "0" : xcn.getWXCNUM()));
    }
    
}
