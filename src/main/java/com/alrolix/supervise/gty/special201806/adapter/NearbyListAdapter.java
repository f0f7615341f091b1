/*
 * Binds one TaskListEntity to each list row. It fills in the name, address and distance text,
 * hides the address view when there is no address, and picks a status icon and a pending or
 * inspected label from the item's yes/no flags. The arrow bitmap is built once in whichever
 * constructor runs, and the same object is set on every row. Every visibility and label is set in
 * both branches because convertView may be a reused row that still shows another item's state.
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
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class NearbyListAdapter extends UniversalAdapter<TaskListEntity> {
    /**
     * Arrow shown at the right edge of each row; it is drawn once per adapter rather than once per
     * bind.
     */
    private Bitmap mNextIndicator;
    
    public NearbyListAdapter(Context context, List<TaskListEntity> items,
            int itemLayoutRes) {
        super(context, items, itemLayoutRes);
        // Draws a right-pointing arrow 16dp across, converted to pixels for the current screen, in
        // colour #CCCCCC; the context-only constructor below uses the library's default indicator
        // instead.
        mNextIndicator = BitmapUtils.drawArrow(context,
                DimensionUtils.dip2Px(context, 16), Color.parseColor("#CCCCCC"),
                BitmapUtils.ArrowDirection.RIGHT);
    }
    
    public NearbyListAdapter(Context context) {
        super(context);
        mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
    }
    
    @Override
    public void bindViewsData(int position, View convertView,
            TaskListEntity item) {
        ImageView qy_icon = ViewUtils.findViewAutoConvert(convertView,R.id.qy_icon);
        TextView company_name = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_name);
        TextView company_address = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_address);
        TextView company_distance = ViewUtils.findViewAutoConvert(convertView,
                R.id.company_distance);
        ImageView next_level_indicator = ViewUtils.findViewAutoConvert(
                convertView, R.id.next_level_indicator);
        
        next_level_indicator.setImageBitmap(mNextIndicator);
        company_name.setText(item.getWrymc() == null ? "" : item.getWrymc());
        // A null address still gives the bare "地址：" prefix, but the check below hides the view in
        // that case, so only a non-empty address such as "X" is seen, as "地址：X".
        company_address.setText(item.getWrydz() == null?"地址：":"地址：" + item.getWrydz());
        company_distance.setText(item.getDistance() == null?"":item.getDistance());
        
        TextView status_check_state = ViewUtils.findViewAutoConvert(convertView,R.id.status_check_state);
        if (TextUtils.isEmpty(item.getWrydz())) {
        	company_address.setVisibility(View.GONE);
		}else{
			company_address.setVisibility(View.VISIBLE);
		}
        
        // sfrw chooses the icon set (icon_rw_* when it is exactly "是", icon_list_* otherwise) and
        // sfdjc chooses pending versus inspected; any other value, null included, counts as no.
        if("是".equals(item.getSfrw())) {
	        if ("是".equals(item.getSfdjc())) {
				qy_icon.setImageResource(R.drawable.icon_rw_djc);
				status_check_state.setText("待检查");
				// Pending uses the orange colour resource and inspected uses the fixed ARGB value
				// 0xff43a6ec; both arms set the colour so a reused row never keeps the other one.
				status_check_state.setTextColor(mContext.getResources().getColor(R.color.orange));
			}else{
				qy_icon.setImageResource(R.drawable.icon_rw_yjc);
				status_check_state.setText("已检查");
				status_check_state.setTextColor(0xff43a6ec); 
			}
        }else{
        	if ("是".equals(item.getSfdjc())) {
				qy_icon.setImageResource(R.drawable.icon_list_djc);
				status_check_state.setText("待检查");
				status_check_state.setTextColor(mContext.getResources().getColor(R.color.orange));
			}
        	else{
				qy_icon.setImageResource(R.drawable.icon_list_yjc);
				status_check_state.setText("已检查");
				status_check_state.setTextColor(0xff43a6ec); 
			}
        }
        
    }
    
}
