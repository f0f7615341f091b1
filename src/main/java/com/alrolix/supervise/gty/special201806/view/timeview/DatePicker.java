/*
 * Builds and shows a bottom dialog with year, month and day wheels limited to a start and end
 * date, then reports the chosen date as strings on confirm. The setters only store values; show()
 * reads them when it builds a fresh view tree, so they must be called before show(). The selected
 * date lives in mYear, mMonth and mDay. show() clamps it into range, and each wheel change updates
 * one field and then refills the wheels that depend on it: a year change refills months, and a
 * month change refills days. This keeps the lists and the fields in step with the range.
 */
package com.alrolix.supervise.gty.special201806.view.timeview;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alrolix.supervise.gty.special201806.R;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.wheel.OnWheelChangedListener;
import com.fenrito.android.platform.view.wheel.StringWheelAdapter;
import com.fenrito.android.platform.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

/**
 * 年月日滚轮选择框, 从屏幕底部弹出: 顶栏为 取消 / 标题 / 确定, 下面是年、月、日三个滚轮(只能在
 * setRangeStart ~ setRangeEnd 内选择)。确定时以字符串回调年(4位)、月、日(2位, 不足补0)。
 */
public class DatePicker {
    private final Activity mActivity;
    /**
     * The default range runs from the first month and day of year 1900 to the last month and day
     * of year 2099; months and days count from 1.
     */
    private int mStartYear = 1900, mStartMonth = 1, mStartDay = 1;
    private int mEndYear = 2099, mEndMonth = 12, mEndDay = 31;
    // 当前选中的日期
    private int mYear, mMonth, mDay;

    private boolean mWeightEnable = true;
    private int mTopPadding = 15;
    private int mTopHeight = 40;
    private int mTopBackgroundColor = Color.WHITE;
    private int mTopLineColor = 0xFFDDDDDD;
    private int mTopLineHeight = 1;
    private CharSequence mTitleText = "";
    private int mTitleTextColor = Color.BLACK;
    private int mTitleTextSize = 16;
    private int mCancelTextColor = Color.BLACK;
    private int mCancelTextSize = 16;
    private int mSubmitTextColor = Color.BLACK;
    private int mSubmitTextSize = 16;
    private int mSelectedTextColor = 0xFF333333;
    private int mUnSelectedTextColor = 0xFF999999;
    private LineConfig mLineConfig = new LineConfig();
    private int mBackgroundColor = Color.WHITE;
    private OnYearMonthDayPickListener mOnDatePickListener;

    /**
     * These are replaced on each show(), so they refer to the wheels of the latest dialog.
     */
    private WheelView mYearWheel, mMonthWheel, mDayWheel;
    private StringWheelAdapter mMonthAdapter, mDayAdapter;

    public DatePicker(Activity activity) {
        mActivity = activity;
        Calendar today = Calendar.getInstance();
        mYear = today.get(Calendar.YEAR);
        // Calendar.MONTH is zero-based, so 1 is added to store months as 1 to 12.
        mMonth = today.get(Calendar.MONTH) + 1;
        mDay = today.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * 滚轮首尾不相连, 此设置不起作用
     */
    public void setCanLoop(boolean canLoop) {
    }

    /**
     * 滚轮没有半透明渐变效果, 此设置不起作用
     */
    public void setWheelModeEnable(boolean wheelModeEnable) {
    }

    /**
     * true: 三个滚轮平分宽度; false: 按内容宽度居中排列
     */
    public void setWeightEnable(boolean weightEnable) {
        mWeightEnable = weightEnable;
    }

    /** 顶栏左右内边距(dp) */
    public void setTopPadding(int topPadding) {
        mTopPadding = topPadding;
    }

    /** 顶栏高度(dp) */
    public void setTopHeight(int topHeight) {
        mTopHeight = topHeight;
    }

    public void setTopBackgroundColor(int color) {
        mTopBackgroundColor = color;
    }

    public void setTopLineColor(int color) {
        mTopLineColor = color;
    }

    /** 顶栏下分割线高度(dp) */
    public void setTopLineHeight(int height) {
        mTopLineHeight = height;
    }

    public void setTitleText(CharSequence titleText) {
        mTitleText = titleText;
    }

    public void setTitleTextColor(int color) {
        mTitleTextColor = color;
    }

    /** 字号(sp) */
    public void setTitleTextSize(int size) {
        mTitleTextSize = size;
    }

    public void setCancelTextColor(int color) {
        mCancelTextColor = color;
    }

    public void setCancelTextSize(int size) {
        mCancelTextSize = size;
    }

    public void setSubmitTextColor(int color) {
        mSubmitTextColor = color;
    }

    public void setSubmitTextSize(int size) {
        mSubmitTextSize = size;
    }

    public void setSelectedTextColor(int color) {
        mSelectedTextColor = color;
    }

    public void setUnSelectedTextColor(int color) {
        mUnSelectedTextColor = color;
    }

    public void setLineConfig(LineConfig lineConfig) {
        mLineConfig = lineConfig;
    }

    /** 滚轮区域背景色 */
    public void setBackgroundColor(int color) {
        mBackgroundColor = color;
    }

    /** 可选的最早日期(月、日从1开始) */
    public void setRangeStart(int year, int month, int day) {
        mStartYear = year;
        mStartMonth = month;
        mStartDay = day;
    }

    /** 可选的最晚日期 */
    public void setRangeEnd(int year, int month, int day) {
        mEndYear = year;
        mEndMonth = month;
        mEndDay = day;
    }

    /** 初始选中的日期(超出范围时取最近的可选日期) */
    public void setSelectedItem(int year, int month, int day) {
        mYear = year;
        mMonth = month;
        mDay = day;
    }

    public void setOnDatePickListener(OnYearMonthDayPickListener listener) {
        mOnDatePickListener = listener;
    }

    public void show() {
        final Dialog dialog = new Dialog(mActivity, R.style.BottomDialog);
        LinearLayout root = new LinearLayout(mActivity);
        root.setOrientation(LinearLayout.VERTICAL);

        RelativeLayout top = new RelativeLayout(mActivity);
        top.setBackgroundColor(mTopBackgroundColor);
        // Sizes kept in dp are converted to pixels only here, at build time.
        int padding = dp(mTopPadding);
        top.setPadding(padding, 0, padding, 0);
        TextView cancel = topText("取消", mCancelTextColor, mCancelTextSize, RelativeLayout.ALIGN_PARENT_LEFT);
        TextView title = topText(mTitleText, mTitleTextColor, mTitleTextSize, RelativeLayout.CENTER_IN_PARENT);
        TextView submit = topText("确定", mSubmitTextColor, mSubmitTextSize, RelativeLayout.ALIGN_PARENT_RIGHT);
        top.addView(cancel);
        top.addView(title);
        top.addView(submit);
        root.addView(top, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopHeight)));

        View topLine = new View(mActivity);
        topLine.setBackgroundColor(mTopLineColor);
        root.addView(topLine, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp(mTopLineHeight)));

        LinearLayout wheels = new LinearLayout(mActivity);
        wheels.setOrientation(LinearLayout.HORIZONTAL);
        wheels.setGravity(Gravity.CENTER_HORIZONTAL);
        wheels.setBackgroundColor(mBackgroundColor);
        mYearWheel = createWheel(wheels);
        mMonthWheel = createWheel(wheels);
        mDayWheel = createWheel(wheels);
        root.addView(wheels, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));

        // Clamping must come before setCurrentItem: the year index is mYear - mStartYear, and a
        // year before the range would give a negative index.
        clampSelection();
        mYearWheel.setViewAdapter(new StringWheelAdapter(mActivity, range(mStartYear, mEndYear)));
        // Example: start year 1900 and selected year 2024 select index 124.
        mYearWheel.setCurrentItem(mYear - mStartYear);
        // The month and day adapters start empty and are filled by fillMonths, which in turn fills
        // the days.
        mMonthAdapter = new StringWheelAdapter(mActivity, null);
        mMonthWheel.setViewAdapter(mMonthAdapter);
        mDayAdapter = new StringWheelAdapter(mActivity, null);
        mDayWheel.setViewAdapter(mDayAdapter);
        fillMonths();

        // The listeners are added only after the first fill, and each one updates its field before
        // refilling the wheels that depend on it.
        mYearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Year indexes map directly: the index plus mStartYear.
                mYear = mStartYear + newValue;
                fillMonths();
            }
        });
        mMonthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The index is relative to the first listed month, which is mStartMonth in the
                // start year and 1 otherwise.
                mMonth = firstMonth() + newValue;
                fillDays();
            }
        });
        mDayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // As with months, the index is offset by the first listed day, which depends on
                // the current year and month.
                mDay = firstDay() + newValue;
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (mOnDatePickListener != null) {
                    // The year goes through String.valueOf, while the month and day go through
                    // pad.
                    mOnDatePickListener.onDatePicked(String.valueOf(mYear), pad(mMonth), pad(mDay));
                }
            }
        });

        dialog.setContentView(root);
        Window window = dialog.getWindow();
        // Bottom gravity and a width equal to the screen width make the dialog span the bottom
        // edge.
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.width = DimensionUtils.getScreenWidth(mActivity);
        window.setAttributes(lp);
        dialog.show();
    }

    /**
     * Builds a header label that fills the bar's height; rule places it on the left, in the center
     * or on the right of the RelativeLayout.
     */
    private TextView topText(CharSequence text, int color, int sizeSp, int rule) {
        TextView tv = new TextView(mActivity);
        tv.setText(text);
        tv.setTextColor(color);
        tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, sizeSp);
        tv.setGravity(Gravity.CENTER);
        RelativeLayout.LayoutParams lp = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        lp.addRule(rule);
        tv.setLayoutParams(lp);
        return tv;
    }

    private WheelView createWheel(LinearLayout parent) {
        WheelView wheel = new WheelView(mActivity);
        wheel.setTextColor(mUnSelectedTextColor, mSelectedTextColor);
        wheel.setLineColor(mLineConfig.getLineColor());
        // With weight enabled, each wheel gets width 0 and weight 1, an equal third of the row.
        LinearLayout.LayoutParams lp = mWeightEnable
                ? new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1)
                : new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        parent.addView(wheel, lp);
        return wheel;
    }

    // 月份列随年份变化: 起止年份只列出范围内的月份
    private void fillMonths() {
        // Example: with the range starting in year 2020 month 3 and the selection at 2020 month 1,
        // first is 3, last is 12, and mMonth is raised to 3 so that index 0 is selected.
        int first = firstMonth();
        int last = mYear == mEndYear ? mEndMonth : 12;
        mMonth = Math.max(first, Math.min(mMonth, last));
        mMonthAdapter.setItemsData(range(first, last));
        mMonthWheel.invalidateWheel(true);
        mMonthWheel.setCurrentItem(mMonth - first);
        // Days depend on the month just clamped, so they are refilled every time.
        fillDays();
    }

    // 日期列随年月变化
    private void fillDays() {
        int first = firstDay();
        Calendar c = Calendar.getInstance();
        // clear() zeroes the time fields, so only the year, month and day that are set count.
        c.clear();
        c.set(mYear, mMonth - 1, 1);
        // This gives the number of days in the month, for example 29 for month 2 of a leap year
        // and 30 for month 4.
        int last = c.getActualMaximum(Calendar.DAY_OF_MONTH);
        // The last day is cut to mEndDay only in the end month of the end year.
        if (mYear == mEndYear && mMonth == mEndMonth) {
            last = Math.min(last, mEndDay);
        }
        // This keeps the day inside first to last, so moving from day 31 to a 30-day month gives
        // day 30.
        mDay = Math.max(first, Math.min(mDay, last));
        mDayAdapter.setItemsData(range(first, last));
        mDayWheel.invalidateWheel(true);
        mDayWheel.setCurrentItem(mDay - first);
    }

    private int firstMonth() {
        return mYear == mStartYear ? mStartMonth : 1;
    }

    private int firstDay() {
        // The start day applies only when both the year and the month equal the start; otherwise
        // days begin at 1.
        return mYear == mStartYear && mMonth == mStartMonth ? mStartDay : 1;
    }

    /**
     * Calendar is lenient by default, so out-of-range fields roll over before the comparison:
     * month 13, for example, becomes month 1 of the next year.
     */
    private void clampSelection() {
        Calendar selected = Calendar.getInstance();
        selected.clear();
        selected.set(mYear, mMonth - 1, mDay);
        Calendar start = Calendar.getInstance();
        start.clear();
        start.set(mStartYear, mStartMonth - 1, mStartDay);
        Calendar end = Calendar.getInstance();
        end.clear();
        end.set(mEndYear, mEndMonth - 1, mEndDay);
        if (selected.before(start)) {
            // A selection before the start becomes exactly the start, and one after the end
            // becomes exactly the end.
            selected = start;
        } else if (selected.after(end)) {
            selected = end;
        }
        mYear = selected.get(Calendar.YEAR);
        mMonth = selected.get(Calendar.MONTH) + 1;
        mDay = selected.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Both ends are inclusive, and from greater than to gives an empty list; range(1, 12) yields
     * 01 to 12.
     */
    private static List<String> range(int from, int to) {
        List<String> items = new ArrayList<String>();
        for (int i = from; i <= to; i++) {
            items.add(pad(i));
        }
        return items;
    }

    private static String pad(int value) {
        // A leading zero is added only below 10: 5 gives 05, and 12 stays 12.
        return value < 10 ? "0" + value : String.valueOf(value);
    }

    private int dp(int value) {
        return DimensionUtils.dip2Px(mActivity, value);
    }

    public interface OnYearMonthDayPickListener {
        /**
         * @param year  4位年份
         * @param month 2位月份, 如"06"
         * @param day   2位日期, 如"05"
         */
        void onDatePicked(String year, String month, String day);
    }
}
