package com.letv.shared.calendar;

import android.content.Context;
import android.content.res.Resources;

import com.letv.shared.R;
import com.letv.shared.widget.picker.LunarConverter;

import java.util.Calendar;

/**
 * The lunar date of the solar date last given to setCalendar, with the month and day names from
 * the lunar resources. One instance is shared, so every getInstance caller sees the last date set.
 */
public class Lunar {
    private static Lunar instance;
    private Context context;
    private int year;
    private int month;
    private int day;
    private int leapMonth;
    private boolean leap;

    private Lunar(Context context) {
        this.context = context;
    }

    public static synchronized Lunar getInstance(Context context) {
        if (instance == null) {
            Context appContext = context.getApplicationContext();
            instance = new Lunar(appContext != null ? appContext : context);
        }
        return instance;
    }

    public void setCalendar(Calendar calendar) {
        int[] date = LunarConverter.solarToLunar(calendar.get(Calendar.YEAR),
                calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DAY_OF_MONTH));
        year = date[0];
        month = date[1];
        day = date[2];
        leap = date[3] == 1;
        leapMonth = date[4];
    }

    public int getYear() {
        return year;
    }

    /**
     * 1-based; a leap month has the number of the month it follows, see isLeap.
     */
    public int getMonth() {
        return month;
    }

    public int getDay() {
        return day;
    }

    /**
     * The leap month of the current lunar year, or 0.
     */
    public int getLeapMonth() {
        return leapMonth;
    }

    public boolean isLeap() {
        return leap;
    }

    public int leapMonthOf(int lunarYear) {
        return LunarConverter.leapMonth(lunarYear);
    }

    public int daysInMonth(int lunarYear, int lunarMonth) {
        return LunarConverter.monthDays(lunarYear, lunarMonth);
    }

    public int leapDaysOf(int lunarYear) {
        return LunarConverter.leapDays(lunarYear);
    }

    /**
     * The month name, with the leap prefix for a leap month.
     */
    public String getLunarMonth() {
        Resources res = context.getResources();
        String name = res.getStringArray(R.array.le_lunar_months)[month - 1];
        return leap ? res.getString(R.string.le_status_leap) + name : name;
    }

    public String getLunarDay() {
        return context.getResources().getStringArray(R.array.le_lunar_days_30)[day - 1];
    }

    /**
     * True when the day named at the end of key is not the last day of the current lunar month,
     * so a festival bound to a month's last day, like new year's eve, does not apply to it. The key
     * ends in the day either as two digits (month and day, "1229") or as a day name. A day it
     * cannot read gives false.
     */
    public boolean isBeforeMonthEnd(String key) {
        int day = 0;
        String digits = key.length() >= 2 ? key.substring(key.length() - 2) : key;
        if (digits.matches("\\d\\d")) {
            day = Integer.parseInt(digits);
        } else {
            String[] dayNames = context.getResources().getStringArray(R.array.le_lunar_days_30);
            for (int i = 0; i < dayNames.length; i++) {
                if (key.endsWith(dayNames[i])) {
                    day = i + 1;
                }
            }
        }
        if (day == 0) {
            return false;
        }
        int days = leap ? leapDaysOf(year) : daysInMonth(year, month);
        return day < days;
    }
}
