/*
 * Binds XcCountNew entries into rows that show a region title and a labelled count. A right-arrow
 * bitmap is drawn once per adapter and reused on every row.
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

public class InspectedRecordCountAdapter extends UniversalAdapter<XcCountNew> {
    /**
     * Created once in whichever constructor runs, then set on every bound row.
     */
    private Bitmap mNextIndicator;

    public InspectedRecordCountAdapter(Context context, List<XcCountNew> data, int layoutRes) {
        super(context, data, layoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    public InspectedRecordCountAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    @Override
    public void bindViewsData(int position, View convertView, XcCountNew data) {
        TextView companyName = ViewUtils.findViewAutoConvert(convertView, R.id.company_name);
        TextView companyAddress = ViewUtils.findViewAutoConvert(convertView, R.id.company_address);
        ImageView netxIndicator = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);
        netxIndicator.setImageBitmap(mNextIndicator);
        String sSDSTEXT = data.getSSDSTEXT();
        String sSQXTEXT = data.getSSQXTEXT();
        // The city is followed by a dash, then the district. SSDSTEXT "A" and SSQXTEXT "B" give
        // "A-B". A null city gives "B", and a null district gives "A-".
        companyName.setText((sSDSTEXT == null ? "" : data.getSSDSTEXT() + "-") + (sSQXTEXT == null ? "" : data.getSSQXTEXT()));
        String yXCNUM = data.getYXCNUM();
        // The count follows a fixed label. A null YXCNUM shows "0".
        companyAddress.setText("已核查：" + (yXCNUM == null ? "0" : data.getYXCNUM()));
    }
}
