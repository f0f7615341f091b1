/*
 * Shows one read-status row for each Ydbean.DataBean item. bindViewsData looks up five TextViews
 * in the row view and fills them from the item's getters. The round value is wrapped in a "第%s轮"
 * label, and a read flag of "1" is shown as 已读. The list and row layout are handed to
 * UniversalAdapter, which calls bindViewsData for each shown position.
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

public class YdAdapter extends UniversalAdapter<Ydbean.DataBean> {
    private final Bitmap mNextIndicator;
    public YdAdapter(Context ctx, List<Ydbean.DataBean> list, int itemLayoutResId) {
        super(ctx, list, itemLayoutResId);
        int len = DimensionUtils.dip2Px(ctx, 16);
        mNextIndicator = BitmapUtils.drawArrow(ctx, len, Color.parseColor("#CCCCCC"), BitmapUtils.ArrowDirection.RIGHT);
    }
    @Override
    public void bindViewsData(int position, View convertView, Ydbean.DataBean itemData) {
        // Views are looked up again from convertView on every bind, so each recycled row gets the
        // current item's values.
        TextView nameTv = ViewUtils.findViewAutoConvert(convertView, R.id.name);
        TextView phoneTv = ViewUtils.findViewAutoConvert(convertView, R.id.phone);
        TextView isweidu = ViewUtils.findViewAutoConvert(convertView, R.id.isweidu);
        TextView zubie = ViewUtils.findViewAutoConvert(convertView, R.id.zubie);
        TextView lc = ViewUtils.findViewAutoConvert(convertView, R.id.lc);
        nameTv.setText(itemData.getXM());
        phoneTv.setText(itemData.getSJHM());
        zubie.setText(itemData.getJCZ());
        // %s takes the value as text, so an LC of "3" shows as "第3轮" and a null shows as "第null轮".
        lc.setText(String.format("第%s轮",itemData.getLC()));
        // Only the exact string "1" counts as read; "0", "" or any other text falls to the else
        // branch.
        if (itemData.getSFYD().equals("1")){
            isweidu.setText("已读");
        }else {
            isweidu.setText("未读");
        }
    }
}
