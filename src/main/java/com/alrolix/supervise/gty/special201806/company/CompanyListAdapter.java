/*
 * Fills one row of the company list from a ListItem. The row shows the name, the credit code, the
 * confirmation status and the first ten characters of the creation time, plus a right-pointing
 * indicator image. The indicator bitmap is drawn once in either constructor and reused by
 * bindViewsData for every row.
 */
package com.alrolix.supervise.gty.special201806.company;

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

/**
 * 企业列表适配器
 */
public class CompanyListAdapter extends UniversalAdapter<ListItem> {

    /**
     * Drawn once per adapter and set on every bound row.
     */
    private Bitmap mNextIndicator;

    /**
     * Used by CompanyListActivity with null data. It draws a 16dp grey right arrow.
     */
    public CompanyListAdapter(Context context, List<ListItem> data, int item_layout) {
        super(context, data, item_layout);
        //初始化角标下一级辅助指示图片
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }


    /**
     * Uses the library's default next-level indicator instead of the drawn grey arrow.
     */
    public CompanyListAdapter(Context context) {
        super(context);
        //初始化角标下一级辅助指示图片
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    public void bindViewsData(int position, View convertView, ListItem item) {
        TextView companyName = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.company_name);
        TextView companyAddress = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.company_address);
        TextView confirmStatus = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.confirm_status);
        TextView statusDate = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.status_check_date);
        ImageView nextIndicator = (ImageView) ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);
        nextIndicator.setImageBitmap(mNextIndicator);

        String name = item.getWrymc() == null ? "" : item.getWrymc();
        companyName.setText(name);
        // The view with the address id shows the unified credit code, not an address.
        String address = item.getTyshxydm() == null ? "" : item.getTyshxydm();
        companyAddress.setText(address);
        String status = item.getQrqk() == null ? "" : item.getQrqk();
        confirmStatus.setText(status);
        // The status view is hidden only when the status is null. An empty string still leaves it
        // visible, showing blank text.
        int visible = item.getQrqk() == null ? View.GONE : View.VISIBLE;
        confirmStatus.setVisibility(visible);
        // A null or empty creation time shows blank. Otherwise only the first ten characters are
        // kept, and a non-empty value shorter than ten characters throws
        // StringIndexOutOfBoundsException.
        statusDate.setText(TextUtils.isEmpty(item.getCjsj()) ? "" : item.getCjsj().substring(0, 10));
    }
}
