/*
 * Returns the solar holiday name for a date, or an empty string when none applies. Mother's Day
 * (second Sunday of May) and Father's Day (third Sunday of June) are computed from the weekday of
 * the month's first day. Both are checked before the fixed-date resource table, whose entries are
 * matched on a zero-padded month-and-day key.
 */
package com.letv.shared.calendar;

import android.content.Context;
import android.content.res.Resources;

import com.letv.shared.R;

import java.security.InvalidParameterException;
import java.util.Calendar;
import java.util.Locale;

/**
 * Looks up the solar holiday name for a date, including Mother's Day and Father's Day.
 */
public class SolarHoliday {

    // 母亲节 5月的第二个星期日
    public static int SUNDAY = 1;
    public static int FIRST_DAY = 1;
    public static int MAY = 4;
    public static int JUNE = 5;
    public static int SECOND_SUNDAY_BASE = 14;
    public static int SEVEN_DAYS = 7;
    public static int THIRD_SUNDAY_BASE = 21;

    public static String getSolarHoliDay2(int year, int month, int
                                                 currentDayForMonth) {
        throw new InvalidParameterException("Please Using getSolarHoliDay(Context c, int year,int currentMonth, int currentDayForMonth) instead");
    }
    // 获取公历假日
    public static String getSolarHoliDay3(Context c, int year,int currentMonth, int currentDayForMonth) {

        Resources r = c.getResources();
        String solarHoliday = "";
        // currentMonth is zero-based, as in Calendar, so month 4 day 9 gives the key 0509.
        String date = String.format("%02d", currentMonth + 1) + String.format("%02d", currentDayForMonth);
        String[] festival = r.getStringArray(R.array.le_solar_holiday);

        // 定位到该月第一天
        Calendar calendar = Calendar.getInstance(Locale.getDefault());
        calendar.set(year, currentMonth, FIRST_DAY);
        // 该月第一天是星期几
        int weekDay = calendar.get(Calendar.DAY_OF_WEEK);
        // 该月的公历日期
        int day = 0;

        //母亲节
        if (currentMonth == MAY) {
            if (weekDay == SUNDAY) {
                day = FIRST_DAY + SEVEN_DAYS;
            } else {
                // DAY_OF_WEEK runs from Sunday 1 to Saturday 7, so the second Sunday falls on 16 −
                // weekDay. A Monday start (2) gives 14, and a Saturday start (7) gives 9.
                day = SECOND_SUNDAY_BASE - weekDay + 2;
            }
            if (day == currentDayForMonth) {
                return r.getString(R.string.le_special_holiday_mother);
            }
        }
        //父亲节
        if (currentMonth == JUNE) {
            if (weekDay == SUNDAY) {
                day = FIRST_DAY + SECOND_SUNDAY_BASE;
            } else {
                // The same rule one week later gives 23 − weekDay, so a Monday start gives 21.
                day = THIRD_SUNDAY_BASE - weekDay + 2;
            }
            if (day == currentDayForMonth) {
                return r.getString(R.string.le_special_holiday_father);
            }
        }

        // Each entry is a key and a name split on a space, and the first matching key wins.
        for (int i = 0; i < festival.length; i++) {
            String[] fesKey = festival[i].split(" ");
            if (fesKey[0].equals(date)) {
                solarHoliday = fesKey[1];
                break;
            }
        }
        return solarHoliday;
    }
}
