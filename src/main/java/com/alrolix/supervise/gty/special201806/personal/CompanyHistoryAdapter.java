/*
 * Binds one personal inspection history record to a list row: unit name, address, data type and
 * check time, plus a right-pointing arrow image.
 */
package com.alrolix.supervise.gty.special201806.personal;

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

public class CompanyHistoryAdapter extends UniversalAdapter<CompanyHistoryItem> {

    /**
     * The arrow bitmap is built once per adapter and the same instance is set on every bound row.
     */
    private Bitmap mNextIndicator;


    public CompanyHistoryAdapter(Context context, List<CompanyHistoryItem> dataList,
                                 int layoutResId) {
        super(context, dataList, layoutResId);
        // This three-argument constructor draws a 16 dp grey right arrow; the context-only
        // constructor uses the library's default next-item indicator instead.
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"), BitmapUtils.ArrowDirection.RIGHT);
    }

    public CompanyHistoryAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    @Override
    public void bindViewsData(int position, View target, CompanyHistoryItem data) {
        TextView companyName = (TextView) ViewUtils.findViewAutoConvert(target, R.id.company_name); // 单位名称
        TextView address = (TextView) ViewUtils.findViewAutoConvert(target, R.id.address);// 地址
        TextView dataType = (TextView) ViewUtils.findViewAutoConvert(target, R.id.data_type);// 数据类型
        TextView jcsj = (TextView) ViewUtils.findViewAutoConvert(target, R.id.status_check_date);// 检查时间
        ImageView nextIndicator = (ImageView) ViewUtils.findViewAutoConvert(target,
                R.id.next_level_indicator);

        nextIndicator.setImageBitmap(mNextIndicator);

        // Each null field is replaced by an empty string before it is set, so all four labels are
        // written for every row.
        companyName.setText(data.getWrymc() == null ? "" : data.getWrymc());
        address.setText(data.getWrydz() == null ? "" : data.getWrydz());
        dataType.setText(data.getTypeName() == null ? "" : data.getTypeName());
        jcsj.setText(data.getJcsj() == null ? "" : data.getJcsj());
    }

}
