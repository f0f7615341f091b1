/*
 * A dialog with a year wheel (1900–2099) and a month wheel (1–12), both starting at the current
 * date, that reports one chosen number through OnDateSelectedListener. setMode picks which wheel
 * is shown and which value the OK button reports, and Cancel only dismisses. The mode defaults to
 * year, but both wheels stay visible until setMode is called.
 */
package com.alrolix.supervise.gty.special201806.view;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.alrolix.supervise.gty.special201806.R;

import java.util.Calendar;

public class CalendarDialog extends AlertDialog {

    private int mode = MODE_YEAR;
    public static final int MODE_YEAR = 0;
    public static final int MODE_MONTH = 1;
    private static final int maxYear = 2099;
    private static final int minYear = 1900;
    private static final int minMonth = 1;
    private static final int maxMonth = 12;

    private OnDateSelectedListener listener;

    private NumberPicker yearPicker;
    private NumberPicker monthPicker;

    /**
     * When the one-argument constructor passes 0, AlertDialog uses its default theme.
     */
    protected CalendarDialog(Context context, int themeResId) {
        super(context, themeResId);
        init();
    }

    public CalendarDialog(Context context) {
        this(context, 0);
    }

    private void init() {
        int nowYear = Calendar.getInstance().get(Calendar.YEAR);
        // Calendar.MONTH counts from 0, so January becomes 1 to match the 1–12 wheel.
        int nowMonth = Calendar.getInstance().get(Calendar.MONTH) + 1;

        LinearLayout root = new LinearLayout(getContext());
        // -2 is WRAP_CONTENT for both width and height.
        root.setLayoutParams(new LinearLayout.LayoutParams(-2, -2));
        root.setBackgroundResource(R.drawable.shape_schedulmeet_bg);

        yearPicker = new NumberPicker(getContext());
        yearPicker.setMinValue(minYear);
        yearPicker.setMaxValue(maxYear);
        yearPicker.setValue(nowYear);
        monthPicker = new NumberPicker(getContext());
        monthPicker.setMinValue(minMonth);
        monthPicker.setMaxValue(maxMonth);
        monthPicker.setValue(nowMonth);
        // Blocking descendant focus keeps each wheel's inner text box from taking focus, so values
        // change by scrolling.
        yearPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);
        monthPicker.setDescendantFocusability(ViewGroup.FOCUS_BLOCK_DESCENDANTS);


        root.setOrientation(LinearLayout.HORIZONTAL);
        root.setGravity(Gravity.CENTER);
        root.addView(yearPicker);
        root.addView(monthPicker);

        setView(root);

        setButton(BUTTON_NEGATIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                dismiss();
            }
        });

        setButton(BUTTON_POSITIVE, "确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Reports only the wheel for the current mode. For example, in month mode with
                // March shown the listener gets 3. With no listener, or with a mode other than the
                // two constants, nothing is reported.
                switch (mode) {
                    case MODE_YEAR:
                        if (listener != null) {
                            listener.onDateSelected(yearPicker.getValue());
                        }
                        break;
                    case MODE_MONTH:
                        if (listener != null) {
                            listener.onDateSelected(monthPicker.getValue());
                        }
                        break;
                }
            }
        });
    }

    public int getMode() {
        return mode;
    }

    public void setMode(int mode) {
        this.mode = mode;
        // Values other than the two constants leave both wheels' visibility unchanged.
        switch (mode) {
            case MODE_YEAR:
                yearPicker.setVisibility(View.VISIBLE);
                monthPicker.setVisibility(View.GONE);
                break;
            case MODE_MONTH:
                yearPicker.setVisibility(View.GONE);
                monthPicker.setVisibility(View.VISIBLE);
                break;
        }
    }

    public void setOnDateSelectedListener(OnDateSelectedListener listener) {
        this.listener = listener;
    }

    public interface OnDateSelectedListener {
        void onDateSelected(int date);
    }
}
