/*
 * Binds ListRecord entries into rows with a name, the record type in the address slot, and a date
 * trimmed to 10 characters. A shared right-arrow bitmap is drawn once in the constructor and set
 * on each row.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.ListRecord;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class HistoryListAdapter extends UniversalAdapter<ListRecord> {
    /**
     * Drawn once per adapter. Which constructor is used decides whether it is the 16dp grey arrow
     * or drawItemNextIndicator.
     */
    private Bitmap mNextIndicator;

    public HistoryListAdapter(Context context, List<ListRecord> data, int layoutRes) {
        super(context, data, layoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    public HistoryListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    @Override
    public void bindViewsData(int position, View convertView, ListRecord data) {
        TextView companyName = ViewUtils.findViewAutoConvert(convertView, R.id.company_name);
        TextView companyAddress = ViewUtils.findViewAutoConvert(convertView, R.id.company_address);
        TextView statusCheckDate = ViewUtils.findViewAutoConvert(convertView, R.id.status_check_date);
        ImageView netxIndicator = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);
        netxIndicator.setImageBitmap(mNextIndicator);
        // Null fields become empty text. The view with the address id shows getType, not an
        // address.
        companyName.setText(data.getWrymc() == null ? "" : data.getWrymc());
        companyAddress.setText(data.getType() == null ? "" : data.getType());
        // Empty or null XGSJ gives empty text. Otherwise the first 10 characters are kept, and a
        // shorter non-empty value makes substring throw.
        statusCheckDate.setText(TextUtils.isEmpty(data.getXgsj()) ? "" : data.getXgsj().substring(0, 10));
    }

}
