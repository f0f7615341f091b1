/*
 * Fills one row of the company inspection history list from a CompanyHistoryItem. The row shows
 * the name, address, type name and inspection time, plus a right-pointing indicator image. Either
 * constructor draws the indicator bitmap once, and bindViewsData puts that same bitmap on every
 * row it binds.
 */
package com.alrolix.supervise.gty.special201806.company;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.CompanyHistoryItem;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

/**
 * 企业检查历史记录列表适配器
 */
public class CompanyHistoryAdapter extends UniversalAdapter<CompanyHistoryItem> {

    /**
     * Drawn once per adapter and shared by all rows, instead of being drawn again for each bind.
     */
    private Bitmap mNextIndicator;

    /**
     * Used by CompanyHistoryActivity with null data. It draws a 16dp grey right arrow.
     */
    public CompanyHistoryAdapter(Context context, List<CompanyHistoryItem> data, int item_layout) {
        super(context, data, item_layout);
        //初始化角标下一级辅助指示图片
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }


    /**
     * Uses the library's default next-level indicator in place of the drawn grey arrow.
     */
    public CompanyHistoryAdapter(Context context) {
        super(context);
        //初始化角标下一级辅助指示图片
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    /**
     * Each null text is replaced with an empty string and always set. This means a recycled row
     * never keeps the previous item's text.
     */
    public void bindViewsData(int position, View convertView, CompanyHistoryItem item) {
        TextView companyName = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.company_name);
        TextView companyAddress = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.address);
        TextView companyType = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.data_type);
        TextView statusDate = (TextView) ViewUtils.findViewAutoConvert(convertView, R.id.status_check_date);
        ImageView nextIndicator = (ImageView) ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);
        nextIndicator.setImageBitmap(mNextIndicator);

        String name = item.getWrymc() == null ? "" : item.getWrymc();
        companyName.setText(name);
        String address = item.getWrydz() == null ? "" : item.getWrydz();
        companyAddress.setText(address);
        String type = item.getTypeName() == null ? "" : item.getTypeName();
        companyType.setText(type);
        statusDate.setText(item.getJcsj() != null ? item.getJcsj() : "");
    }
}
