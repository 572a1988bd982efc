/*
 * Combines four wheels and reports the chosen values as strings to an OnDateChangedListener: a day
 * offset counted from a base date, AM/PM, hour and minute. Constructors inflate the layout and
 * style the wheels. setCalendar must come next, since it builds the adapters (YearAdapter and
 * updateDate both read the base calendar) and then attaches change listeners that call updateDate.
 * On each change the day text is rebuilt from a clone of the base calendar moved forward by the
 * day wheel's index, in lunar or Gregorian form. setLunar switches that text between the two forms
 * and rebuilds the adapters.
 */
package com.letv.shared.widget.picker;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.letv.shared.R;
import com.letv.shared.calendar.Lunar;
import com.letv.shared.widget.picker.adapter.AbstractWheelTextAdapter;
import com.letv.shared.widget.picker.adapter.ArrayWheelAdapter;
import com.letv.shared.widget.picker.adapter.NumericWheelAdapter;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;

public class NewDateTimeWheel extends RelativeLayout {

    private Context mContext;

    private WheelView yearWheel;
    private WheelView hourWheel;
    private WheelView minuteWheel;
    
    private ArrayList<String> ampmList;
    private WheelView ampmWheel;
    
    private YearAdapter yearAdapter;

    /**
     * Base date for the day wheel: item i stands for this date plus i days, and the code here only
     * ever shifts clones of it.
     */
    private Calendar calendar;
    private OnDateChangedListener listener;
    private float density;
    private float scaledDensity;
    private String amString;
    private String pmString;
    /**
     * Label shown for day index 0 instead of a formatted date.
     */
    private String todayString;
    private String timeString;
    /**
     * Pattern from resources. Its letters M, d and E choose the lunar parts, and under a Chinese
     * locale it is the Gregorian SimpleDateFormat pattern; YearAdapter.setDateFormat replaces it
     * for both uses.
     */
    private String dateFormat;
    private boolean chineseLocale;


    /**
     * Every constructor stores the context and calls initViews, so the wheels exist right after
     * construction but have no adapters until setCalendar.
     */
    public NewDateTimeWheel(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        mContext = context;
        initViews();
    }

    public NewDateTimeWheel(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);

        mContext = context;
        initViews();
    }

    public NewDateTimeWheel(Context context, AttributeSet attrs) {
        super(context, attrs);

        mContext = context;
        initViews();
    }

    public NewDateTimeWheel(Context context) {
        super(context);

        mContext = context;
        initViews();
    }

    /**
     * updateAdapters builds YearAdapter, whose constructor reads this calendar, so the field must
     * be set first; listeners are attached afterwards.
     */
    public void setCalendar(final Calendar calendar) {
        this.calendar = calendar;

        updateAdapters();
        bindListeners();
    }

    private void bindListeners() {

        // A change on any of the four wheels recomputes and reports the whole selection, not only
        // the changed field.
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDate();
            }
        });

        ampmWheel.addChangingListener(new OnWheelChangedListener() {
            
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDate();
            }
        });
        hourWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDate();
            }
        });

        minuteWheel.addChangingListener(new OnWheelChangedListener() {

            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDate();
            }
        });

    }

    private void initViews() {

        density = mContext.getResources().getDisplayMetrics().density;
        scaledDensity = mContext.getResources().getDisplayMetrics().scaledDensity;

        timeString = mContext.getResources().getString(R.string.lenewdate_timestr);
        todayString = mContext.getResources().getString(R.string.lenewdate_today);
        dateFormat = mContext.getResources().getString(R.string.lenewdate_datestr);
        amString = mContext.getResources().getString(R.string.lenewdate_am);
        pmString = mContext.getResources().getString(R.string.lenewdate_pm);

        LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);

        // Attaching to this layout lets findViewById below find the four wheels as its
        // descendants.
        inflater.inflate(R.layout.le_date_time, this, true);

        yearWheel = (WheelView) findViewById(R.id.letime_year);
        ampmWheel = (WheelView) findViewById(R.id.letime_midd);
        hourWheel = (WheelView) findViewById(R.id.letime_time);
        minuteWheel = (WheelView) findViewById(R.id.letime_minsview);
        
        yearWheel.setDrawMask(true);
        ampmWheel.setDrawMask(true);
        hourWheel.setDrawMask(true);
        minuteWheel.setDrawMask(true);
        
        // Created once here and refilled on every updateAdapters call.
        ampmList = new ArrayList<String>();

        setupWheels();
    }

    private void setupWheels() {

        // Three visible rows each; hour and minute wrap around, while the day and AM/PM wheels do
        // not.
        yearWheel.setVisibleItems(3);
        ampmWheel.setVisibleItems(3);
        hourWheel.setVisibleItems(3);
        minuteWheel.setVisibleItems(3);

        hourWheel.setCyclic(true);
        minuteWheel.setCyclic(true);
        
        yearWheel.setCenterTextColor(0xFF2395EE);
        ampmWheel.setCenterTextColor(0xFF2395EE);
        hourWheel.setCenterTextColor(0xFF2395EE);
        minuteWheel.setCenterTextColor(0xFF2395EE);

        // Label text uses 22 and item text 19, both passed through dpToSp.
        yearWheel.setLabelTextSize(dpToSp(22F));
        minuteWheel.setLabelTextSize(dpToSp(22f));
        ampmWheel.setLabelTextSize(dpToSp(22f));
        hourWheel.setLabelTextSize(dpToSp(22f));

        yearWheel.setItemTextSize(dpToSp(19F));
        ampmWheel.setItemTextSize(dpToSp(19f));
        hourWheel.setItemTextSize(dpToSp(19f));
        minuteWheel.setItemTextSize(dpToSp(19f));

    }

    /**
     * Scales the value by density, divides by scaledDensity (each side with 0.5 added) and
     * truncates. With density and scaledDensity both 3: 22 gives 66.5/3.5 = 19, 19 gives 57.5/3.5
     * = 16, and 110 gives 330.5/3.5 = 94.
     */
    private int dpToSp(float value) {
        float pxValue = (density * value) + 0.5F;
        float spValue = scaledDensity + 0.5F;
        return (int) (pxValue / spValue);
    }
    
    private void updateAdapters() {

        // Rechecked on every rebuild, so YearAdapter and updateDate use the current language.
        chineseLocale = isChineseLocale(mContext);
       

        // AM/PM labels come from the localized resources; updateDate reports the selected one
        // as it stands.
        ampmList.clear();
        // Cleared first, so each rebuild leaves exactly two entries: index 0 is AM and index 1 is
        // PM, matching the AM/PM wheel index read in updateDate.
        ampmList.add(amString);
        ampmList.add(pmString);
        
        // A new YearAdapter on each rebuild picks up the current calendar, lunar flag and locale
        // in its constructor.
        yearAdapter = new YearAdapter(mContext);
        yearAdapter.setItemWidth(dpToSp(110.0F));
        yearWheel.setViewAdapter(yearAdapter);
        
        ArrayWheelAdapter adapter = new ArrayWheelAdapter(mContext, ampmList);
        adapter.setItemWidth(dpToSp(110.0F));
        ampmWheel.setViewAdapter(adapter);

        // Hours run 1 to 12, so wheel index 0 is hour 1 and updateDate adds 1 back; minutes run 0
        // to 59, so the minute index is the minute.
        NumericWheelAdapter hourAdapter = new NumericWheelAdapter(mContext, 1, 12, "%02d");
        hourAdapter.setItemWidth(dpToSp(110.0F));
        NumericWheelAdapter minuAdapter = new NumericWheelAdapter(mContext, 0, 59, "%02d");
        minuAdapter.setItemWidth(dpToSp(110.0F));
     
        hourWheel.setViewAdapter(hourAdapter);
        minuteWheel.setViewAdapter(minuAdapter);
        
        // Reports the initial selection to the listener if one is already set.
        updateDate();
    }

    /**
     * 设置wheel是否为公历或农历
     * 
     * @param lunar
     *            TRUE为农历，FALSE为公历
     */
    public void setLunar(boolean lunar) {
        // The flag is set before the rebuild so the new YearAdapter constructor sees it and
        // creates lunarCore1.
        this.lunar = lunar;
        updateAdapters();
    }

    private boolean isChineseLocale(Context context) {
        String localeStr = context.getResources().getConfiguration().locale.getLanguage();
        // Only the language code is checked; e.g. zh gives true and en gives false.
        if (localeStr.endsWith("zh")) {
            return true;
        }
        return false;
    }

    private boolean lunar;

    private void updateDate() {
        
        // The day wheel index shifts a clone, so the base calendar stays at day 0; index 3 gives
        // the base date plus three days, rolling into the next month or year when needed.
        Calendar calendar = (Calendar) this.calendar.clone();
        calendar.add(Calendar.DAY_OF_YEAR, yearWheel.getCurrentItem());

        String yearString = "";

        if (lunar) {

            // Lunar text is built piece by piece: the lunar month if dateFormat contains M, then
            // the lunar day and a space if it contains d, then the weekday from pattern E if it
            // contains E.
            Lunar lunarCore = Lunar.getInstance(getContext());
            lunarCore.setCalendar(calendar);
            
            Lunar lunarInstance = Lunar.getInstance(getContext());
            if (dateFormat.indexOf("M") >= 0) {
                yearString += lunarInstance.getLunarMonth();
            }
            if (dateFormat.indexOf("d") >= 0) {
                yearString += lunarInstance.getLunarDay() + " ";
            }
            
            if (dateFormat.indexOf("E") >= 0) {
                SimpleDateFormat sdf = null;

                sdf = new SimpleDateFormat("E");
                yearString += sdf.format(calendar.getTime());
            }
        } else {
            SimpleDateFormat sdf = null;

            // A Chinese locale formats with the resource pattern; any other locale gets a short
            // month name and a two-digit day in the default locale.
            if (chineseLocale) {
                sdf = new SimpleDateFormat(dateFormat);

            } else {
                sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
            }
            yearString = sdf.format(calendar.getTime());
        }
        
        // The hour is sent as index + 1 without the %02d padding given to the hour adapter, and
        // the minute as its index; nothing is sent while no listener is set.
        if (listener != null) {
            listener.onDateChanged(yearString, ampmList.get(ampmWheel.getCurrentItem()), ""
                    + (hourWheel.getCurrentItem() + 1), "" + minuteWheel.getCurrentItem());
        }
    }

    public void setOnDateChangedListener(OnDateChangedListener listener) {
        this.listener = listener;
    }

    /**
     * Supplies the day wheel with one item per remaining day of the base date's year, each labeled
     * by its offset from the base date.
     */
    public class YearAdapter extends AbstractWheelTextAdapter {

        public YearAdapter(Context context) {
            this(context, true);
        }

        public YearAdapter(Context context, boolean isLenyCurrent) {
            super(context, R.layout.le_vertical_wheel_text_item, 0);
            super.setLenyCurrent(isLenyCurrent);
            // setYear runs in the constructor, so the item count is fixed from the base calendar
            // when the adapter is built.
            setYear(calendar.get(Calendar.YEAR));
            // lunarCore1 is created under a Chinese locale or in lunar mode; lunar mode in
            // getItemText reads it.
            if (chineseLocale || lunar)
                lunarCore1 = Lunar.getInstance(context);
        }

        @Override
        public View getItem(int index, View cachedView, ViewGroup parent) {
            return super.getItem(index, cachedView, parent);
        }

        @Override
        public int getItemsCount() {
            return numberOfDays;
        }

        @Override
        public CharSequence getItemText(int index) {
            
            // Applies the same shift as updateDate, so a wheel item and the reported string share
            // one date; index 0 still shows todayString on the wheel while updateDate reports the
            // formatted date.
            Calendar calendar = (Calendar) NewDateTimeWheel.this.calendar.clone();
            calendar.add(Calendar.DAY_OF_YEAR, index);

            String date = "";
            if (index == 0) {
                date = todayString;

            } else {

                if (lunar) {
                    lunarCore1.setCalendar(calendar);
                    if (dateFormat.indexOf("M") >= 0) {
                        date += lunarCore1.getLunarMonth();
                    }
                    if (dateFormat.indexOf("d") >= 0) {
                        date += lunarCore1.getLunarDay() + " ";
                    }
                    if (dateFormat.indexOf("E") >= 0) {
                        SimpleDateFormat sdf = null;

                        sdf = new SimpleDateFormat("E");
                        date += sdf.format(calendar.getTime());
                    }
                } else {

                    SimpleDateFormat sdf = null;

                    if (chineseLocale) {
                        sdf = new SimpleDateFormat(dateFormat);
                    } else {
                        sdf = new SimpleDateFormat("MMM dd", Locale.getDefault());
                    }
                    date = sdf.format(calendar.getTime());

                }
            }
            return date;
        }
        private Lunar lunarCore1;
        private int numberOfDays;

        /**
         * Writes the outer field, so both getItemText and updateDate use the new pattern.
         */
        public void setDateFormat(String dateFormat) {
            NewDateTimeWheel.this.dateFormat = dateFormat;
        }

        /**
         * Counts the days left in the year, base day included: leap years (divisible by 4 but not
         * 100, or by 400) use 367 minus the day of year, others 366. Example: day 1 of a common
         * year gives 365 items, and day 365 gives 1.
         */
        public void setYear(int year) {
            if (((year % 4 == 0) && !(year % 100 == 0)) || (year % 400 == 0)) {
                numberOfDays = 367 - calendar.get(Calendar.DAY_OF_YEAR);

            } else {
                numberOfDays = 366 - calendar.get(Calendar.DAY_OF_YEAR);
            }

        }
    }

    /**
     * The listener receives the formatted day text, the AM/PM label, the hour 1 to 12 and the
     * minute 0 to 59, all as strings.
     */
    public interface OnDateChangedListener {
        /**
         * Called upon change of the date field.
         */
        public void onDateChanged(String string, String ampm, String hour, String minute);
    }
}
