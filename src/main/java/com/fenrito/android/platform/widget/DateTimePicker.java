/*
 * Shows a date, time or combined date-and-time choice as three side-by-side number wheels inside a
 * frame, all driven by one Calendar that holds the current selection. Styling comes either from
 * XML attributes or from a PickerOptions object. evaluateOptions copies options into fields,
 * initViews builds the wheels once, and setCustom applies the style fields to each wheel. setDate
 * rebuilds each wheel's range and labels for the current mode and attaches that mode's listeners.
 * Each listener changes the Calendar, rebuilds any dependent wheel and reports the new fields to
 * the OnDateTimeChangedListener. initViews must run before setDate or setOptions, because both
 * touch the wheels.
 */
package com.fenrito.android.platform.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.NumberPicker;

import com.fenrito.android.platform.R;
import com.fenrito.android.platform.util.DimensionUtils;

import java.text.SimpleDateFormat;
import java.util.Calendar;

public class DateTimePicker extends FrameLayout {

    public static final int SELECT_TYPE_DATE_TIME = 0;                          // 选择日期时间
    public static final int SELECT_TYPE_DATE = 1;                               // 选择日期
    public static final int SELECT_TYPE_TIME = 2;                               // 选择时间

    /**
     * Indexed by select type, so the entry order must match the SELECT_TYPE constants; the XML
     * constructor uses it to parse the specific_date attribute.
     */
    public final String DATE_FORMAT[] = {"yyyy-MM-dd HH:mm", "yyyy-MM-dd", "HH:mm"};
    /**
     * Indexed by the typeface value; setCustom passes the chosen family name to Typeface.create.
     */
    public final String FAMILY_NAME[] = {"normal", "sans", "serif", "monospace"};

    private int dividerColor = 0xFF72C8E6;
    /**
     * For these size fields, zero or less keeps the wheel's own default, since setCustom applies
     * only positive values.
     */
    private int dividerDistance = 0;
    private int maxHeight = 0;
    private int textSize = 0;
    private int typeface = 0;
    private int textStyle = 0;
    private int textColor = 0xFF000000;
    /**
     * Divisor for the system's maximum fling velocity, so larger values make flings slower.
     */
    private int friction = 8;
    /**
     * Decides which wheel set setDate builds; only 0 to 2 are ever stored here.
     */
    private int mSelectType = SELECT_TYPE_DATE_TIME;

    /**
     * Wheel 1 shows a window of days or of years, wheel 2 hours or months, and wheel 3 minutes or
     * days, depending on the mode; in time mode wheel 1 is hidden.
     */
    private NumberPickerReflect mNumberPicker1;
    private NumberPickerReflect mNumberPicker2;
    private NumberPickerReflect mNumberPicker3;

    /**
     * Current selection; setDate replaces it and the wheel listeners change it in place.
     */
    private Calendar mDate;


    private OnDateTimeChangedListener mOnDateTimeChangedListener;

    public DateTimePicker(Context context) {
        this(context, new PickerOptions());
    }

    public DateTimePicker(Context context, int selectType) {
        this(context, new PickerOptions(selectType));
    }

    /**
     * Reads the select type, an optional specific_date string and the styling from XML. The 180dp
     * height and 48dp divider defaults are set only when attributes are present. If the date
     * string is missing or does not match the pattern for the select type, the parse throws and
     * the current time is kept.
     */
    public DateTimePicker(Context context, AttributeSet attrs) {
        super(context, attrs);
        int tmpSelectType = 0;
        long date = System.currentTimeMillis();
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.DateTimePicker);
            tmpSelectType = typedArray.getInt(R.styleable.DateTimePicker_select_type, 0);
            String specificDate = typedArray.getString(R.styleable.DateTimePicker_specific_date);
            dividerColor = typedArray.getColor(R.styleable.DateTimePicker_dtp_dividerColor, dividerColor);
            textColor = typedArray.getColor(R.styleable.DateTimePicker_dtp_textColor, textColor);
            maxHeight = DimensionUtils.dip2Px(context, 180);
            maxHeight = typedArray.getDimensionPixelSize(R.styleable.DateTimePicker_dtp_maxHeight, maxHeight);
            dividerDistance = DimensionUtils.dip2Px(context, 48);
            dividerDistance = typedArray.getDimensionPixelSize(R.styleable.DateTimePicker_dtp_dividerDistance, dividerDistance);
            textSize = typedArray.getDimensionPixelSize(R.styleable.DateTimePicker_dtp_textSize, textSize);
            typeface = typedArray.getInt(R.styleable.DateTimePicker_dtp_typeface, typeface);
            textStyle = typedArray.getInt(R.styleable.DateTimePicker_dtp_typeface, textStyle);
            typedArray.recycle();
            try {
                SimpleDateFormat format = new SimpleDateFormat(DATE_FORMAT[tmpSelectType]);
                date = format.parse(specificDate).getTime();
            } catch (Exception e) {
                // keep the current time when no valid date is given
            }
        }
        // initViews keeps the default mode for any type outside 0 to 2, and it must come before
        // setDate, which reads the wheels.
        initViews(context, tmpSelectType);
        setDate(date);
    }

    /**
     * Fields are taken from the options before the wheels are built, so setCustom styles the
     * wheels with those values.
     */
    public DateTimePicker(Context context, PickerOptions pickerOptions) {
        super(context);
        long date = evaluateOptions(pickerOptions);
        initViews(context, mSelectType);
        setDate(date);
    }

    /**
     * Reapplies options to a picker that is already built. It resets wheel 1's weight for the
     * possibly new mode, restyles all three wheels and rebuilds them around the options' date. A
     * null argument changes nothing.
     */
    public void setOptions(PickerOptions pickerOptions) {
        if (pickerOptions == null) {
            return;
        }
        long date = evaluateOptions(pickerOptions);
        float weight = mSelectType == SELECT_TYPE_DATE_TIME ? 2 : 1;
        ((LinearLayout.LayoutParams) mNumberPicker1.getLayoutParams()).weight = weight;
        setCustom(mNumberPicker1);
        setCustom(mNumberPicker2);
        setCustom(mNumberPicker3);
        setDate(date);
    }

    /**
     * Replaces the selection with the given epoch millis, then rebuilds ranges and labels and
     * rebinds listeners for the current mode. Wheel 1 is made visible first, so switching from
     * time mode to another mode shows it again.
     */
    public void setDate(long date) {
        mDate = Calendar.getInstance();
        mDate.setTimeInMillis(date);
        mNumberPicker1.setVisibility(VISIBLE);
        if (mSelectType == SELECT_TYPE_DATE_TIME) {
            updateDateControl();
            updateHourControl();
            updateMinuteControl();
            mNumberPicker1.setOnValueChangedListener(mOnDateChangedListener);
            mNumberPicker2.setOnValueChangedListener(mOnHourChangedListener);
            mNumberPicker3.setOnValueChangedListener(mOnMinuteChangedListener);
        } else if (mSelectType == SELECT_TYPE_DATE) {
            updateYearControl();
            updateMonthControl();
            updateDayControl();
            mNumberPicker1.setOnValueChangedListener(mOnYearChangedListener);
            mNumberPicker2.setOnValueChangedListener(mOnMonthChangedListener);
            mNumberPicker3.setOnValueChangedListener(mOnDayChangedListener);
        } else if (mSelectType == SELECT_TYPE_TIME) {
            // Time mode hides wheel 1 but leaves its labels and listener in place; only wheels 2
            // and 3 are rebuilt.
            mNumberPicker1.setVisibility(GONE);
            updateHourControl();
            updateMinuteControl();
            mNumberPicker2.setOnValueChangedListener(mOnHourChangedListener);
            mNumberPicker3.setOnValueChangedListener(mOnMinuteChangedListener);
        }
    }

    public void setOnDateTimeChangedListener(OnDateTimeChangedListener listener) {
        this.mOnDateTimeChangedListener = listener;
    }

    /**
     * Returns the internal Calendar itself, so a caller that changes it changes the picker's state
     * without updating the wheels.
     */
    public Calendar getDate() {
        return mDate;
    }

    /**
     * Copies every style field from the options and returns their date. Friction is taken only if
     * above zero and the type only if it is 0 to 2; otherwise the earlier values stay. With null
     * options no field changes and the current time is returned.
     */
    private long evaluateOptions(PickerOptions pickerOptions) {
        long date = System.currentTimeMillis();
        if (null != pickerOptions) {
            this.dividerColor = pickerOptions.dividerColor;
            this.dividerDistance = pickerOptions.dividerDistance;
            this.maxHeight = pickerOptions.maxHeight;
            this.textColor = pickerOptions.textColor;
            this.textSize = pickerOptions.textSize;
            this.typeface = pickerOptions.typeface;
            this.textStyle = pickerOptions.textStyle;
            if (pickerOptions.friction > 0) {
                this.friction = pickerOptions.friction;
            }
            if (pickerOptions.selectType >= 0 && pickerOptions.selectType <= 2) {
                mSelectType = pickerOptions.selectType;
            }
            date = pickerOptions.date;
        }
        return date;
    }

    /**
     * Builds one horizontal row of three wheels, styling each with setCustom before adding it.
     */
    private final void initViews(Context context, int type) {
        if (type >= 0 && type <= 2) {
            this.mSelectType = type;
        }
        float wet = mSelectType == SELECT_TYPE_DATE_TIME ? 2 : 1;
        LinearLayout linearLayout = new LinearLayout(context);
        linearLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams rootLayoutParams = new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
        linearLayout.setLayoutParams(rootLayoutParams);

        mNumberPicker1 = new NumberPickerReflect(context);
        setCustom(mNumberPicker1);
        // Zero width plus a weight makes the row share its width by weight: weights 2, 1, 1 in
        // date-time mode give wheel 1 half the row, while 1, 1, 1 gives each wheel a third.
        LinearLayout.LayoutParams lp01 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, wet);
        linearLayout.addView(mNumberPicker1, lp01);

        mNumberPicker2 = new NumberPickerReflect(context);
        setCustom(mNumberPicker2);
        LinearLayout.LayoutParams lp02 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        linearLayout.addView(mNumberPicker2, lp02);

        mNumberPicker3 = new NumberPickerReflect(context);
        setCustom(mNumberPicker3);
        LinearLayout.LayoutParams lp03 = new LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT, 1);
        linearLayout.addView(mNumberPicker3, lp03);

        addView(linearLayout);
    }

    /**
     * Applies the current style fields to one wheel, so it must run again after those fields
     * change, as it does in setOptions.
     */
    private void setCustom(NumberPickerReflect numberPicker) {
        numberPicker.setDividerColor(dividerColor);
        numberPicker.setTextColor(textColor);
        if (maxHeight > 0) {
            numberPicker.setMaxHeight(maxHeight);
        }
        if (dividerDistance > 0) {
            numberPicker.setDividerDistance(dividerDistance);
        }
        if (textSize > 0) {
            numberPicker.setTextSize(textSize);
        }
        Typeface tf = Typeface.create(FAMILY_NAME[typeface], textStyle);
        numberPicker.setTypeface(tf);
        // With a scaled maximum of 8000 px/s and friction 8, flings are capped at 1000 px/s;
        // friction cannot be zero here, since it starts at 8 and evaluateOptions ignores values
        // below 1.
        numberPicker.setMaximumFlingVelocity(ViewConfiguration.get(getContext()).getScaledMaximumFlingVelocity() / friction);
    }

    /**
     * Shows a sliding seven-day window around the selected day, from three days before to three
     * days after, and always puts the wheel on the middle index 3. A move shifts the date by the
     * index difference and rebuilds the window, so the user can keep scrolling past its ends.
     */
    private void updateDateControl() {
        // Labels are cleared first, so the old labels are not paired with the new range while it
        // is being set.
        mNumberPicker1.setDisplayedValues(null);
        mNumberPicker1.setMinValue(0);
        mNumberPicker1.setMaxValue(6);
        String[] displayedValues = new String[7];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate.getTimeInMillis());
        calendar.add(Calendar.DAY_OF_YEAR, -3);
        for (int i = 0; i < 7; i++) {
            displayedValues[i] = (String) android.text.format.DateFormat.format("M月dd日 EEEE", calendar);
            calendar.add(Calendar.DAY_OF_YEAR, 1);
        }
        mNumberPicker1.setDisplayedValues(displayedValues);
        mNumberPicker1.setValue(3);
        mNumberPicker1.invalidate();
    }

    /**
     * Shows ten years, from five before to four after the selected year, with the wheel fixed on
     * index 5 as the centre.
     */
    private void updateYearControl() {
        mNumberPicker1.setDisplayedValues(null);
        mNumberPicker1.setMinValue(0);
        mNumberPicker1.setMaxValue(9);
        String[] displayedValues = new String[10];
        Calendar calendarStart = Calendar.getInstance();
        calendarStart.setTimeInMillis(mDate.getTimeInMillis());
        calendarStart.add(Calendar.YEAR, -5);
        for (int i = 0; i < 10; i++) {
            displayedValues[i] = (String) android.text.format.DateFormat.format("yyyy年", calendarStart);
            calendarStart.add(Calendar.YEAR, 1);
        }
        mNumberPicker1.setDisplayedValues(displayedValues);
        mNumberPicker1.setValue(5);
        mNumberPicker1.invalidate();
    }

    /**
     * Twelve month labels whose indices match Calendar.MONTH, where January is 0, so the wheel
     * value can be written straight back to the Calendar.
     */
    private void updateMonthControl() {
        mNumberPicker2.setDisplayedValues(null);
        mNumberPicker2.setMaxValue(11);
        mNumberPicker2.setMinValue(0);
        String[] displayedValues = new String[12];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate.getTimeInMillis());
        calendar.set(Calendar.MONTH, Calendar.JANUARY);
        for (int i = 0; i < 12; i++) {
            displayedValues[i] = (String) android.text.format.DateFormat.format("M月", calendar);
            calendar.add(Calendar.MONTH, 1);
        }
        mNumberPicker2.setDisplayedValues(displayedValues);
        mNumberPicker2.setValue(mDate.get(Calendar.MONTH));
        mNumberPicker2.invalidate();
    }

    /**
     * Lists each day of the selected month with values from 1 to the month's length, so a value
     * equals DAY_OF_MONTH; February in a leap year gives 29 labels and a range of 1 to 29.
     */
    private void updateDayControl() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate.getTimeInMillis());
        // Moving the copy to day 1 makes the label loop start at the first of the month.
        calendar.set(Calendar.DAY_OF_MONTH, 1);
        int days = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        mNumberPicker3.setDisplayedValues(null);
        mNumberPicker3.setMaxValue(days);
        mNumberPicker3.setMinValue(1);
        String[] displayedValues = new String[days];
        for (int i = 0; i < days; i++) {
            displayedValues[i] = (String) android.text.format.DateFormat.format("d日", calendar);
            calendar.add(Calendar.DAY_OF_MONTH, 1);
        }
        mNumberPicker3.setDisplayedValues(displayedValues);
        mNumberPicker3.setValue(mDate.get(Calendar.DAY_OF_MONTH));
        mNumberPicker3.invalidate();
    }

    /**
     * Twenty-four hour labels whose values equal HOUR_OF_DAY, from 0 to 23.
     */
    private void updateHourControl() {
        mNumberPicker2.setDisplayedValues(null);
        mNumberPicker2.setMaxValue(23);
        mNumberPicker2.setMinValue(0);
        String[] displayedValues = new String[24];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate.getTimeInMillis());
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        SimpleDateFormat format = new SimpleDateFormat("HH时");
        for (int i = 0; i < 24; i++) {
            displayedValues[i] = format.format(calendar.getTime());
            calendar.add(Calendar.HOUR_OF_DAY, 1);
        }
        mNumberPicker2.setDisplayedValues(displayedValues);
        mNumberPicker2.setValue(mDate.get(Calendar.HOUR_OF_DAY));
        mNumberPicker2.invalidate();
    }

    /**
     * Sixty minute labels whose values equal MINUTE, from 0 to 59.
     */
    private void updateMinuteControl() {
        mNumberPicker3.setDisplayedValues(null);
        mNumberPicker3.setMaxValue(59);
        mNumberPicker3.setMinValue(0);
        String[] displayedValues = new String[60];
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(mDate.getTimeInMillis());
        calendar.set(Calendar.MINUTE, 0);
        for (int i = 0; i < 60; i++) {
            displayedValues[i] = (String) android.text.format.DateFormat.format("mm分", calendar);
            calendar.add(Calendar.MINUTE, 1);
        }
        mNumberPicker3.setDisplayedValues(displayedValues);
        mNumberPicker3.setValue(mDate.get(Calendar.MINUTE));
        mNumberPicker3.invalidate();
    }

    /**
     * The index change is a day offset, so moving from 3 to 4 adds one day; the window is then
     * rebuilt, which puts the wheel back on index 3.
     */
    private NumberPicker.OnValueChangeListener mOnDateChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.add(Calendar.DAY_OF_YEAR, newVal - oldVal);
            updateDateControl();
            onDateTimeChanged();
        }
    };

    /**
     * Only the hour field changes, so the other wheels need no rebuild.
     */
    private NumberPicker.OnValueChangeListener mOnHourChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.HOUR_OF_DAY, picker.getValue());
            onDateTimeChanged();
        }
    };

    private NumberPicker.OnValueChangeListener mOnMinuteChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.set(Calendar.MINUTE, picker.getValue());
            onDateTimeChanged();
        }
    };

    /**
     * Moving from 5 to 6 adds one year. The day wheel is rebuilt because the month's length can
     * change, and Calendar.add turns 29 February into 28 February when the new year is not a leap
     * year.
     */
    private NumberPicker.OnValueChangeListener mOnYearChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            mDate.add(Calendar.YEAR, newVal - oldVal);
            updateYearControl();
            updateDayControl();
            onDateTimeChanged();
        }
    };

    /**
     * Clamps the day before changing the month, so Calendar.set cannot roll over: 31 March moved
     * to April becomes 30 April, not 1 May. The probe calendar starts on day 1, so setting its
     * month cannot overflow either.
     */
    private NumberPicker.OnValueChangeListener mOnMonthChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            Calendar calendar = Calendar.getInstance();
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, mDate.get(Calendar.YEAR));
            calendar.set(Calendar.MONTH,picker.getValue());
            int maximum = calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
            if (mDate.get(Calendar.DAY_OF_MONTH)>maximum) {
                mDate.set(Calendar.DAY_OF_MONTH,maximum);
            }
            mDate.set(Calendar.MONTH, picker.getValue());
            updateDayControl();
            onDateTimeChanged();
        }
    };

    private NumberPicker.OnValueChangeListener mOnDayChangedListener = new NumberPicker.OnValueChangeListener() {
        @Override
        public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
            // Day values equal DAY_OF_MONTH, so the wheel value is written back directly.
            mDate.set(Calendar.DAY_OF_MONTH, picker.getValue());
            onDateTimeChanged();
        }
    };

    /**
     * Passes the fields of mDate with a zero-based month, as Calendar numbers them; seconds are
     * not reported.
     */
    private void onDateTimeChanged() {
        if (mOnDateTimeChangedListener != null) {
            mOnDateTimeChangedListener.onDateTimeChanged(this, mDate.get(Calendar.YEAR), mDate.get(Calendar.MONTH),
                    mDate.get(Calendar.DAY_OF_MONTH), mDate.get(Calendar.HOUR_OF_DAY), mDate.get(Calendar.MINUTE));
        }
    }

    public interface OnDateTimeChangedListener {
        void onDateTimeChanged(DateTimePicker view, int year, int month, int dayOfMonth, int hourOfDay, int minute);
    }

    /**
     * Options holder read by evaluateOptions; size fields left at zero keep the wheels' defaults.
     */
    public static class PickerOptions {

        public int selectType;

        public long date;//选定日期

        public int dividerColor;//滚轮分割线颜色

        public int textColor;//滚轮文字颜色

        public int maxHeight;//滚轮高度最大值

        public int dividerDistance;//滚轮分割线间隔

        public int textSize;//滚轮文字大小

        public int typeface = 0;//滚轮文字样式 NORMAL = 0,SANS = 1,SERIF = 2,MONOSPACE = 3

        public int textStyle = 0;//滚轮文字样式  NORMAL = 0,BOLD = 1,ITALIC = 2,BOLD_ITALIC = 3

        public int friction;//滚轮滑动灵敏度
        
        /**
         * These defaults match the picker's own field defaults: the current time, date-time mode
         * and friction 8.
         */
        public PickerOptions() {
            this.date = System.currentTimeMillis();
            this.dividerColor = 0xFF72C8E6;
            this.textColor = 0xFF000000;
            this.friction =8;
            selectType=SELECT_TYPE_DATE_TIME;

        }
        /**
         * Types outside 0 to 2 are stored here, but evaluateOptions ignores them.
         */
        public PickerOptions(int selectType) {
            this();
            this.selectType =selectType;
        }
    }
}
