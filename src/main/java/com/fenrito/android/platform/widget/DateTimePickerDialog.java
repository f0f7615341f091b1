/*
 * Shows a DateTimePicker in a dialog with cancel and confirm text buttons above it, placed at the
 * bottom edge at full width. The dialog keeps its own Calendar copy of the picker's date and
 * updates it from the picker's change callback. Confirm dismisses the dialog, then passes the
 * copy's millis to the OnSetDateTimeListener; cancel only dismisses.
 */
package com.fenrito.android.platform.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.RelativeLayout.LayoutParams;
import android.widget.TextView;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;

import java.util.Calendar;

public class DateTimePickerDialog extends Dialog implements View.OnClickListener {

    private OnSetDateTimeListener mOnSetDateTimeListener;
    /**
     * A separate Calendar from the picker's; once the picker exists it is replaced by a clone of
     * the picker's date.
     */
    private Calendar mDate = Calendar.getInstance();

    public DateTimePickerDialog(Context context)  {
        this(context,null);
    }

    /**
     * Null options make the picker keep its own defaults and start at the current time, since
     * evaluateOptions leaves the fields unchanged for null.
     */
    public DateTimePickerDialog(Context context, DateTimePicker.PickerOptions pickerOptions) {
        super(context, R.style.WidgetDialog);
        setContentView(buildContentView(context,pickerOptions));
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = LayoutParams.MATCH_PARENT;
    }

    private View buildContentView(Context context, DateTimePicker.PickerOptions pickerOptions) {
        int padding = DimensionUtils.dip2Px(context, 10);
        RelativeLayout.LayoutParams rootLayoutParams = new RelativeLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        RelativeLayout rootLayout = new RelativeLayout(context);
        rootLayout.setBackgroundColor(0xFFFFFFFF);
        rootLayout.setLayoutParams(rootLayoutParams);
        rootLayout.setPadding(padding, padding, padding, padding);

        TextView cancelButton = new TextView(context);
        // The framework button ids identify each button in onClick and anchor the picker below the
        // top row.
        cancelButton.setId(android.R.id.button1);
        cancelButton.setPadding(padding, padding, padding, padding);
        cancelButton.setClickable(true);
        cancelButton.setTextSize(16);
        cancelButton.setTextColor(context.getResources().getColor(R.color.cancel_text_color));
        cancelButton.setText(context.getResources().getString(R.string.cancel));
        LayoutParams lp2 = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
        lp2.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(cancelButton, lp2);

        TextView okButton = new TextView(context);
        okButton.setId(android.R.id.button2);
        okButton.setPadding(padding, padding, padding, padding);
        okButton.setClickable(true);
        okButton.setTextSize(16);
        okButton.setTextColor(context.getResources().getColor(R.color.ok_text_color));
        okButton.setText(context.getResources().getString(R.string.ok));
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        lp.addRule(RelativeLayout.ALIGN_PARENT_TOP);
        rootLayout.addView(okButton, lp);

        DateTimePicker dateTimePicker = new DateTimePicker(context,pickerOptions);
        LayoutParams lp3 = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        lp3.addRule(RelativeLayout.CENTER_IN_PARENT);
        lp3.addRule(RelativeLayout.BELOW, android.R.id.button1);
        rootLayout.addView(dateTimePicker, lp3);
        cancelButton.setOnClickListener(this);
        okButton.setOnClickListener(this);
        // Each change overwrites the copy field by field and resets seconds to zero.
        dateTimePicker.setOnDateTimeChangedListener(new DateTimePicker.OnDateTimeChangedListener() {
            @Override
            public void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute) {
                mDate.set(Calendar.YEAR, year);
                mDate.set(Calendar.MONTH, month);
                mDate.set(Calendar.DAY_OF_MONTH, dayOfMonth);
                mDate.set(Calendar.HOUR_OF_DAY, hourOfDay);
                mDate.set(Calendar.MINUTE, minute);
                mDate.set(Calendar.SECOND, 0);
            }
        });
        // Cloned after the picker is built, so the copy starts from the picker's initial date.
        // Without it, confirming with no wheel moved would return the time the dialog was created
        // rather than the options' date.
        mDate = (Calendar) dateTimePicker.getDate().clone();
        return rootLayout;
    }

    @Override
    public void onClick(View v) {
        // Cancel dismisses without any callback.
        if (v.getId() == android.R.id.button1) {
            dismiss();
        } else if (v.getId() == android.R.id.button2) {
            // Dismisses before notifying, so the listener runs after the dialog has been
            // dismissed.
            dismiss();
            if (mOnSetDateTimeListener != null) {
                mOnSetDateTimeListener.onSetDateTime(this, mDate.getTimeInMillis());
            }
        }
    }

    public void setOnSetDateTimeListener(OnSetDateTimeListener listener) {
        this.mOnSetDateTimeListener = listener;
    }

    public interface OnSetDateTimeListener {
        void onSetDateTime(Dialog dialog, long dateTimeMillis);
    }

}
