/*
 * Binds ListItem rows in one of three ways, chosen by the item layout id the adapter was built
 * with. The nearby layout shows name and address; the vocs layout adds an update date, an optional
 * district name and a tag; any other layout shows the same as vocs without the tag. The layout id
 * is fixed per adapter, so each instance always takes the same branch. Views are looked up with
 * findViewById on every bind, and every view that can be shown or hidden is set both ways because
 * rows are reused.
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
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class RecordListAdapter extends UniversalAdapter<ListItem> {
    private Bitmap mNextIndicator;

    public RecordListAdapter(Context context, List<ListItem> items,
                             int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }

    public RecordListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }

    @Override
    public void bindViewsData(int position, View convertView,
                              ListItem item) {

        // Declared once outside the switch so the cases can share these names; each case assigns
        // only the ones it uses.
        TextView company_name;
        TextView company_address;
        TextView status_check_date;
        ImageView next_level_indicator;
        TextView ssqx;
        // mItemLayoutId comes from the base adapter and matches the layout passed to the
        // three-argument constructor.
        switch (mItemLayoutId) {
            case R.layout.inspect_list_item_nearby:
                ImageView qy_icon = (ImageView) convertView.findViewById(R.id.qy_icon);
                company_name = (TextView) convertView.findViewById(
                        R.id.company_name);
                company_address = (TextView) convertView.findViewById(
                        R.id.company_address);
                TextView company_distance = (TextView) convertView.findViewById(
                        R.id.company_distance);
                next_level_indicator = (ImageView) convertView.findViewById(
                        R.id.next_level_indicator);

                next_level_indicator.setImageBitmap(mNextIndicator);
                company_name.setText(item.getWrymc() == null ? "" : item.getWrymc());
                company_address.setText(item.getWrydz() == null ? "" : item.getWrydz());
                TextView status_check_state = (TextView) convertView.findViewById(R.id.status_check_state);
                // TextUtils.isEmpty is true for both null and "", so an address of either kind
                // hides the view, while "X" shows it.
                if (TextUtils.isEmpty(item.getWrydz())) {
                    company_address.setVisibility(View.GONE);
                } else {
                    company_address.setVisibility(View.VISIBLE);
                }
                break;
            case R.layout.inspect_list_item_vocs:
                TextView tagTv = convertView.findViewById(R.id.tagTv);
                company_name = (TextView) convertView.findViewById(R.id.company_name);
                company_address = (TextView) convertView.findViewById(R.id.company_address);
                ssqx = convertView.findViewById(R.id.ssqx);
                status_check_date = convertView.findViewById(R.id.status_check_date);
                next_level_indicator = (ImageView) convertView.findViewById(R.id.next_level_indicator);
                next_level_indicator.setImageBitmap(mNextIndicator);
                company_name.setText(item.getWrymc() == null ? "" : item.getWrymc());
                company_address.setText(item.getWrydz() == null ? "" : item.getWrydz());
                // Keeps only the first ten characters of a non-empty xgsj, so a 19-character value
                // shows its first 10; a non-empty value must be at least ten characters long.
                status_check_date.setText(TextUtils.isEmpty(item.getXgsj()) ? "" : item.getXgsj().substring(0,10));
                // findViewById returns null when the layout has no ssqx view, so this check lets
                // layouts without that view share this branch.
                if(ssqx != null){
                    if(!TextUtils.isEmpty(item.getSsqxmc())){
                        ssqx.setVisibility(View.VISIBLE);
                        ssqx.setText(item.getSsqxmc());
                    }else{
                        ssqx.setVisibility(View.GONE);
                    }


                }
                // The tag shows only when sfbmd is exactly "1"; null or any other value hides it.
                if("1".equals(item.getSfbmd())){
                    tagTv.setVisibility(View.VISIBLE);
                }else{
                    tagTv.setVisibility(View.GONE);
                }
                break;
            // Every other layout id lands here. The layout needs company_name, company_address,
            // status_check_date and next_level_indicator views, while ssqx may be absent.
            default:

                 company_name = convertView.findViewById(R.id.company_name);
                 company_address = convertView.findViewById(R.id.company_address);
                 status_check_date = convertView.findViewById(R.id.status_check_date);
                 ssqx = convertView.findViewById(R.id.ssqx);
                 next_level_indicator = convertView.findViewById(
                        R.id.next_level_indicator);

                next_level_indicator.setImageBitmap(mNextIndicator);
                company_name.setText(item.getWrymc() == null ? "" : item.getWrymc());
                company_address.setText(item.getWrydz() == null ? "" : item.getWrydz());
                // Same ten-character cut as in the vocs branch, with the same length requirement
                // on a non-empty value.
                status_check_date.setText(TextUtils.isEmpty(item.getXgsj()) ? "" : item.getXgsj().substring(0,10));
                if(ssqx != null){
                    if(!TextUtils.isEmpty(item.getSsqxmc())){
                        ssqx.setVisibility(View.VISIBLE);
                        ssqx.setText(item.getSsqxmc());
                    }else{
                        ssqx.setVisibility(View.GONE);
                    }


                }
                break;
        }
    }
}
