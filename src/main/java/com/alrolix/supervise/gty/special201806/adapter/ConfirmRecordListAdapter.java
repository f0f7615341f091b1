/*
 * Binds ListItem records into list rows showing a name, an address, a status label and a date.
 * Each row also shows a right-pointing indicator bitmap that is drawn once per adapter and reused
 * on every row. When SFTH is "1", a fixed returned label is shown as the status; otherwise the
 * QRQK value is shown.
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
import com.alrolix.supervise.gty.special201806.bean.ListItem;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class ConfirmRecordListAdapter extends UniversalAdapter<ListItem> {
    /**
     * One bitmap made in the constructor and set on every bound row.
     */
    private Bitmap mNextIndicator;

    public ConfirmRecordListAdapter(Context context, List<ListItem> data, int layoutRes) {
        super(context, data, layoutRes);
        // A 16dp light grey arrow pointing right. The context-only constructor uses
        // drawItemNextIndicator instead.
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    public ConfirmRecordListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    /**
     * Removes the item at index and redraws the list. A null or empty list is left unchanged.
     */
    public void deleteItemData(int index) {
        if (mData != null && mData.size() > 0 && mData.size() >= index) {
            mData.remove(index);
            notifyDataSetChanged();
        }
    }

    @Override
    public void bindViewsData(int position, View convertView, ListItem data) {
        TextView companyName = ViewUtils.findViewAutoConvert(convertView, R.id.company_name);
        TextView companyAddress = ViewUtils.findViewAutoConvert(convertView, R.id.company_address);
        TextView statusCheckDate = ViewUtils.findViewAutoConvert(convertView, R.id.status_check_date);
        TextView confirmStatus = ViewUtils.findViewAutoConvert(convertView, R.id.confirm_status);
        ImageView netxIndicator = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);
        netxIndicator.setImageBitmap(mNextIndicator);
        String wrymc = data.getWrymc();
        companyName.setText(wrymc == null ? "" : data.getWrymc());
        String wrydz = data.getWrydz();
        companyAddress.setText(wrydz == null ? "" : data.getWrydz());
        // SFTH equal to "1" overrides QRQK with the fixed label and is always visible. Otherwise
        // the QRQK text is shown, and the view is GONE only when QRQK is null, so an empty string
        // still keeps the view visible.
        if (data.getSfth() != null && data.getSfth().equals("1")) {
            confirmStatus.setText("已退回");
            confirmStatus.setVisibility(View.VISIBLE);
        } else {
            String qrqk = data.getQrqk();
            confirmStatus.setText(qrqk == null ? "" : data.getQrqk());
            confirmStatus.setVisibility(qrqk == null ? View.GONE : View.VISIBLE);
        }
        // Keeps the first 10 characters, which for a value shaped like yyyy-MM-dd HH:mm:ss is the
        // yyyy-MM-dd part. A non-empty value shorter than 10 characters makes substring throw
        // StringIndexOutOfBoundsException.
        statusCheckDate.setText(TextUtils.isEmpty(data.getCjsj()) ? "" : data.getCjsj().substring(0, 10));
    }

}
