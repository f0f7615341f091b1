/*
 * Binds each PushItem to its list row by showing the title and the date prefixed with a
 * publish-time label. It colours the title by the SFYD read flag: grey when the flag is "1" and
 * black otherwise.
 */
package com.alrolix.supervise.gty.special201806.message;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

/**
 * @description：消息列表数据适配
 */
public class MessageItemAdapter extends UniversalAdapter<PushItem> {
    private final Bitmap mNextIndicator;

    public MessageItemAdapter(Context context, List<PushItem> dataList, int layoutItemId) {
        super(context, dataList, layoutItemId);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    @Override
    public void bindViewsData(int position, View convertView, PushItem item) {
        // Both views are looked up on every bind through ViewUtils.findViewAutoConvert, so the row
        // layout must contain msg_title and msg_date.
        TextView titleView = ViewUtils.findViewAutoConvert(convertView, R.id.msg_title);
        TextView dateView = ViewUtils.findViewAutoConvert(convertView, R.id.msg_date);

        titleView.setText(item.title);
        // item.date is appended as is, so an empty date still shows the label.
        dateView.setText("发布时间：" + item.date);
        // 设置是否已读
        if ("1".equals(item.getSFYD())) {
            // 已读
            titleView.setTextColor(Color.parseColor("#808080"));
        } else {
            // 未读
            titleView.setTextColor(Color.parseColor("#000000"));
        }
    }

}
