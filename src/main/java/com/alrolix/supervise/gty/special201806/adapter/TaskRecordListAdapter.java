/*
 * Binds TaskListEntity rows for a task record list. Each row shows name, address and distance
 * text, a tag flag, a task-type line and an optional jcz line. A pending or inspected state also
 * decides whether the check time is shown. The arrow bitmap is created once in the constructor and
 * the same object is set on every row. Each toggled view is set both ways on every bind, since
 * convertView may be reused from another item.
 */
package com.alrolix.supervise.gty.special201806.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.alrolix.supervise.gty.special201806.bean.TaskListEntity;
import com.fenrito.android.platform.util.BitmapUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.util.ViewUtils;
import com.fenrito.android.platform.view.UniversalAdapter;

import java.util.List;

public class TaskRecordListAdapter extends UniversalAdapter<TaskListEntity> {
	private Bitmap mNextIndicator;

	public TaskRecordListAdapter(Context context, List<TaskListEntity> items,
			int itemLayoutRes) {
		super(context, items, itemLayoutRes);
		mNextIndicator = BitmapUtils.drawArrow(context, DimensionUtils.dip2Px(context, 16),
				Color.parseColor("#CCCCCC"), BitmapUtils.ArrowDirection.RIGHT);
	}

	public TaskRecordListAdapter(Context context) {
		super(context);
		mNextIndicator = BitmapUtils.drawItemNextIndicator(context);
	}

	/**
	 * Passes straight through to the base implementation with the same arguments.
	 */
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return super.getView(position, convertView, parent);
	}

	@Override
	public void bindViewsData(int position, View convertView, final TaskListEntity item) {
		ImageView qyIcon = ViewUtils.findViewAutoConvert(convertView, R.id.qy_icon);// 显示状态：已检查（√），待检查（！）
		TextView tagTv = ViewUtils.findViewAutoConvert(convertView, R.id.tagTv);// 黑名单标识
		TextView companyNameTv = ViewUtils.findViewAutoConvert(convertView, R.id.company_name);// 排污单位名称
		TextView companyAddressTv = ViewUtils.findViewAutoConvert(convertView, R.id.company_address);// 排污单位地址
		TextView companyDistanceTv = ViewUtils.findViewAutoConvert(convertView, R.id.company_distance);// 排污单位与手机当前位置的距离
		ImageView nextLeveliIndicatorIv = ViewUtils.findViewAutoConvert(convertView, R.id.next_level_indicator);// 下一级指示箭头
		TextView taskTypeTv = ViewUtils.findViewAutoConvert(convertView, R.id.task_name);//显示为任务类型rwmc
		TextView taskCheckTime = ViewUtils.findViewAutoConvert(convertView, R.id.task_date);//显示为jcsj
		TextView taskJcz = ViewUtils.findViewAutoConvert(convertView, R.id.task_jcz);//显示为检查事项

		nextLeveliIndicatorIv.setImageBitmap(mNextIndicator);
		companyNameTv.setText(item.getWrymc() == null ? "" : item.getWrymc());
		// A null wrydz gives only the prefix, and the check below hides the view then; a non-empty
		// value such as "X" shows "地址：X".
		companyAddressTv.setText(item.getWrydz() == null ? "地址：" : "地址：" + item.getWrydz());
		companyDistanceTv.setText(item.getDistance() == null ? "" : item.getDistance());
		
		TextView statusCheckTv = ViewUtils.findViewAutoConvert(convertView, R.id.status_check_state);// 显示状态
		if (TextUtils.isEmpty(item.getWrydz())) {
			companyAddressTv.setVisibility(View.GONE);
		} else {
			companyAddressTv.setVisibility(View.VISIBLE);
		}
		// Set visible on every bind, since both branches below fill the task-type line.
		taskTypeTv.setVisibility(View.VISIBLE);
		// Only an sfbmd of exactly "1" shows the tag; null or anything else hides it.
		if("1".equals(item.getSfbmd())){
			tagTv.setVisibility(View.VISIBLE);
		}else{
			tagTv.setVisibility(View.GONE);
		}
		
		//是否待检查
		if ("是".equals(item.getSfdjc())) {
			qyIcon.setImageResource(R.drawable.icon_rw_djc);
			statusCheckTv.setText("待检查");
			statusCheckTv.setTextColor(mContext.getResources().getColor(R.color.orange));
			taskTypeTv.setText("任务类型：" + item.getRwmc());
			taskCheckTime.setVisibility(View.GONE);
		} else {
			qyIcon.setImageResource(R.drawable.icon_rw_yjc);
			statusCheckTv.setText("已检查");
			statusCheckTv.setTextColor(0xff43a6ec);
			taskTypeTv.setText("任务类型：" + item.getRwmc());
			taskCheckTime.setVisibility(View.VISIBLE);
			taskCheckTime.setText("检查时间：" + item.getJcsj());
		}
		
		// Hidden when jcz is null or empty, and shown with its text otherwise.
		taskJcz.setVisibility(TextUtils.isEmpty(item.getJcz()) ? View.GONE : View.VISIBLE);
		taskJcz.setText(item.getJcz());
	}

}
