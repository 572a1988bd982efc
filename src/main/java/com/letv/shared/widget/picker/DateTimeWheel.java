/*
 * Builds a date-and-time picker from up to five WheelView columns (year, day, hour, minute, AM/PM)
 * inflated from a layout, and reports each change as year, zero-based month, day, 24-hour hour and
 * minute through OnDateChangedListener. selectedCalendar holds the chosen year, date and minute.
 * The hour is read back from the hour wheel when a change is reported and, in 12-hour mode,
 * combined with the AM/PM wheel. The year and minute wheels write into selectedCalendar as they
 * move, while the day wheel shifts it by whole days only when a scroll finishes. setCalendar or
 * setCalendarWithLunar reloads the wheels from a given Calendar, and setIs24Hours swaps the hour
 * adapter between 0 to 23 and 1 to 12 while keeping the same hour of day.
 */
package com.letv.shared.widget.picker;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.picker.adapter.ArrayWheelAdapter;
import com.letv.shared.widget.picker.adapter.DateWheelAdapter;
import com.letv.shared.widget.picker.adapter.NumericWheelAdapter;
import com.letv.shared.widget.picker.adapter.WheelViewAdapter;

import java.text.DateFormatSymbols;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class DateTimeWheel extends LinearLayout{
    /**
     * Base date for the day wheel's adapter; setCalendarWithLunar replaces it with a copy of the
     * calendar it is given.
     */
    private Calendar calendar = null;
    /**
     * Working selection that the year, day and minute wheels update; notifyListener reads year,
     * month, day and minute from it.
     */
    private Calendar selectedCalendar = null;
    /**
     * Year labels as strings with index 0 being 1970, so a wheel index turns into a year by adding
     * 1970.
     */
    private ArrayList years;
    private View dayWrapper;
    private View hoursWrapper;

    private OnDateChangedListener listener;
    /**
     * Static, so every instance shares it and each construction overwrites it with its own
     * context's value.
     */
    private static float density;// 当前屏幕的密度
    private float scaledDensity; //当前屏幕字体密度;
    private WheelView yearWheel;
    private WheelView dayWheel;
    private WheelView hoursWheel;
    private WheelView minsWheel;
    private WheelView amPmWheel;
    private int year;
    private int yearIndex;
    private Boolean is24Hours;

    private String dateFormat;

    private String[] amPmStrings;
    private boolean isAm;
    private boolean isLunar = false;
    private boolean noYearWheel=false;
    private TextView separatorView;

    public interface OnDateChangedListener {

        /**
         * oMonth comes from Calendar.MONTH and so is 0 for January; oHour is on the 0 to 23 scale
         * whichever mode the hour wheel shows.
         */
        void onDateChanged(DateTimeWheel view, int oYear, int oMonth,int oDay, int oHour, int oMinute);
    }

    public DateTimeWheel(Context context) {
        this(context, null);
    }

    public DateTimeWheel(final Context context, AttributeSet attrs) {
        super(context, attrs);
        density = context.getResources().getDisplayMetrics().density;//获取屏幕密度
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;

        setOrientation(VERTICAL);
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        inflater.inflate(R.layout.le_date_time_wheel, this, true);

        calendar = Calendar.getInstance(Locale.CHINA);
        selectedCalendar = Calendar.getInstance(Locale.CHINA);

        // The leNoYearWheel attribute is read only when attributes are given, so a view built in
        // code with no attributes gets a year wheel.
        if(attrs != null){
            TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.DateTimeWheel);
            noYearWheel = a.getBoolean(R.styleable.DateTimeWheel_leNoYearWheel, false);
            a.recycle();
        }

        // With no year wheel, yearWheel stays null, which is why the size and color setters check
        // it and getYearWheelView can return null.
        if(noYearWheel){
            View yearWrapper = findViewById(R.id.le_year_wrapper);
            dayWrapper = findViewById(R.id.le_day_wrapper);
            hoursWrapper = findViewById(R.id.le_hours_wrapper);
            yearWrapper.setVisibility(GONE);
        }else{
            initYears();
            yearWheel = (WheelView) findViewById(R.id.le_year);
            ArrayWheelAdapter adapterYear = new ArrayWheelAdapter(context, years);
            yearWheel.setCyclic(true);
            yearWheel.setViewAdapter(adapterYear);
            yearWheel.setPadding(0,0,0,0);

            yearWheel.setCurrentItem(yearIndex);

            yearWheel.addChangingListener(new OnWheelChangedListener() {
                @Override
                public void onChanged(WheelView wheel, int oldValue, int newValue) {
                    yearIndex = wheel.getCurrentItem();
                    // Index back to year, e.g. index 55 gives 2025.
                    year = yearIndex + 1970;
                    selectedCalendar.set(Calendar.YEAR,year);
                    // The calendar is updated even when the index has not changed, but the
                    // listener hears only of a real move.
                    if (oldValue != newValue)
                        notifyListener();
                }
            });
        }

        dayWheel = (WheelView) findViewById(R.id.le_day);
        dayWheel.setCyclic(true);
        dayWheel.setViewAdapter(new DateWheelAdapter(context, calendar));
        dayWheel.setPadding(0,0,0,0);

        separatorView = (TextView)findViewById(R.id.le_timeseparator);

        hoursWheel = (WheelView) findViewById(R.id.le_hour);
        hoursWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 23, "%02d"));
        hoursWheel.setCyclic(true);
        hoursWheel.setPadding(0,0,0,0);

        minsWheel = (WheelView) findViewById(R.id.le_mins);
        minsWheel.setViewAdapter(new NumericWheelAdapter(context, 0, 59, "%02d"));
        minsWheel.setCyclic(true);
        minsWheel.setPadding(0,0,0,0);

        // Languages whose code ends in "en" get fixed "AM"/"PM" labels; any other language uses
        // the default locale's AM/PM strings from DateFormatSymbols.
        if (context.getResources().getConfiguration().locale
                .getLanguage().endsWith("en")){
            amPmStrings = new String[2];
            amPmStrings[0] = "AM";
            amPmStrings[1] = "PM";
        } else {
            amPmStrings = new DateFormatSymbols().getAmPmStrings();
        }
        amPmWheel = (WheelView) findViewById(R.id.le_am_pm);
        amPmWheel.setViewAdapter(new ArrayWheelAdapter(context, amPmStrings));
        amPmWheel.setPadding(0,0,0,0);
        amPmWheel.itemWidth = 100;
        // set current time
        hoursWheel.setCurrentItem(calendar.get(Calendar.HOUR_OF_DAY));
        minsWheel.setCurrentItem(calendar.get(Calendar.MINUTE));
        amPmWheel.setCurrentItem(calendar.get(Calendar.AM_PM));

        // The widget starts in 24-hour mode, so updateAmPmVisibility hides the AM/PM wheel and
        // updateHours reinstalls the 0 to 23 adapter; applyHour then returns early because the
        // hour item already matches.
        is24Hours = true;
        isAm = calendar.get(Calendar.AM_PM) == Calendar.AM;
        // spToPx converts these sp sizes to pixels; the center label gets the larger size.
        setCenterTextSize(spToPx(24));
        setItemTextSize(spToPx(19));
        updateAmPmVisibility();
        updateHours();

        hoursWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // The hour is not written into selectedCalendar here; notifyListener reads it from
                // the wheel itself.
                if (newValue != oldValue)
                    notifyListener();
            }
        });

        minsWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                selectedCalendar.set(Calendar.MINUTE, getCurrentMinute());
                if (newValue != oldValue)
                    notifyListener();
            }
        });
        amPmWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // Item 0 counts as AM and item 1 as PM, the order in which amPmStrings lists them.
                isAm = newValue == 0;
                if (newValue != oldValue)
                    notifyListener();
            }
        });

        // Only the end of a day scroll matters: onChanged does nothing, and onScrollingFinished
        // moves selectedCalendar by the number of items scrolled.
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
            }

            @Override
            public void onScrollingFinished(WheelView wheel, int delta) {
                // Calendar.add rolls over months and years, so a delta of 3 on 1 March gives 26
                // February, or 27 February in a leap year, and a delta of -3 gives 4 March.
                selectedCalendar.add(Calendar.DAY_OF_YEAR, -delta);
                if (delta != 0) {
                    notifyListener();
                }
            }
        });
    }



    /**
     * Takes the year from selectedCalendar, so it has to run after that calendar is set;
     * setCalendarWithLunar calls it only after replacing it.
     */
    private void initYears() {
        year = selectedCalendar.get(Calendar.YEAR);
        yearIndex = year-1970;
        if(years == null){
            years = new ArrayList();
        }
        years.clear();
        // Rebuilds the list from 1970 through DateWheel.maxYear inclusive, after clearing it so
        // repeated calls do not append duplicates.
        for (int yearTemp = 1970; yearTemp <= DateWheel.maxYear; ++yearTemp) {
            years.add(String.valueOf(yearTemp));
        }
    }

    /**
     * Returns null when the view was inflated with leNoYearWheel set.
     */
    public WheelView getYearWheelView(){
        return yearWheel;
    }

    public WheelView getDayWheelView(){
        return dayWheel;
    }

    public WheelView getHoursWheelView(){
        return hoursWheel;
    }

    public WheelView getMinsWheelView(){
        return minsWheel;
    }

    public WheelView getAmPmWheelView(){
        return amPmWheel;
    }

    /**
     * sp转换成px
     */
    private int spToPx(float spValue) {
        // With density and scaledDensity both 2, 24 sp gives (48 + 0.5) / 2.5 = 19.4, truncated to
        // 19, and 19 sp gives 38.5 / 2.5 = 15.4, so 15.
        return (int)((spValue * density + 0.5f) / (scaledDensity + 0.5f));
    }

    public void setCenterTextSize(int textSize){
        if(yearWheel != null){
            yearWheel.setLabelTextSize(textSize);
        }
        if(hoursWheel != null){
            hoursWheel.setLabelTextSize(textSize);
        }
        if(minsWheel != null){
            minsWheel.setLabelTextSize(textSize);
        }
        if(amPmWheel != null){
            amPmWheel.setLabelTextSize(textSize);
        }
        if(dayWheel != null){
            dayWheel.setLabelTextSize(textSize);
        }
    }

    public void setItemTextSize(int textSize){
        if(yearWheel != null){
            yearWheel.setItemTextSize(textSize);
        }
        if(hoursWheel != null){
            hoursWheel.setItemTextSize(textSize);
        }
        if(minsWheel != null){
            minsWheel.setItemTextSize(textSize);
        }
        if(amPmWheel != null){
            amPmWheel.setItemTextSize(textSize);
        }
        if(dayWheel != null){
            dayWheel.setItemTextSize(textSize);
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Before the adapter changes, the hour of day now shown is saved into selectedCalendar so it
     * can be reselected on the new scale.
     */
    public void setIs24Hours(Boolean is24Hours) {
        if (this.is24Hours == is24Hours) {
            return;
        }
        selectedCalendar.set(Calendar.HOUR_OF_DAY, getSelectedHourOfDay());
        this.is24Hours = is24Hours;
        // false swaps the adapter without reselecting the old item, since the hour is set
        // explicitly below.
        resetHourAdapter(false);
        updateAmPmVisibility();
        if (is24HourView()) {
            setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));
        } else {
            // In 12-hour mode the hour of day minus one goes to applyHour, which splits it into
            // AM/PM and a wheel index; for 15:00, 14 becomes PM and index 2, which the 1 to 12
            // adapter shows as 03.
            setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY) - 1);
        }
    }

    /**
     * Converts the wheel position to 0 to 23: in 12-hour mode index 2 with PM shows 3 and gives
     * 15, and index 11 with AM shows 12 and gives 0.
     */
    private int getSelectedHourOfDay() {
        int hour = hoursWheel.getCurrentItem();
        if (!is24HourView()) {
            hour++;
            int am_pm = amPmWheel.getCurrentItem();
            if (am_pm == 0 && hour == 12) {
                hour = 0;
            } else if (am_pm == 1 && hour != 12) {
                hour += 12;
            }
        }
        return hour;
    }

    /**
     * In 12-hour mode returns the hour as shown, 1 to 12, not the hour of day.
     */
    public Integer getCurrentHour() {
        int currentHour = hoursWheel.getCurrentItem();
        return is24Hours ? currentHour : ++currentHour;
    }

    private void setCurrentHour(Integer currentHour) {
        applyHour(currentHour, true);
    }

    public Integer getCurrentMinute() {
        return minsWheel.getCurrentItem();
    }

    public boolean is24HourView() {
        return is24Hours;
    }

    /**
     * Does nothing, not even the AM/PM update or the notification, when the value is null or
     * already equals the current hour item.
     */
    private void applyHour(Integer newHour, boolean notify) {
        if (newHour == null || newHour == hoursWheel.getCurrentItem()) {
            return;
        }
        if (!is24HourView()) {
            // Values of 12 and up select PM and wrap by 12 onto a wheel index of the 1 to 12
            // adapter.
            if (newHour >= 12) {
                isAm = false;
                amPmWheel.setCurrentItem(1);
                newHour = (newHour % 12);
            } else {
                isAm = true;
                amPmWheel.setCurrentItem(0);
            }
            updateAmPmVisibility();
        }
        // newHour is used as a wheel index, not as the displayed hour.
        hoursWheel.setCurrentItem(newHour);
        if (notify) {
            notifyListener();
        }
    }

    /**
     * Unlike applyHour, this always notifies, even when the minute is unchanged.
     */
    private void setCurrentMin(Integer newMin) {
        minsWheel.setCurrentItem(newMin);
        selectedCalendar.set(Calendar.MINUTE, newMin);
        notifyListener();
    }

    private void updateAmPmVisibility() {
        if (is24HourView()) {
            if(amPmWheel!=null)
                amPmWheel.setVisibility(GONE);
            else
                amPmWheel.setVisibility(GONE);
        } else {
            // The AM/PM item is taken from selectedCalendar, not from the hour wheel.
            int index = selectedCalendar.get(Calendar.AM_PM);
            if(amPmWheel!=null){
                amPmWheel.setCurrentItem(index);
                amPmWheel.setVisibility(VISIBLE);
            }
        }
    }

    private void resetHourAdapter(boolean notify) {
        // Read before the adapter is replaced, so it is on the old scale.
        Integer currentHour = getCurrentHour();
        NumericWheelAdapter hoursAdapter;
        if (is24HourView()) {
            hoursAdapter = new NumericWheelAdapter(getContext(), 0, 23, "%02d");
            hoursWheel.setViewAdapter(hoursAdapter);
        } else {
            hoursAdapter = new NumericWheelAdapter(getContext(), 1, 12, "%02d");
            hoursWheel.setViewAdapter(hoursAdapter);
        }

        // When notify is true the saved hour is reapplied, and applyHour skips it if it matches
        // the current item.
        if (notify) {
            setCurrentHour(currentHour);
        }
    }

    private void updateHours() {
        resetHourAdapter(true);
    }

    public int getDayOfMonth() {
        return selectedCalendar.get(Calendar.DAY_OF_MONTH);
    }

    public int getYear() {
        return selectedCalendar.get(Calendar.YEAR);
    }

    public int getMonth() {
        return selectedCalendar.get(Calendar.MONTH);
    }

    /**
     * Public, so callers can force a report; the values are gathered every time, but only a set
     * listener receives them.
     */
    public void notifyListener() {

        int year = selectedCalendar.get(Calendar.YEAR);
        int month = selectedCalendar.get(Calendar.MONTH);
        int day = selectedCalendar.get(Calendar.DAY_OF_MONTH);
        // Wheel index plus one in 12-hour mode, then converted with the AM/PM wheel exactly as
        // getSelectedHourOfDay does.
        int hour = hoursWheel.getCurrentItem();
        int minute = selectedCalendar.get(Calendar.MINUTE);
        if (!is24HourView()) {
            hour++;
            if (amPmWheel != null) {
                // Convert the 12-hour time into 24-hour time
                int am_pm = amPmWheel.getCurrentItem();
                if (am_pm == 0 && hour == 12) {
                    hour = 0;
                } else if (am_pm == 1 && hour != 12) {
                    hour += 12;
                }
            }
        }
        if (listener != null) {
            listener.onDateChanged(this, year, month, day, hour, minute);
        }
    }

    public void setCalendar(Calendar newCalendar) {
        setCalendarWithLunar(newCalendar, false);
    }

    public void setCalendarWithLunar(Calendar newCalendar, boolean isLunar) {
        // The day wheel restarts at item 0 with a new adapter built on the new calendar, and
        // selectedCalendar is reset to a copy of it below, so later day-scroll deltas count from
        // this date.
        dayWheel.setCurrentItem(0);
        dayWheel.setFirstItemUnCyclic(0);
        dayWheel.setViewAdapter(new DateWheelAdapter(getContext(), newCalendar));
        WheelViewAdapter adapter = dayWheel.getViewAdapter();
        // A format saved earlier by setDateFormat is carried over to the new adapter.
        if (dateFormat != null && adapter instanceof DateWheelAdapter) {
            ((DateWheelAdapter) adapter).setDateFormat(dateFormat);
        }
        // Copies, so changes made inside the picker leave the caller's Calendar untouched.
        calendar = (Calendar) newCalendar.clone();
        selectedCalendar = (Calendar) newCalendar.clone();
        if(yearWheel != null){
            initYears();
            yearWheel.setCurrentItem(yearIndex);
        }
        // Same hour placement as setIs24Hours; applyHour notifies when the hour item moves.
        if (is24HourView()) {
            setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY));

        } else {
            setCurrentHour(selectedCalendar.get(Calendar.HOUR_OF_DAY) - 1);
        }
        // setCurrentMin notifies unconditionally, so each call here reports at least once when a
        // listener is set.
        setCurrentMin(selectedCalendar.get(Calendar.MINUTE));
        updateAmPmVisibility();
        this.isLunar = isLunar;
        if (adapter instanceof DateWheelAdapter) {
            ((DateWheelAdapter) adapter).setLunar(isLunar);
        }
    }

    public void setTextSize(int size) {
        dayWheel.setTextSize(size);
        hoursWheel.setTextSize(size);
        minsWheel.setTextSize(size);
        // The AM/PM wheel is resized only in 12-hour mode, when it is shown.
        if (amPmWheel != null && !is24HourView()) {
            amPmWheel.setTextSize(size);
        }
    }

    public void setDateFormat(String format) {
        if (format == null || format.isEmpty()) {
            return;
        }
        dateFormat = format;
        // The adapter currently on the day wheel gets it now; setCalendarWithLunar passes it on to
        // the adapters it creates later.
        WheelViewAdapter adapter = dayWheel.getViewAdapter();
        if (adapter instanceof DateWheelAdapter) {
            ((DateWheelAdapter) adapter).setDateFormat(format);
        }
    }

    public boolean getIsLunar() {
        return isLunar;
    }

    /**
     * Skips wheels that are null, such as the year wheel when leNoYearWheel is set.
     */
    public void setCenterItemTextColor(int color) {
        if(dayWheel != null)
            dayWheel.setCenterTextColor(color);
        if(amPmWheel != null)
            amPmWheel.setCenterTextColor(color);
        if(hoursWheel != null)
            hoursWheel.setCenterTextColor(color);
        if(minsWheel != null)
            minsWheel.setCenterTextColor(color);
        if(yearWheel != null)
            yearWheel.setCenterTextColor(color);
    }
    /**
     * Only sets the text color of the time separator view.
     */
    public void setSeparator(int color){
        separatorView.setTextColor(color);

    }
}
