/*
 * Runs a dialog for picking a date range with a start field, an end field and one shared
 * DateTimePicker. Tapping a field highlights it and moves the picker to that field's date. Turning
 * the picker writes the new date into the highlighted field. invalidate() fills both fields and
 * sets mCurrentDate, and it must run before a field is tapped, because onClick changes
 * mCurrentDate. The confirm button checks the range, then asks the optional listener whether the
 * dialog may close.
 */
package com.fenrito.android.platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;
import android.widget.Toast;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.Calendar;
import java.util.Locale;

public class DateAreaPickerDialog extends Dialog implements View.OnClickListener, DateTimePicker.OnDateTimeChangedListener{

	/**
	 * Holds the date the picker works on. It is assigned only in invalidate(), and a tapped field
	 * overwrites its year, month and day.
	 */
	private Calendar mCurrentDate;
	/**
	 * The field that picker changes are written into. It starts as txtStart.
	 */
	private TextView currentView;
	private final int orange = Color.parseColor("#FF7E00");
	private final int gray = Color.parseColor("#DEDEDE");
	
	private DateTimePicker mDateTimePicker;
	
	private TextView txtStart;
	private TextView txtEnd;
	
	private OnSetDateAreaListener mOnSetDateAreaListener;

	public DateAreaPickerDialog(Context context) {
		super(context, R.style.WidgetDialog);
		setContentView(R.layout.date_area_picker_dialog);
		
		txtStart = (TextView)findViewById(R.id.start);
		txtEnd = (TextView)findViewById(R.id.end);
		
		mDateTimePicker = (DateTimePicker) findViewById(R.id.date_time_picker);
		mDateTimePicker.setOnDateTimeChangedListener(this);
		
		txtStart.setOnClickListener(this);
		txtEnd.setOnClickListener(this);
		
		this.findViewById(android.R.id.button1).setOnClickListener(this);
		this.findViewById(android.R.id.button2).setOnClickListener(this);
		
		// Start is highlighted first, so picker changes fill the start date until the end field is
		// tapped.
		setCurrentView(txtStart);
		
		int w ;
		int x = DimensionUtils.getScreenWidth(context);
		// In landscape the dialog takes half the screen width, otherwise 90%. For example, a 1080
		// px portrait width gives 972.
		if (DimensionUtils.isScreenLandscape(context)) {
			w = x / 2;
		} else {
			double tmp = x;
			w = (int) (tmp * 0.9);
		}

		// set layout
		WindowManager.LayoutParams lp = getWindow().getAttributes();
		lp.gravity = Gravity.CENTER;
		lp.width = w;
	}
	
	public String getStart(){
		return txtStart.getText().toString();
	}
	
	public String getEnd(){
		return txtEnd.getText().toString();
	}
	
	
	/**
	 * @invalidate()
	 * @invalidate(int year)
	 * @invalidate(int year, int month)
	 * @invalidate(int year, int month, int day)
	 * @invalidate(int year, int month, int day, int field, int amount)
	 */
	public void invalidate(Integer... args){
		// A missing or zero argument leaves that part of the calendar at the current time. The
		// month is 1-based here and becomes 0-based at the set call.
		int year = 0;
		int month = 0;
		int day = 0;
		// With the default field and amount, start lands one month before end, on the same day.
		int field = Calendar.MONTH;
		int amount = -1;

		Calendar c = Calendar.getInstance(Locale.getDefault());
		if(args!=null && args.length>0){
			year = args[0];
			if (args.length > 1) {
				month = args[1];
			}
			if (args.length > 2) {
				day = args[2];
			}
			if (args.length > 3) {
				field = args[3];
			}
			if (args.length > 4) {
				amount = args[4];
			}
			if (year > 0) {
				c.set(Calendar.YEAR, year);
			}
			if (month > 0) {
				c.set(Calendar.MONTH, month - 1);
			}
			if (day > 0) {
				c.set(Calendar.DATE, day);
			}

		}
		
		// End is written before the shift, so it shows the given date and start shows the shifted
		// one. For example, month 5 day 10 for end gives month 4 day 10 for start.
		setText(txtEnd, c);
		
        //加减
        c.add(field, amount);
        mCurrentDate = (Calendar) c.clone();
        
        setText(txtStart, mCurrentDate);
        
        long current = mCurrentDate.getTimeInMillis();
        mDateTimePicker.setDate(current);
		
	}
	
	
	
	private void setText(TextView textView, final Calendar c){
		long time = c.getTimeInMillis();
		// Both fields use this dash-separated layout, which onClick splits back into year, month
		// and day.
		String date = DateUtils.formatMilliSeconds(time, "yyyy-MM-dd");
		textView.setText(date);
	}

	private void setCurrentView(TextView txtView) {
		// Selecting the field that is already highlighted changes nothing.
		if (txtView != currentView) {
			if (currentView != null) {
				currentView.setBackgroundResource(R.drawable.shape_gray_border);
				currentView.setTextColor(gray);
			}

			currentView = txtView;
			currentView.setBackgroundResource(R.drawable.shape_orange_border);
			currentView.setTextColor(orange);
		}

	}
	
	
	
	@Override
	public void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute) {
		// Reads the full date from the picker rather than the int arguments. The time part is lost
		// in formatting.
		Calendar calendar = view.getDate();
		setText(currentView, calendar);
	}

	@Override
	public void onClick(View v) {
		
		// button1 closes the dialog without calling the listener.
		if(v.getId() == android.R.id.button1){
			this.dismiss();
		}else if(v.getId() == android.R.id.button2){
			// If the check fails, a toast is shown and the dialog stays open.
			if (DateUtils.validDateDationality(getStart(), getEnd())) {
				// With no listener the dialog closes. A listener that returns false keeps it open.
				if(mOnSetDateAreaListener==null || mOnSetDateAreaListener.onSetDateArea(getStart(), getEnd())){
					this.dismiss();
				}
			}else{
				Toast.makeText(this.getContext(), "结束日期不能在开始日期之前", Toast.LENGTH_SHORT).show();
			}
		}else{
			// Only the start and end fields reach this branch. Their text is parsed back, which
			// relies on it matching the format written by setText.
			if (v != currentView) {
				TextView txtView = (TextView) v;
				setCurrentView(txtView);
				String date = txtView.getText().toString();
				 String[] dateArr = date.split("-");
				 mCurrentDate.set(Calendar.YEAR, Integer.valueOf(dateArr[0]));
				 // The field text holds a 1-based month, while Calendar.MONTH is 0-based.
				 mCurrentDate.set(Calendar.MONTH, Integer.valueOf(dateArr[1])-1);
				 mCurrentDate.set(Calendar.DATE, Integer.valueOf(dateArr[2]));
				 
				 mDateTimePicker.setDate(mCurrentDate.getTimeInMillis());
			}
		}
	}
	
	
	
	public void setOnSetDateAreaListener(OnSetDateAreaListener listener){
		mOnSetDateAreaListener = listener;
	}
	
	/**
	 * Return true from onSetDateArea to let the dialog close after the range is confirmed.
	 */
	public interface OnSetDateAreaListener{
		/**
		 * 点击 set 按钮时的事件
		 * @param start 开始时间,格式yyyy-MM-dd
		 * @param end 结束时间,格式yyyy-MM-dd
		 */
		boolean onSetDateArea(String start,String end);
		
	}
      
}
