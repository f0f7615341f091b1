/*
 * Binds one PwxkItem to each list row, showing the company name, the operating address and a
 * permit-number line, with each null field shown as empty text. The arrow bitmap is created once
 * per adapter and shared by all rows.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.PwxkItem;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class PwxkListAdapter extends UniversalAdapter<PwxkItem> {
    private Bitmap mNextIndicator;
    
    /**
     * Builds a 16dp right-pointing arrow in #CCCCCC for the given item layout; the context-only
     * constructor below uses the library's default indicator.
     */
    public PwxkListAdapter(Context context, List<PwxkItem> items,
            int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }
    
    public PwxkListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }
    
    @Override
    public void bindViewsData(int position, View convertView,
    		PwxkItem item) {
        TextView company_name = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_name);
        TextView company_address = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_address);
        TextView pwxzzh = ViewUtils.findViewAutoConvert(convertView,
                R.id.pwxzzh);
        ImageView next_level_indicator = ViewUtils.findViewAutoConvert(
                convertView, R.id.next_level_indicator);
        
        next_level_indicator.setImageBitmap(mNextIndicator);
        company_name.setText(item.getDEVCOMPANY() == null ? "" : item.getDEVCOMPANY());
        company_address.setText(item.getOPEADDRESS() == null ? "" : item.getOPEADDRESS());
        // The label stays even when XKZNUM is null, so a null gives "许可证编号: " with nothing after
        // it rather than the text "null".
        pwxzzh.setText(String.format("许可证编号: %s", item.getXKZNUM() == null ? "" : item.getXKZNUM()));
    }
    
}
