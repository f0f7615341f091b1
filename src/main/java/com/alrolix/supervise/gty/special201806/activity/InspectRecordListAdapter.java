package com.alrolix.supervise.gty.special201806.activity;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.InspectRecord;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

/**
 * 核查清单列表适配器 (inspected_list_item_company)
 */
public class InspectRecordListAdapter extends UniversalAdapter<InspectRecord> {
    private Bitmap mNextIndicator;

    public InspectRecordListAdapter(Context context, List<InspectRecord> items, int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    @Override
    public void bindViewsData(int position, View convertView, InspectRecord item) {
        TextView company_name = convertView.findViewById(R.id.company_name);
        TextView company_address = convertView.findViewById(R.id.company_address);
        TextView status_check_date = convertView.findViewById(R.id.status_check_date);
        TextView ssqx = convertView.findViewById(R.id.ssqx);
        ImageView next_level_indicator = convertView.findViewById(R.id.next_level_indicator);

        next_level_indicator.setImageBitmap(mNextIndicator);
        company_name.setText(item.getWrymc() == null ? "" : item.getWrymc());
        company_address.setText(item.getWrydz() == null ? "" : item.getWrydz());
        String jcsj = item.getJcsj();
        status_check_date.setText(TextUtils.isEmpty(jcsj) ? "" : (jcsj.length() > 10 ? jcsj.substring(0, 10) : jcsj));
        ssqx.setVisibility(View.GONE);
    }
}
