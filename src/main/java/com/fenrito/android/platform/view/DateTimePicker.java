/*
 * Builds a horizontal row of scroll wheels that edits one shared Calendar, showing year/month/day,
 * hour/minute or all five columns depending on the pick type. Setup runs in a fixed order: create
 * the empty wheel columns, fill each wheel's adapter from the calendar's current fields, then
 * attach per-column change listeners. Each listener writes its column's value back into the
 * calendar and reports the formatted result to an optional outside listener. When a year or month
 * change alters the length of the month, the day column is rebuilt and its selection clamped so
 * the calendar never holds a day past the month's end.
 */
package com.fenrito.android.platform.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DateUtils;
import com.fenrito.android.platform.util.DimensionUtils;
import com.fenrito.android.platform.view.wheel.OnWheelChangedListener;
import com.fenrito.android.platform.view.wheel.StringWheelAdapter;
import com.fenrito.android.platform.view.wheel.WheelView;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * 自定义日期/时间选择器 <code>DateTimePicker</code><br>
 */

public class DateTimePicker extends LinearLayout {
    public static final String UNIT_YEAR = "年";
    public static final String UNIT_MONTH = "月";
    public static final String UNIT_DAY = "日";
    public static final String UNIT_MIN = "分";
    public static final String UNIT_HOUR = "时";
    /**
     * Single source of truth for the picked value; getDate hands out this same instance, so a
     * caller's edits to it change the picker's state without refreshing the wheels.
     */
    Calendar mCalendar;
    StringWheelAdapter yearAdapter;
    StringWheelAdapter monthAdapter;
    StringWheelAdapter dayAdapter;
    StringWheelAdapter minAdapter;
    StringWheelAdapter hourAdapter;
    /**
     * Child positions of each column, set in createView; fields for columns the pick type does not
     * show keep their default of 0 and are never read.
     */
    int yearViewIndex;
    int monthViewIndex;
    int dayViewIndex;
    int hourViewIndex;
    int minViewIndex;

    private OnCalenderChangeListener mChangeListener;
    PickType mPickType;


    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);
        // The attribute value indexes PickType by ordinal (0 DATE, 1 TIME, 2 DATE_TIME), so it
        // must lie in 0..2; a missing attribute falls back to DATE.
        int type_select = typedArray.getInt(R.styleable.DateTimePicker_select_type, 0);
        mPickType = PickType.values()[type_select];
        typedArray.recycle();
        init();
    }

    public DateTimePicker(Context context, PickType pickType) {
        super(context);
        mPickType = pickType;
        init();
    }

    private void init() {
        setOrientation(LinearLayout.HORIZONTAL);
        mCalendar = Calendar.getInstance(Locale.getDefault());
        createView();
        initData();
        initListener();
    }

    private void createView() {
        int viewCount = 0;
        switch (mPickType) {
            case DATE_TIME:
                yearViewIndex = 0;
                monthViewIndex = 1;
                dayViewIndex = 2;
                hourViewIndex = 3;
                minViewIndex = 4;
                viewCount = 5;
                break;
            case DATE:
                yearViewIndex = 0;
                monthViewIndex = 1;
                dayViewIndex = 2;
                viewCount = 3;
                break;
            case TIME:
                hourViewIndex = 0;
                minViewIndex = 1;
                viewCount = 2;
                break;
            default:
                break;
        }
        // Ids run from 1, so the column at child index k carries id k+1.
        for (int i = 1; i <= viewCount; i++) {
            addView(createSingleColumn(i));
        }
    }

    private View createSingleColumn(int id) {
        int h = DimensionUtils.getScreenHeight(getContext(), 30);
        // Zero width with weight 1 splits the row's width equally among the columns.
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(0, h);
        lp.weight = 1;
        WheelView v = new WheelView(getContext());
        v.setId(id);
        v.setLayoutParams(lp);
        return v;
    }

    /**
     * 根据传入的日期值初始化UI
     */
    public void setDate(Date date) {
        // initData rebuilds every visible column's adapter, so the year range is recentred on the
        // new date's year.
        mCalendar.setTime(date);
        initData();
    }

    public void initData() {
        switch (mPickType) {
            case DATE_TIME:
                setYearColumnData();
                setMonthColumnData();
                setDayColumnData();
                setHourColumnData();
                setMinColumnData();
                break;
            case DATE:
                setYearColumnData();
                setMonthColumnData();
                setDayColumnData();
                break;
            case TIME:
                setHourColumnData();
                setMinColumnData();
                break;
            default:
                break;
        }
    }

    /**
     * 获得当前选择的时间值
     */
    public Calendar getDate() {
        return mCalendar;
    }

    public String getFormatValue() {
        String value = "";
        switch (mPickType) {
            case DATE_TIME:
                value = DateUtils.formatDate(mCalendar.getTime(), "yyyy-MM-dd HH:mm");
                break;
            case DATE:
                value = DateUtils.formatDate(mCalendar.getTime(), "yyyy-MM-dd");
                break;
            case TIME:
                value = DateUtils.formatDate(mCalendar.getTime(), "HH:mm");
                break;
        }
        return value;
    }

    // 年份列范围为当前年份前后各100年
    private void setYearColumnData() {
        int year = mCalendar.get(Calendar.YEAR);
        int sub = year - 100;
        WheelView wheelView = (WheelView) getChildAt(yearViewIndex);
        // Yields 201 entries from Y-100 to Y+100 for a current year Y, so the current year always
        // sits at index 100.
        yearAdapter = new StringWheelAdapter(getContext(), getFieldRange(sub, year + 100, ""));
        wheelView.setViewAdapter(yearAdapter);
        wheelView.setCurrentItem(year - sub);
    }

    private void setMonthColumnData() {
        int month = mCalendar.get(Calendar.MONTH) + 1;
        WheelView wheelView = (WheelView) getChildAt(monthViewIndex);
        monthAdapter = new StringWheelAdapter(getContext(), getFieldRange(1, 12, ""));
        wheelView.setViewAdapter(monthAdapter);
        wheelView.setCurrentItem(month - 1);
    }

    private void setDayColumnData() {
        int dayOfMonth = mCalendar.get(Calendar.DAY_OF_MONTH);
        // Uses the calendar's actual month length, so the column holds 28 to 31 entries for the
        // current month and year.
        int max = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        WheelView wheelView = (WheelView) getChildAt(dayViewIndex);
        dayAdapter = new StringWheelAdapter(getContext(), getFieldRange(1, max, ""));
        wheelView.setViewAdapter(dayAdapter);
        // Adapters list values in ascending order from 1, so a day or month value v sits at index
        // v-1; hours and minutes start at 0 and use the value directly.
        wheelView.setCurrentItem(dayOfMonth - 1);
    }

    private void setHourColumnData() {
        int hour = mCalendar.get(Calendar.HOUR_OF_DAY);
        WheelView wheelView = (WheelView) getChildAt(hourViewIndex);
        hourAdapter = new StringWheelAdapter(getContext(), getFieldRange(0, 23, ""));
        wheelView.setViewAdapter(hourAdapter);
        wheelView.setCurrentItem(hour);
    }

    private void setMinColumnData() {
        int min = mCalendar.get(Calendar.MINUTE);
        WheelView wheelView = (WheelView) getChildAt(minViewIndex);
        minAdapter = new StringWheelAdapter(getContext(), getFieldRange(0, 59, ""));
        wheelView.setViewAdapter(minAdapter);
        wheelView.setCurrentItem(min);
    }

    private String prefixNum(int num) {
        // Pads single digits to two characters, so 5 becomes "05" and 12 stays "12".
        return (num < 10 ? "0" : "") + num;
    }


    /**
     * 获得时间段
     */
    public List<String> getFieldRange(int start, int end, String unit) {
        // Both bounds are inclusive; a start greater than end returns an empty list.
        List<String> items = new ArrayList<String>();
        for (int i = start; i <= end; i++) {
            items.add(prefixNum(i) + unit);
        }
        return items;
    }

    /**
     * The listener fields are instance initializers, so they are already assigned when the
     * constructor reaches this call. Listeners are attached only after initData has filled the
     * wheels.
     */
    private void initListener() {
        switch (mPickType) {
            case DATE_TIME:
                WheelView yearColumn = (WheelView) getChildAt(yearViewIndex);
                WheelView monthColumn = (WheelView) getChildAt(monthViewIndex);
                WheelView dayColumn = (WheelView) getChildAt(dayViewIndex);
                WheelView hourColumn = (WheelView) getChildAt(hourViewIndex);
                WheelView minColumn = (WheelView) getChildAt(minViewIndex);
                yearColumn.addChangingListener(yearChangeListener);
                monthColumn.addChangingListener(monthChangeListener);
                dayColumn.addChangingListener(dayChangeListener);
                hourColumn.addChangingListener(hourChangeListener);
                minColumn.addChangingListener(minChangeListener);
                break;
            case DATE:
                WheelView yearColumn2 = (WheelView) getChildAt(yearViewIndex);
                WheelView monthColumn2 = (WheelView) getChildAt(monthViewIndex);
                WheelView dayColumn2 = (WheelView) getChildAt(dayViewIndex);
                yearColumn2.addChangingListener(yearChangeListener);
                monthColumn2.addChangingListener(monthChangeListener);
                dayColumn2.addChangingListener(dayChangeListener);
                break;
            case TIME:
                WheelView hourColumn3 = (WheelView) getChildAt(hourViewIndex);
                WheelView minColumn3 = (WheelView) getChildAt(minViewIndex);
                hourColumn3.addChangingListener(hourChangeListener);
                minColumn3.addChangingListener(minChangeListener);
                break;
            default:
                break;
        }
    }


    /**
     * 去掉单位后解析为整数，为空时返回-1
     */
    public int getValue(String source, String separator) {
        if (TextUtils.isEmpty(source)) {
            return -1;
        }
        // The columns are built with an empty unit, so the removal usually changes nothing and
        // "09" parses to 9. Text that is still not a number makes Integer.valueOf throw
        // NumberFormatException.
        String replace = source.replace(separator, "");
        return Integer.valueOf(replace);
    }


    OnWheelChangedListener yearChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Object value = yearAdapter.getItemText(newValue);
            int year = getValue(value.toString(), UNIT_YEAR);
            // The old month length is read before the year changes so onMouthMaxDaysChange can
            // tell whether it shifted.
            int day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int month = mCalendar.get(Calendar.MONTH);
            mCalendar.set(Calendar.YEAR, year);
            // Only February's length depends on the year, so other months keep their day column.
            // Calendar recomputes fields lazily, so setting the day to 1 before any read keeps a
            // 29 February from rolling into March when the new year is not a leap year.
            // onMouthMaxDaysChange then puts back the day selected on the wheel, clamped to 28.
            if(month==Calendar.FEBRUARY){
                mCalendar.set(Calendar.DAY_OF_MONTH,1);
                onMouthMaxDaysChange(day);
            }
            if (mChangeListener != null) {
                mChangeListener.onCalenderChange(getFormatValue());
            }
        }
    };


    OnWheelChangedListener monthChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Object value = monthAdapter.getItemText(newValue);
            int month = getValue(value.toString(), UNIT_MONTH);
            int day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            int year = mCalendar.get(Calendar.YEAR);
            // Resetting the day to 1 with the new month stops an overflow, such as a 31st moved
            // into a 30-day month becoming the 1st of the next month. The real day is restored
            // from the wheel in onMouthMaxDaysChange.
            mCalendar.set(year, month - 1, 1);
            onMouthMaxDaysChange(day);
            if (mChangeListener != null) {
                mChangeListener.onCalenderChange(getFormatValue());
            }
        }
    };


    OnWheelChangedListener dayChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Object value = dayAdapter.getItemText(newValue);
            int day = getValue(value.toString(), UNIT_DAY);
            // The day wheel only offers 1 to the month's actual maximum, so this set never
            // overflows into the next month.
            mCalendar.set(Calendar.DAY_OF_MONTH, day);
            if (mChangeListener != null) {
                mChangeListener.onCalenderChange(getFormatValue());
            }
        }
    };

    OnWheelChangedListener hourChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Object value = hourAdapter.getItemText(newValue);
            int hour = getValue(value.toString(), UNIT_HOUR);
            mCalendar.set(Calendar.HOUR_OF_DAY, hour);
            if (mChangeListener != null) {
                mChangeListener.onCalenderChange(getFormatValue());
            }
        }
    };

    OnWheelChangedListener minChangeListener = new OnWheelChangedListener() {
        @Override
        public void onChanged(WheelView wheel, int oldValue, int newValue) {
            Object value = minAdapter.getItemText(newValue);
            int min = getValue(value.toString(), UNIT_MIN);
            mCalendar.set(Calendar.MINUTE, min);
            if (mChangeListener != null) {
                mChangeListener.onCalenderChange(getFormatValue());
            }
        }
    };

    // 月份天数变化时重建日列，并把选中日限制在新的最大天数内
    private void onMouthMaxDaysChange(int oldMaxDay){
        // Expects the caller to have already moved the calendar to the new month and year, with
        // its day reset to 1.
        int day = mCalendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        WheelView dayViewIndexColumn = (WheelView) getChildAt(dayViewIndex);
        // Zero-based wheel index, so the selected day is currentItem + 1.
        int currentItem = dayViewIndexColumn.getCurrentItem();
        if (oldMaxDay != day) {
            List<String> fieldRange = getFieldRange(1, day, "");
            // Reuses the existing adapter and replaces its items, then redraws the wheel so the
            // new length is shown.
            dayAdapter.setItemsData(fieldRange);
            dayViewIndexColumn.invalidateWheel(true);
            currentItem += 1;
            // Clamps the selected day to the new maximum. Example: day 31 (index 30) when
            // switching to a 30-day month gives min(30, 31) - 1 = 29, which is day 30.
            currentItem = Math.min(day, currentItem) - 1;
            dayViewIndexColumn.setCurrentItem(currentItem);
        }
        // Runs whether or not the length changed, because both callers reset the calendar's day to
        // 1 before calling and this restores the wheel's day.
        mCalendar.set(Calendar.DAY_OF_MONTH, currentItem + 1);
    }

    public enum PickType {
        /**
         * Declaration order matters: the XML attribute picks a constant by its ordinal.
         */
        DATE, TIME, DATE_TIME
    }

    public interface OnCalenderChangeListener {
        /**
         * Receives the text from getFormatValue after each wheel change, in the pattern for the
         * current pick type.
         */
        public void onCalenderChange(String dateTime);
    }

    public void setOnCalenderChangeListener(OnCalenderChangeListener listener) {
        // Only one listener is kept; a new call replaces the old one, and null stops
        // notifications.
        this.mChangeListener = listener;
    }

}
