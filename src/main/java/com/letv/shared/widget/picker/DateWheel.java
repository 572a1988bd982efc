/*
 * Builds a three-wheel year, month and day picker. refreshWheels fills the wheels from a base
 * calendar and a selected calendar, either as Gregorian dates or, through Lunar and
 * LunarConverter, as lunar dates with an extra slot for a leap month. A change listener on each
 * wheel rebuilds the month and day lists that depend on it when the wheel moves, then calls
 * notifyDateChanged. notifyDateChanged reports either integer solar values or the label strings of
 * the current entries. Timed mode shortens the lists so nothing earlier than the base date can be
 * picked: the first year is the base year, its month list starts at the base month and that
 * month's day list starts at the base day. The wheel positions (yearIndex, monthIndex, dayIndex)
 * and the selected values (selectedYear, selectedMonth, selectedDay) are shared state that each
 * path updates together.
 */
package com.letv.shared.widget.picker;

import android.content.Context;
import android.content.res.Resources;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import com.letv.shared.R;
import com.letv.shared.calendar.Lunar;
import com.letv.shared.widget.picker.adapter.ArrayWheelAdapter;

import java.util.ArrayList;
import java.util.Calendar;

public class DateWheel extends LinearLayout {
    /**
     * Static, so setMinYear, setMaxYear and the timed-mode reset in refreshWheels change the range
     * for every DateWheel in the process. The year wheel lists minYear through maxYear, which is
     * 137 entries for 1901..2037.
     */
    public static int minYear = 1901;
    public static int maxYear = 2037;
    private Context context;
    /**
     * Date the wheels are built from. In non-timed mode applyCalendar makes it the very same
     * object as selectedCalendar. In timed mode it stays fixed and marks the earliest day that can
     * be picked.
     */
    private Calendar baseCalendar;
    /**
     * Leap month of the shown lunar year. Any value outside 1..12 is treated as no leap month, and
     * a value L inserts a leap slot at month-wheel index L.
     */
    private int lunarLeapMonth;
    /**
     * Position on the month wheel, not a month number. In the base year of timed mode it is offset
     * by initMonth, and in lunar mode positions after the leap slot are shifted by one.
     */
    private int monthIndex;
    /**
     * Position on the day wheel. In the base month of timed mode it counts from initDay rather
     * than from day 1.
     */
    private int dayIndex;
    private ArrayList<String> monthList;
    private ArrayList<String> dayList;
    private String[] monthNames;
    private String[] lunarDayNames;
    private String[] dayNames31;
    private String[] dayNumbers;
    private OnDateChangedListener onDateChangedListener;
    /**
     * Zero means adapters keep their default text size; any other value is applied to each adapter
     * created afterwards.
     */
    private int adapterTextSize;
    /**
     * When true, notifyDateChanged skips the lunar-to-solar conversion and reports labels through
     * lunarDateChangedListener when one is set.
     */
    private boolean useLunarListener;
    private OnLunarDateChangedListener lunarDateChangedListener;
    private ArrayList<String> yearList;
    private int yearIndex;
    /**
     * Selected year as an absolute year number, kept beside the wheel position yearIndex.
     */
    private int selectedYear;
    private WheelView yearWheel;
    private WheelView monthWheel;
    private WheelView dayWheel;
    private ArrayWheelAdapter yearAdapter;
    private ArrayWheelAdapter monthAdapter;
    private ArrayWheelAdapter dayAdapter;
    private Resources resources;
    private Calendar selectedCalendar;
    private Lunar lunarCalendar;
    /**
     * initYear, initMonth and initDay are copied from baseCalendar on each refreshWheels;
     * initMonth is 0-based and initDay 1-based, and timed mode measures wheel offsets from them.
     */
    private int initYear;
    private int initMonth;
    private int initDay;
    /**
     * Month is 0-based like Calendar.MONTH and day is 1-based, whatever offset the wheels use.
     */
    private int selectedMonth;
    private int selectedDay;
    private float density;
    private float scaledDensity;
    boolean dirty = false;
    String pattern = "/";
    private boolean isLunar = false;
    private boolean isTimed = false;
    private boolean cyclic = true;
    /**
     * Set once in init from the locale and read whenever day labels are built.
     */
    private boolean useNumericLabels = false;

    /**
     * Each constructor ends in init, which inflates the layout and fills the wheels, so the view
     * shows dates as soon as it is constructed.
     */
    public DateWheel(Context context) {
        super(context);
        init();
    }

    public DateWheel(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public DateWheel(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    /**
     * Parses the text with Integer.parseInt, so text that is not a number throws
     * NumberFormatException; the leap rule is the same as in isLeapYear.
     */
    public static boolean isLeapYearText(String yearText) {
        int year = Integer.parseInt(yearText);
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * Gregorian rule with && binding before ||: 2000 and 1996 are leap years, while 1900 and 2023
     * are not.
     */
    public static boolean isLeapYear(int year) {
        return year % 4 == 0 && year % 100 != 0 || year % 400 == 0;
    }

    /**
     * The getters return the live lists. refreshWheels replaces them with new ArrayList objects,
     * so a list obtained before a refresh is no longer the one shown.
     */
    public ArrayList<String> getYearList() {
        return yearList;
    }

    public ArrayList<String> getMonthList() {
        return monthList;
    }

    public ArrayList<String> getDayList() {
        return dayList;
    }

    /**
     * Writes the static field, then rebuilds. refreshWheels returns without rebuilding when the
     * base year falls outside the new range, and in timed mode it overwrites minYear with the base
     * year.
     */
    public void setMinYear(int minYear) {
        this.minYear = minYear;
        refreshWheels();
    }

    public void setMaxYear(int maxYear) {
        this.maxYear = maxYear;
        refreshWheels();
    }

    public void setPattern(String pattern) {
        this.pattern = pattern;
    }

    public WheelView getYear() {
        return yearWheel;
    }

    public WheelView getMonth() {
        return monthWheel;
    }

    public WheelView getDay() {
        return dayWheel;
    }

    public void setCenterTextSize(int centerTextSize) {
        yearWheel.setLabelTextSize(centerTextSize);
        monthWheel.setLabelTextSize(centerTextSize);
        dayWheel.setLabelTextSize(centerTextSize);
    }

    public void setItemTextSize(int itemTextSize) {
        yearWheel.setItemTextSize(itemTextSize);
        monthWheel.setItemTextSize(itemTextSize);
        dayWheel.setItemTextSize(itemTextSize);
    }

    /**
     * The adapter text size is only stored here; it reaches the wheels when adapters are next
     * created, by refreshWheels or a wheel change.
     */
    public void setVisibleItems(int visibleItems, int adapterTextSize) {
        yearWheel.setVisibleItems(visibleItems);
        monthWheel.setVisibleItems(visibleItems);
        dayWheel.setVisibleItems(visibleItems);
        this.adapterTextSize = adapterTextSize;
    }

    public void setDrawMask(boolean drawMask) {
        yearWheel.setDrawMask(drawMask);
        monthWheel.setDrawMask(drawMask);
        dayWheel.setDrawMask(drawMask);
    }

    public void setOnDateChangedListener(OnDateChangedListener onDateChangedListener) {
        this.onDateChangedListener = onDateChangedListener;
    }

    /**
     * Solar, non-timed shortcut: the given calendar becomes both the base and the selected date.
     */
    public void setCalendar(Calendar calendar) {
        setCalendarUpdate(calendar, false);
    }

    public void setCalendarUpdate(Calendar calendar, boolean isLunar) {
        applyCalendar(calendar, isLunar, false);
    }

    /**
     * Stores the listener mode, which only notifyDateChanged reads, then applies the calendar with
     * the given lunar and timed flags.
     */
    public void setCalendarWithListenerMode(Calendar calendar, boolean isLunar, boolean isTimed, boolean useLunarListener) {
        this.useLunarListener = useLunarListener;
        applyCalendar(calendar, isLunar, isTimed);
    }

    public void applyCalendar(Calendar calendar, boolean isLunar, boolean isTimed) {
        // In timed mode only selectedCalendar moves, so the base date set at init or by an earlier
        // non-timed call stays as the lower bound.
        if (isTimed) {
            // timed mode is not available for the lunar calendar
            if (isSameDay(calendar, selectedCalendar) && isLunar == this.isLunar && isTimed == this.isTimed || isLunar) {
                return;
            }
            selectedCalendar = calendar;
        } else {
            // The caller's Calendar object is stored in both fields, so later changes to that
            // object are seen through both until the next call.
            selectedCalendar = calendar;
            baseCalendar = selectedCalendar;
        }
        this.isLunar = isLunar;
        this.isTimed = isTimed;
        refreshWheels();
    }

    public boolean getIsTimed() {
        return isTimed;
    }

    /**
     * Ignored while the lunar calendar is shown, in line with the early return in applyCalendar.
     */
    public void setIsTimed(boolean isTimed) {
        if (!isLunar) {
            this.isTimed = isTimed;
            refreshWheels();
        }
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
    }

    private void init() {
        int i;
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // The layout must be inflated into this view before findViewById can find the three
        // wheels.
        layoutInflater.inflate(R.layout.le_date_wheel, this, true);
        context = getContext();
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        resources = getContext().getResources();
        // Both calendars start at the current time, so the first fill shows today.
        baseCalendar = Calendar.getInstance();
        selectedCalendar = Calendar.getInstance();
        // For a locale whose language code ends in zh, days keep the labels from the resource
        // array; for any other locale they are plain digits.
        useNumericLabels = !getContext().getResources().getConfiguration().locale.getLanguage().endsWith("zh");
        yearWheel = (WheelView) findViewById(R.id.le_year);
        monthWheel = (WheelView) findViewById(R.id.le_month);
        dayWheel = (WheelView) findViewById(R.id.le_day);
        monthNames = resources.getStringArray(R.array.le_months);
        dayNames31 = resources.getStringArray(R.array.le_days_31);
        // Digit labels for days 1..31, indexed by day minus one; updateDayItems fills from them
        // and compares against the first one.
        dayNumbers = new String[31];
        for (i = 1; i <= 31; i++) {
            dayNumbers[i - 1] = String.valueOf(i);
        }
        // Text sizes are set before the first fill and are converted through toScaledSize.
        setItemTextSize(toScaledSize(18));
        setCenterTextSize(toScaledSize(24));
        // The wheels are filled before the listeners are attached, so the positioning done by this
        // first refreshWheels runs with no change listener registered.
        refreshWheels();
        bindWheelListeners();
        yearWheel.setVisibleItems(5);
        monthWheel.setVisibleItems(5);
        dayWheel.setVisibleItems(5);
    }

    /**
     * Divides density*size+0.5 by scaledDensity+0.5 and truncates. With both densities at 2.0,
     * size 18 gives 36.5/2.5 = 14.6, so 14.
     */
    private int toScaledSize(float size) {
        return (int) ((density * size + 0.5F) / (scaledDensity + 0.5F));
    }

    /**
     * Each listener reads its wheel's new position, rebuilds the lists and adapters that depend on
     * it, and ends in notifyDateChanged.
     */
    private void bindWheelListeners() {
        yearWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                yearIndex = wheel.getCurrentItem();
                selectedYear = yearIndex + minYear;
                int year = yearIndex + minYear;
                int month = monthIndex + 1;
                // A position past maxYear can only be the extra entry that refreshWheels appends
                // when not cyclic, and it is mapped to year 1900.
                if (year > maxYear) {
                    year = 1900;
                }
                if (!isLunar) {
                    if (isTimed) {
                        // In timed mode minYear equals initYear, so this is the first year, whose
                        // month list begins at the base month.
                        if (year == initYear) {
                            monthList.clear();
                            int i;
                            if (useNumericLabels) {
                                for (i = initMonth; i < 12; i++) {
                                    monthList.add((monthNames[i]));
                                }
                            } else {
                                for (i = initMonth; i < 12; i++) {
                                    monthList.add((monthNames[i]));
                                }
                            }
                            // Clamps the month to the base month. With initMonth 2, a
                            // selectedMonth of 1 gives wheel index 0 and selectedMonth 2, while a
                            // selectedMonth of 5 gives index 3.
                            monthIndex = selectedMonth < initMonth ? 0 : selectedMonth - initMonth;
                            selectedMonth = selectedMonth < initMonth ? initMonth : selectedMonth;
                            monthAdapter = new ArrayWheelAdapter(context, monthList);
                            if (adapterTextSize != 0) {
                                monthAdapter.setTextSize(adapterTextSize);
                            }
                            monthWheel.setViewAdapter(monthAdapter);
                            monthWheel.setCurrentItem(monthIndex);
                            // Only the base month itself needs the day list cut so that it starts
                            // at initDay.
                            if (selectedMonth == initMonth) {
                                resetDaysFromInitDay(year, selectedMonth);
                                dayAdapter = new ArrayWheelAdapter(context, dayList);
                                dayWheel.setViewAdapter(dayAdapter);
                                dayWheel.setCurrentItem(dayIndex);
                                dayWheel.setCyclic(false);
                            }
                            // Index 0 is the base year, because refreshWheels set minYear to
                            // initYear in timed mode.
                            yearWheel.setCurrentItem(0);
                            monthWheel.setCyclic(false);
                        } else {
                            // Leaving the base year restores all twelve months if the list was
                            // cut. selectedMonth is then used directly as the wheel index.
                            if (monthList.size() != 12) {
                                fillList(monthList, monthNames);
                            }
                            monthIndex = selectedMonth;
                            month = monthIndex + 1;
                            updateDayItems(year, month);
                            dayAdapter = new ArrayWheelAdapter(context, dayList);
                            if (adapterTextSize != 0) {
                                dayAdapter.setTextSize(adapterTextSize);
                            }
                            dayWheel.setViewAdapter(dayAdapter);
                            dayWheel.setCurrentItem(dayIndex);
                            monthWheel.setCyclic(true);
                            dayWheel.setCyclic(true);
                        }
                        // Both timed branches may have changed monthList or monthIndex, so the
                        // month adapter is rebuilt and repositioned after either one.
                        monthAdapter = new ArrayWheelAdapter(context, monthList);
                        monthWheel.setViewAdapter(monthAdapter);
                        monthWheel.setCurrentItem(monthIndex);
                    } else {
                        // Only February's length depends on the year, and updateDayItems leaves
                        // the list untouched when its size already fits.
                        updateDayItems(year, month);
                        dayAdapter = new ArrayWheelAdapter(context, dayList);
                        if (adapterTextSize != 0) {
                            dayAdapter.setTextSize(adapterTextSize);
                        }
                        dayWheel.setViewAdapter(dayAdapter);
                        dayWheel.setCurrentItem(dayIndex);
                    }
                } else {
                    // The leap month can differ between lunar years, so the month list gains or
                    // loses its leap slot, which sits right after the regular month it repeats.
                    int leapMonth = lunarCalendar.leapMonthOf(year);
                    if (lunarLeapMonth != leapMonth) {
                        lunarLeapMonth = leapMonth;
                        if (lunarLeapMonth > 0 && lunarLeapMonth <= 12) {
                            if (!monthList.isEmpty()) {
                                monthList.clear();
                            }
                            // With L = 4, indices 0..3 are months 1..4, index 4 is the leap fourth
                            // month and indices 5..12 are months 5..12, which makes 13 entries.
                            String leapString = resources.getString(R.string.le_status_leap) + monthNames[lunarLeapMonth - 1];
                            int i;
                            for (i = 0; i < lunarLeapMonth; i++) {
                                monthList.add(monthNames[i]);
                            }
                            monthList.add(leapString);
                            for (i = lunarLeapMonth; i < 12; i++) {
                                monthList.add(monthNames[i]);
                            }
                        } else if (monthList.size() != 12) {
                            fillList(monthList, monthNames);
                        }
                    }
                    int daysOfCurrentMonth = 0;
                    monthAdapter = new ArrayWheelAdapter(context, monthList);
                    if (adapterTextSize != 0) {
                        monthAdapter.setTextSize(adapterTextSize);
                    }
                    monthWheel.setViewAdapter(monthAdapter);
                    // Maps the wheel index to a lunar month. Before the leap slot the month is
                    // index+1, the slot itself uses the leap length, and after the slot the index
                    // already equals the month (index 6 is month 6 when L = 4).
                    if (lunarLeapMonth <= 0 || lunarLeapMonth > 12 || monthIndex < lunarLeapMonth) {
                        daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex + 1);
                    } else if (monthIndex == lunarLeapMonth) {
                        daysOfCurrentMonth = lunarCalendar.leapDaysOf(year);
                    } else {
                        daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex);
                    }
                    // Only one entry is added or removed, which covers the one-day gap between the
                    // 29- and 30-day label arrays. dayIndex is pulled back if it now points past
                    // the end.
                    if (dayList.size() != daysOfCurrentMonth) {
                        if (dayList.size() > daysOfCurrentMonth) {
                            dayList.remove(dayList.size() - 1);
                            if (dayIndex > dayList.size() - 1) {
                                dayIndex = dayList.size() - 1;
                            }
                        } else if (dayList.size() < daysOfCurrentMonth) {
                            dayList.add(resources.getString(R.string.le_status_sanshi));
                        }
                    }
                    dayAdapter = new ArrayWheelAdapter(context, dayList);
                    if (adapterTextSize != 0) {
                        dayAdapter.setTextSize(adapterTextSize);
                    }
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(dayIndex);
                }
                notifyDateChanged();
            }
        });
        monthWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                monthIndex = wheel.getCurrentItem();
                // Starts as the raw wheel index and is corrected below when the month list is
                // offset.
                selectedMonth = monthIndex;
                int year = yearIndex + minYear;
                int month = monthIndex + 1;
                if (year > maxYear) {
                    year = 1900;
                }
                if (!isLunar) {
                    // In the base year the list starts at initMonth. With initMonth 2, wheel index
                    // 1 means 1-based month 4 and selectedMonth 3.
                    if (isTimed && year == initYear) {
                        month = (monthIndex + initMonth) + 1;
                        selectedMonth = monthIndex + initMonth;
                    }
                    // The base month of the base year gets a day list starting at initDay and a
                    // day wheel that does not wrap. Any other month gets a full, cyclic list.
                    if (!isTimed || year != initYear || month != initMonth + 1) {
                        updateDayItems(year, month);
                        dayWheel.setCyclic(true);
                    } else {
                        resetDaysFromInitDay(year, month - 1);
                        dayWheel.setCyclic(false);
                    }
                    dayAdapter = new ArrayWheelAdapter(context, dayList);
                    if (adapterTextSize != 0) {
                        dayAdapter.setTextSize(adapterTextSize);
                    }
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(dayIndex);
                } else {
                    int daysOfCurrentMonth = 0;
                    // Same lunar month mapping as in the year listener, with the branches in a
                    // different order.
                    if (lunarLeapMonth <= 0 || lunarLeapMonth > 12) {
                        daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex + 1);
                    } else if (monthIndex == lunarLeapMonth) {
                        daysOfCurrentMonth = lunarCalendar.leapDaysOf(year);
                    } else if (monthIndex < lunarLeapMonth) {
                        daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex + 1);
                    } else if (monthIndex > lunarLeapMonth) {
                        daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex);
                    }
                    if (dayList.size() != daysOfCurrentMonth) {
                        if (dayList.size() > daysOfCurrentMonth) {
                            dayList.remove(dayList.size() - 1);
                            if (dayIndex > dayList.size() - 1) {
                                dayIndex = dayList.size() - 1;
                            }
                        } else if (dayList.size() < daysOfCurrentMonth) {
                            dayList.add(resources.getString(R.string.le_status_sanshi));
                        }
                    }
                    dayAdapter = new ArrayWheelAdapter(context, dayList);
                    if (adapterTextSize != 0) {
                        dayAdapter.setTextSize(adapterTextSize);
                    }
                    dayWheel.setViewAdapter(dayAdapter);
                    dayWheel.setCurrentItem(dayIndex);
                }
                notifyDateChanged();
            }
        });
        dayWheel.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // In the base month of timed mode the day wheel starts at initDay: with initDay
                // 10, index 5 gives day 15.
                dayIndex = wheel.getCurrentItem();
                if (isTimed) {
                    if (selectedYear == initYear && selectedMonth == initMonth) {
                        selectedDay = dayIndex + initDay;
                    } else {
                        selectedDay = dayIndex + 1;
                    }
                } else {
                    selectedDay = dayIndex + 1;
                }
                notifyDateChanged();
            }
        });
    }

    /**
     * Compares only year, month and day of month, ignoring the time of day; a null argument throws
     * NullPointerException.
     */
    public boolean isSameDay(Calendar cal1, Calendar cal2) {
        return cal1.get(Calendar.YEAR) == cal2.get(Calendar.YEAR) &&
                cal1.get(Calendar.MONTH) == cal2.get(Calendar.MONTH) &&
                cal1.get(Calendar.DAY_OF_MONTH) == cal2.get(Calendar.DAY_OF_MONTH);
    }

    /**
     * Recreates all three lists and adapters from baseCalendar, selectedCalendar and the isLunar,
     * isTimed and cyclic flags, then positions the wheels. Does nothing when the base year is
     * outside minYear..maxYear.
     */
    public void refreshWheels() {
        if (baseCalendar.get(Calendar.YEAR) > maxYear || baseCalendar.get(Calendar.YEAR) < minYear) {
            return;
        }
        yearList = new ArrayList();
        monthList = new ArrayList();
        dayList = new ArrayList();
        boolean isSameDay = isSameDay(baseCalendar, selectedCalendar);
        initYear = baseCalendar.get(Calendar.YEAR);
        initMonth = baseCalendar.get(Calendar.MONTH);
        initDay = baseCalendar.get(Calendar.DAY_OF_MONTH);
        // in timed mode no year before the base date can be picked
        if (isTimed) {
            minYear = initYear;
        }
        int daysOfCurrentMonth;
        int startYear = minYear;
        int endYear = maxYear;
        // 1901..2037 yields 137 entries; lunar mode appends the le_status_year string to each year
        // number.
        for (int i = startYear; i <= endYear; i++) {
            if (isLunar) {
                yearList.add(String.valueOf(i) + resources.getString(R.string.le_status_year));
            } else {
                yearList.add(String.valueOf(i));
            }
        }
        if (!cyclic) {
            // placeholder entry that stands for the year 1900
            yearList.add("--");
        }
        if (isLunar) {
            // lunarCalendar is only assigned here, and the lunar paths in the listeners and in
            // setDate read it, so lunar mode relies on this refresh having run.
            lunarCalendar = Lunar.getInstance(getContext());
            lunarCalendar.setCalendar(baseCalendar);
            yearIndex = lunarCalendar.getYear();
            // A lunar year outside the range falls back to the first year, month index 1 and the
            // first day.
            if (yearIndex < minYear || yearIndex > maxYear) {
                yearIndex = 0;
                monthIndex = 1;
                dayIndex = 0;
            } else {
                yearIndex -= minYear;
                monthIndex = lunarCalendar.getMonth();
                dayIndex = lunarCalendar.getDay() - 1;
            }
            monthNames = resources.getStringArray(R.array.le_lunar_months);
            lunarLeapMonth = lunarCalendar.getLeapMonth();
            if (!monthList.isEmpty()) {
                monthList.clear();
            }
            if (lunarLeapMonth <= 0 || lunarLeapMonth > 12) {
                fillList(monthList, monthNames);
            } else {
                String leapString = resources.getString(R.string.le_status_leap) + monthNames[lunarLeapMonth - 1];
                for (int i = 0; i < lunarLeapMonth; i++) {
                    monthList.add(monthNames[i]);
                }
                monthList.add(leapString);
                for (int i = lunarLeapMonth; i < 12; i++) {
                    monthList.add(monthNames[i]);
                }
            }
            // The leap length applies only when the base date lies in the leap month itself.
            // Otherwise daysInMonth gives the length, with the year raised to minYear if it is
            // below it.
            if (monthIndex == lunarLeapMonth && lunarCalendar.isLeap()) {
                daysOfCurrentMonth = lunarCalendar.leapDaysOf(lunarCalendar.getYear());
            } else {
                daysOfCurrentMonth = lunarCalendar.daysInMonth(
                        lunarCalendar.getYear() < minYear ? minYear : lunarCalendar.getYear(), monthIndex);
            }
            // A length other than 29 or 30 leaves lunarDayNames unchanged, and if it is null,
            // fillList leaves the day list empty.
            if (30 == daysOfCurrentMonth) {
                lunarDayNames = resources.getStringArray(R.array.le_lunar_days_30);
            } else if (29 == daysOfCurrentMonth) {
                lunarDayNames = resources.getStringArray(R.array.le_lunar_days_29);
            }
            fillList(dayList, lunarDayNames);
            // the lunar month is 1-based; the leap month takes its own slot after its regular month
            if (lunarLeapMonth <= 0 || lunarLeapMonth > 12 || (monthIndex <= lunarLeapMonth && !lunarCalendar.isLeap())) {
                // With L = 4, month 3 becomes index 2, a leap fourth month keeps 4 (the leap
                // slot), and month 6 keeps 6, its index after the slot.
                monthIndex--;
            }
        } else {
            // In non-timed mode the two calendars are the same object, so isSameDay holds and the
            // base date is selected.
            if (isSameDay) {
                selectedYear = initYear;
                selectedMonth = initMonth;
                selectedDay = initDay;
            } else {
                selectedYear = selectedCalendar.get(Calendar.YEAR);
                selectedMonth = selectedCalendar.get(Calendar.MONTH);
                selectedDay = selectedCalendar.get(Calendar.DAY_OF_MONTH);
            }
            yearIndex = selectedYear - minYear;
            // Timed positions are offsets into the cut lists. With a base of month 2, day 10 and a
            // selection of month 4, day 20 in the same year, the month index is 2 and the day
            // index 19; a selection of month 2, day 15 gives 0 and 5.
            if (isTimed) {
                if (isSameDay) {
                    dayIndex = 0;
                    monthIndex = 0;
                } else if (yearIndex == 0) {
                    monthIndex = selectedMonth - initMonth;
                    if (monthIndex == 0) {
                        dayIndex = selectedDay - initDay;
                    } else {
                        dayIndex = selectedDay - 1;
                    }
                } else {
                    monthIndex = selectedMonth;
                    dayIndex = selectedDay - 1;
                }
            } else {
                monthIndex = initMonth;
                dayIndex = initDay - 1;
            }
            // In the base year of timed mode the month list starts at initMonth. Otherwise the
            // solar names are reloaded, which also replaces lunar names left by an earlier lunar
            // fill.
            if (isTimed && yearIndex == 0) {
                if (useNumericLabels) {
                    for (int i = initMonth; i < 12; i++) {
                        monthList.add(monthNames[i]);
                    }
                } else {
                    for (int i = initMonth; i < 12; i++) {
                        monthList.add(monthNames[i]);
                    }
                }
            } else {
                monthNames = resources.getStringArray(R.array.le_months);
                fillList(monthList, monthNames);
            }
            int curYear = yearIndex + minYear;
            int curMonth = selectedMonth + 1;
            // The length comes from selectedMonth, not the base month: February of 2000 gives 29
            // days and February of 2023 gives 28.
            if (curMonth == 2) {
                daysOfCurrentMonth = isLeapYear(curYear) ? 29 : 28;
            } else {
                daysOfCurrentMonth = (curMonth == 1 || curMonth == 3 || curMonth == 5 || curMonth == 7 || curMonth == 8 ||
                        curMonth == 10 || curMonth == 12) ? 31 : 30;
            }
            // With initDay 10 in a 31-day month the list holds days 10..31, which is 22 entries.
            if (isTimed && selectedYear == initYear && selectedMonth == initMonth) {
                if (useNumericLabels) {
                    for (int day = initDay - 1; day < daysOfCurrentMonth; day++) {
                        dayList.add(String.valueOf(day + 1));
                    }
                } else {
                    for (int day = initDay - 1; day < daysOfCurrentMonth; day++) {
                        dayList.add(dayNames31[day]);
                    }
                }
            } else if (useNumericLabels) {
                for (int day = 1; day <= daysOfCurrentMonth; day++) {
                    dayList.add(String.valueOf(day));
                }
            } else {
                for (int day = 0; day < daysOfCurrentMonth; day++) {
                    dayList.add(dayNames31[day]);
                }
            }
        }
        yearAdapter = new ArrayWheelAdapter(context, yearList);
        monthAdapter = new ArrayWheelAdapter(context, monthList);
        dayAdapter = new ArrayWheelAdapter(context, dayList);
        if (adapterTextSize != 0) {
            yearAdapter.setTextSize(adapterTextSize);
            monthAdapter.setTextSize(adapterTextSize);
            dayAdapter.setTextSize(adapterTextSize);
        }
        yearWheel.setViewAdapter(yearAdapter);
        monthWheel.setViewAdapter(monthAdapter);
        dayWheel.setViewAdapter(dayAdapter);
        // Cut lists must not wrap, so in timed mode the month wheel stops at its ends in the base
        // year and the day wheel in the base month. Outside timed mode only the year wheel follows
        // cyclic.
        if (isTimed) {
            yearWheel.setCyclic(false);
            if (selectedYear == initYear) {
                monthWheel.setCyclic(false);
            } else {
                monthWheel.setCyclic(true);
            }
            if (selectedYear == initYear && selectedMonth == initMonth) {
                dayWheel.setCyclic(false);
            } else {
                dayWheel.setCyclic(true);
            }
        } else {
            yearWheel.setCyclic(cyclic);
            monthWheel.setCyclic(true);
            dayWheel.setCyclic(true);
        }
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        dayWheel.setCurrentItem(dayIndex);
    }

    /**
     * Takes a 1-based month, and passing zero for all three fields selects the base date. The call
     * is ignored while the base year is outside the range.
     */
    public void setDate(int year, int month, int day, boolean includeMonth) {
        if (year == 0 && month == 0 && day == 0) {
            year = baseCalendar.get(Calendar.YEAR);
            month = baseCalendar.get(Calendar.MONTH) + 1;
            day = baseCalendar.get(Calendar.DAY_OF_MONTH);
        }
        // && binds first, so a year above maxYear is rejected, and so is a year below minYear
        // unless it is 1900.
        if (year > maxYear || year < minYear && year != 1900) {
            return;
        }
        if (baseCalendar.get(Calendar.YEAR) > maxYear || baseCalendar.get(Calendar.YEAR) < minYear) {
            return;
        }
        // Converts the solar date with LunarConverter.solarToLunar, then turns its month into a
        // wheel index. The month is decremented when date[4] is 0, or when month is at most
        // date[4] and date[3] is 0, matching the leap-slot shift in refreshWheels.
        if (isLunar) {
            int[] date = LunarConverter.solarToLunar(year, month, day);
            year = date[0];
            month = date[1];
            day = date[2];
            if (date[4] == 0 || month <= date[4] && date[3] == 0) {
                month--;
            }
            // includeMonth rebuilds the month list for the converted year's leap month; updateDate
            // passes false and keeps the current list.
            if (includeMonth) {
                int leap = lunarCalendar.leapMonthOf(year);
                if (lunarLeapMonth != leap) {
                    lunarLeapMonth = leap;
                    if (lunarLeapMonth > 0 && lunarLeapMonth <= 12) {
                        if (!monthList.isEmpty()) {
                            monthList.clear();
                        }
                        String leapString = resources.getString(R.string.le_status_leap) + monthNames[lunarLeapMonth - 1];
                        int i = 0;
                        while (i < lunarLeapMonth) {
                            monthList.add(monthNames[i]);
                            i++;
                        }
                        monthList.add(leapString);
                        for (i = lunarLeapMonth; i < 12; i++) {
                            monthList.add(monthNames[i]);
                        }
                    } else if (monthList.size() != 12) {
                        fillList(monthList, monthNames);
                    }
                }
            }
            selectedMonth = month;
            monthIndex = month;
            // The month goes back to 1-based for updateDayItems and dayToIndex below.
            month++;
        } else {
            selectedMonth = month - 1;
            monthIndex = month - 1;
            // In the base year of timed mode the month wheel starts at initMonth, so input month 5
            // with initMonth 2 lands on index 2.
            if (isTimed && year == initYear) {
                monthIndex -= initMonth;
            }
        }
        selectedYear = year;
        selectedDay = day;
        // When not cyclic, 1900 selects the last year entry instead of giving a negative index.
        if (cyclic || year != 1900) {
            yearIndex = year - minYear;
        } else {
            yearIndex = yearList.size() - 1;
        }
        yearWheel.setCurrentItem(yearIndex);
        monthWheel.setCurrentItem(monthIndex);
        // The base month of timed mode uses the list from initDay, which also sets dayIndex. Other
        // months rebuild or keep the full list and place the day with dayToIndex.
        if (!isLunar && isTimed && year == initYear && month == initMonth + 1) {
            resetDaysFromInitDay(year, month - 1);
        } else {
            updateDayItems(year, month);
            dayIndex = dayToIndex(year, month, day);
        }
        dayWheel.setCurrentItem(dayIndex);
        notifyDateChanged();
    }

    public void updateDate(int year, int month, int day) {
        setDate(year, month, day, false);
    }

    /**
     * Returns day-1 when the day fits the solar month and 0 otherwise: month 4, day 30 gives 29,
     * and month 2, day 30 of 2023 gives 0. A non-positive month or day also gives 0.
     */
    private int dayToIndex(int year, int month, int day) {
        if (month <= 0 || day <= 0) {
            return 0;
        } else if (isLunar) {
            return day > dayList.size() ? dayList.size() : day - 1;
        } else {
            if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 || month == 10 || month == 12) {
                if (day <= 31) {
                    return day - 1;
                }
            } else if (month == 2) {
                if (isLeapYear(year)) {
                    if (day <= 29) {
                        return day - 1;
                    }
                } else if (day <= 28) {
                    return day - 1;
                }
            } else if (day <= 30) {
                return day - 1;
            }
            return 0;
        }
    }

    /**
     * Solar mode and lunar-listener mode report the selected fields directly. Lunar mode with the
     * integer listener converts the wheel positions back to a solar date first.
     */
    public void notifyDateChanged() {
        // Caps used when a wheel index would give a month above 12 or a day above 30.
        int lunarDay = 30;
        int lunarMonth = 12;
        int year;
        int month;
        int day;
        if (!isLunar || useLunarListener) {
            year = selectedYear;
            month = selectedMonth;
            day = selectedDay;
        } else {
            lunarLeapMonth = lunarCalendar.leapMonthOf(selectedYear);
            // withLeapMonth is true only on the leap slot itself. With L = 4, index 4 converts as
            // leap month 4 and index 7 as month 7.
            boolean withLeapMonth = lunarLeapMonth >= 1 && lunarLeapMonth <= 12 && monthIndex == lunarLeapMonth;
            int[] lunarDate;
            if (lunarLeapMonth < 1 || lunarLeapMonth > 12) {
                int lunarYear = yearIndex + minYear;
                if (monthIndex + 1 <= 12) {
                    lunarMonth = monthIndex + 1;
                }
                if (dayIndex + 1 <= 30) {
                    lunarDay = dayIndex + 1;
                }
                lunarDate = LunarConverter.lunarToSolar(lunarYear, lunarMonth, lunarDay, withLeapMonth);
            } else if (monthIndex < lunarLeapMonth) {
                int lunarYear = yearIndex + minYear;
                if (monthIndex + 1 <= 12) {
                    lunarMonth = monthIndex + 1;
                }
                if (dayIndex + 1 <= 30) {
                    lunarDay = dayIndex + 1;
                }
                lunarDate = LunarConverter.lunarToSolar(lunarYear, lunarMonth, lunarDay, withLeapMonth);
            } else {
                int lunarYear = yearIndex + minYear;
                if (monthIndex <= 12) {
                    lunarMonth = monthIndex;
                }
                if (dayIndex + 1 <= 30) {
                    lunarDay = dayIndex + 1;
                }
                lunarDate = LunarConverter.lunarToSolar(lunarYear, lunarMonth, lunarDay, withLeapMonth);
            }
            year = lunarDate[0];
            // The converted month is made 0-based like Calendar.MONTH before it is reported.
            month = lunarDate[1] - 1;
            day = lunarDate[2];
        }
        // Reports label strings, clamping day, month and year to the current lists. A year at or
        // below 1900 maps to the last year entry.
        if (useLunarListener && lunarDateChangedListener != null) {
            if (day > dayList.size()) {
                day = dayList.size();
                selectedDay = day;
            }
            int monthValue = month >= monthList.size() ? monthList.size() - 1 : month;
            int yearValue = year <= 1900 ? yearList.size() - 1 : year - minYear;
            lunarDateChangedListener.onLunarDateChanged(this, yearList.get(yearValue), monthList.get(monthValue), dayList.get(day - 1));
        } else if (onDateChangedListener != null) {
            // Without cycling, a year past maxYear is reported as 1900, the same value the wheel
            // listeners map the extra entry to.
            if (year > maxYear && !cyclic) {
                year = 1900;
            }
            // The month argument is 0-based and the day 1-based.
            onDateChangedListener.onDateChanged(this, year, month, day);
        }
    }

    public void setOnLunarDateChangedListener(OnLunarDateChangedListener listener) {
        lunarDateChangedListener = listener;
    }

    /**
     * Replaces the container's contents with the array's items in order; a null array leaves it
     * empty.
     */
    private void fillList(ArrayList<String> container, String[] dataSource) {
        if (!container.isEmpty()) {
            container.clear();
        }
        if (dataSource != null) {
            for (String item : dataSource) {
                container.add(item);
            }
        }
    }

    public boolean getIsLunar() {
        return isLunar;
    }

    public void setCenterItemTextColor(int color) {
        if (yearWheel != null) {
            yearWheel.setCenterTextColor(color);
        }
        if (monthWheel != null) {
            monthWheel.setCenterTextColor(color);
        }
        if (dayWheel != null) {
            dayWheel.setCenterTextColor(color);
        }
    }

    /**
     * Takes a 1-based solar month, but the lunar branch works from monthIndex and lunarLeapMonth
     * instead. The lunar branch installs a new day adapter itself, while the solar branch only
     * refills dayList and leaves the adapter to the caller.
     */
    private void updateDayItems(int year, int month) {
        int daysOfCurrentMonth = 0;
        if (isLunar) {
            if (lunarLeapMonth <= 0 || lunarLeapMonth > 12) {
                daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex + 1);
            } else if (monthIndex == lunarLeapMonth) {
                daysOfCurrentMonth = lunarCalendar.leapDaysOf(year);
            } else if (monthIndex < lunarLeapMonth) {
                daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex + 1);
            } else if (monthIndex > lunarLeapMonth) {
                daysOfCurrentMonth = lunarCalendar.daysInMonth(year, monthIndex);
            }
            if (dayList.size() != daysOfCurrentMonth) {
                if (dayList.size() > daysOfCurrentMonth) {
                    dayList.remove(dayList.size() - 1);
                    if (dayIndex > dayList.size() - 1) {
                        dayIndex = dayList.size() - 1;
                    }
                } else if (dayList.size() < daysOfCurrentMonth) {
                    dayList.add(resources.getString(R.string.le_status_sanshi));
                }
            }
            dayAdapter = new ArrayWheelAdapter(context, dayList);
            if (adapterTextSize != 0) {
                dayAdapter.setTextSize(adapterTextSize);
            }
            dayWheel.setViewAdapter(dayAdapter);
            return;
        }
        int newIndex;
        if (dayList == null) {
            dayList = new ArrayList();
        }
        // A list that already has the month's length is kept as it is, leaving dayIndex and
        // selectedDay untouched.
        if (month == 1 || month == 3 || month == 5 || month == 7 || month == 8 ||
                month == 10 || month == 12) {
            if (dayList.size() != 31) {
                daysOfCurrentMonth = 31;
                int max = 30;
                // selectedDay is clamped to the new month's length, and dayIndex follows it.
                if (selectedDay <= 31) {
                    max = selectedDay - 1;
                }
                dayIndex = max;
                selectedDay = dayIndex + 1;
            } else {
                return;
            }
        } else if (month == 2) {
            if (isLeapYear(year)) {
                if (dayList.size() != 29) {
                    daysOfCurrentMonth = 29;
                    if (selectedDay > 29) {
                        newIndex = 28;
                    } else {
                        newIndex = selectedDay - 1;
                    }
                    dayIndex = newIndex;
                    selectedDay = dayIndex + 1;
                } else {
                    return;
                }
            } else if (dayList.size() != 28) {
                daysOfCurrentMonth = 28;
                if (selectedDay > 28) {
                    newIndex = 27;
                } else {
                    newIndex = selectedDay - 1;
                }
                dayIndex = newIndex;
                selectedDay = dayIndex + 1;
            } else {
                return;
            }
        } else {
            // A 30-entry list whose first label is not day 1 is a cut list from
            // resetDaysFromInitDay, so it is rebuilt in full.
            if (dayList.size() != 30 || !dayList.get(0).equals(useNumericLabels ? dayNumbers[0] : dayNames31[0])) {
                daysOfCurrentMonth = 30;
                if (selectedDay > 30) {
                    newIndex = 29;
                } else {
                    newIndex = selectedDay - 1;
                }
                dayIndex = newIndex;
                selectedDay = dayIndex + 1;
            } else {
                return;
            }
        }
        if (!(dayList == null || dayList.size() == 0)) {
            dayList.clear();
        }
        int j;
        // The labels are digits or resource names, matching the choice made in init.
        if (useNumericLabels) {
            for (j = 0; j < daysOfCurrentMonth; j++) {
                dayList.add((dayNumbers[j]));
            }
        } else {
            for (j = 0; j < daysOfCurrentMonth; j++) {
                dayList.add((dayNames31[j]));
            }
        }
    }

    // fills the day list starting at the base date's day, for the base month in timed mode
    private void resetDaysFromInitDay(int year, int month) {
        // The month is 0-based here, unlike in updateDayItems; the list runs from initDay to the
        // end of that month.
        int daysOfCurrentMonth;
        int curYear = year;
        int curMonth = month + 1;
        if (curMonth == 1 || curMonth == 3 || curMonth == 5 || curMonth == 7 || curMonth == 8 ||
                curMonth == 10 || curMonth == 12) {
            daysOfCurrentMonth = 31;
        } else if (curMonth == 2) {
            daysOfCurrentMonth = isLeapYear(curYear) ? 29 : 28;
        } else {
            daysOfCurrentMonth = 30;
        }
        dayList.clear();
        int day;
        if (useNumericLabels) {
            for (day = initDay - 1; day < daysOfCurrentMonth; day++) {
                dayList.add(String.valueOf(day + 1));
            }
        } else {
            for (day = initDay - 1; day < daysOfCurrentMonth; day++) {
                dayList.add(dayNames31[day]);
            }
        }
        // selectedDay is kept when it lies between initDay and the month length, and otherwise
        // reset to initDay. With initDay 10, day 15 gives index 5 and day 3 gives index 0.
        int i = (selectedDay <= daysOfCurrentMonth && selectedDay >= initDay) ? selectedDay - initDay : 0;
        dayIndex = i;
        selectedDay = dayIndex + initDay;
    }

    /**
     * Receives the label strings currently shown on the three wheels, not numbers.
     */
    public interface OnLunarDateChangedListener {
        void onLunarDateChanged(DateWheel picker, String year, String month, String day);
    }

    /**
     * The year is absolute (1900 for the extra entry), the month is 0-based and the day is
     * 1-based.
     */
    public interface OnDateChangedListener {
        void onDateChanged(DateWheel picker, int year, int month, int day);
    }
}
