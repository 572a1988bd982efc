/*
 * Converts dates by counting whole days. solarDays turns a Gregorian date into a day number at UTC
 * midnight, and its distance from 1900-01-31 is the offset into the lunar calendar. solarToLunar
 * removes whole lunar years from the offset, then months, with a year's leap month coming right
 * after the regular month of the same number. lunarToSolar adds the same pieces back up and reads
 * the sum as a date. Every month length comes from the bits of LUNAR_INFO, one entry per lunar
 * year from 1900, read through leapMonth, leapDays and monthDays; a year outside the table throws
 * ArrayIndexOutOfBoundsException.
 */
package com.letv.shared.widget.picker;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.TimeZone;

/**
 * Converts between solar (Gregorian) and Chinese lunar dates for the lunar years 1900 to 2100,
 * counting days from lunar new year 1900, which fell on 1900-01-31.
 */
public class LunarConverter {
    // 1900-2100 农历数据：低4位为闰月（0为无闰月），第5-16位为1-12月的大小（1为30天），第17位为闰月的大小
    private static final int[] LUNAR_INFO = new int[]{
            0x04bd8, 0x04ae0, 0x0a570, 0x054d5, 0x0d260, 0x0d950, 0x16554, 0x056a0, 0x09ad0, 0x055d2, // 1900
            0x04ae0, 0x0a5b6, 0x0a4d0, 0x0d250, 0x1d255, 0x0b540, 0x0d6a0, 0x0ada2, 0x095b0, 0x14977, // 1910
            0x04970, 0x0a4b0, 0x0b4b5, 0x06a50, 0x06d40, 0x1ab54, 0x02b60, 0x09570, 0x052f2, 0x04970, // 1920
            0x06566, 0x0d4a0, 0x0ea50, 0x16a95, 0x05ad0, 0x02b60, 0x186e3, 0x092e0, 0x1c8d7, 0x0c950, // 1930
            0x0d4a0, 0x1d8a6, 0x0b550, 0x056a0, 0x1a5b4, 0x025d0, 0x092d0, 0x0d2b2, 0x0a950, 0x0b557, // 1940
            0x06ca0, 0x0b550, 0x15355, 0x04da0, 0x0a5b0, 0x14573, 0x052b0, 0x0a9a8, 0x0e950, 0x06aa0, // 1950
            0x0aea6, 0x0ab50, 0x04b60, 0x0aae4, 0x0a570, 0x05260, 0x0f263, 0x0d950, 0x05b57, 0x056a0, // 1960
            0x096d0, 0x04dd5, 0x04ad0, 0x0a4d0, 0x0d4d4, 0x0d250, 0x0d558, 0x0b540, 0x0b6a0, 0x195a6, // 1970
            0x095b0, 0x049b0, 0x0a974, 0x0a4b0, 0x0b27a, 0x06a50, 0x06d40, 0x0af46, 0x0ab60, 0x09570, // 1980
            0x04af5, 0x04970, 0x064b0, 0x074a3, 0x0ea50, 0x06b58, 0x05ac0, 0x0ab60, 0x096d5, 0x092e0, // 1990
            0x0c960, 0x0d954, 0x0d4a0, 0x0da50, 0x07552, 0x056a0, 0x0abb7, 0x025d0, 0x092d0, 0x0cab5, // 2000
            0x0a950, 0x0b4a0, 0x0baa4, 0x0ad50, 0x055d9, 0x04ba0, 0x0a5b0, 0x15176, 0x052b0, 0x0a930, // 2010
            0x07954, 0x06aa0, 0x0ad50, 0x05b52, 0x04b60, 0x0a6e6, 0x0a4e0, 0x0d260, 0x0ea65, 0x0d530, // 2020
            0x05aa0, 0x076a3, 0x096d0, 0x04afb, 0x04ad0, 0x0a4d0, 0x1d0b6, 0x0d250, 0x0d520, 0x0dd45, // 2030
            0x0b5a0, 0x056d0, 0x055b2, 0x049b0, 0x0a577, 0x0a4b0, 0x0aa50, 0x1b255, 0x06d20, 0x0ada0, // 2040
            0x14b63, 0x09370, 0x049f8, 0x04970, 0x064b0, 0x168a6, 0x0ea50, 0x06b20, 0x1a6c4, 0x0aae0, // 2050
            0x092e0, 0x0d2e3, 0x0c960, 0x0d557, 0x0d4a0, 0x0da50, 0x05d55, 0x056a0, 0x0a6d0, 0x055d4, // 2060
            0x052d0, 0x0a9b8, 0x0a950, 0x0b4a0, 0x0b6a6, 0x0ad50, 0x055a0, 0x0aba4, 0x0a5b0, 0x052b0, // 2070
            0x0b273, 0x06930, 0x07337, 0x06aa0, 0x0ad50, 0x14b55, 0x04b60, 0x0a570, 0x054e4, 0x0d160, // 2080
            0x0e968, 0x0d520, 0x0daa0, 0x16aa6, 0x056d0, 0x04ae0, 0x0a9d4, 0x0a2d0, 0x0d150, 0x0f252, // 2090
            0x0d520}; // 2100
    /**
     * The first year in the table; a year's entry is at index year - MIN_YEAR.
     */
    private static final int MIN_YEAR = 1900;
    /**
     * Every day is exactly this long because all the calendars here use UTC, which has no
     * daylight-saving shifts.
     */
    private static final long DAY_MILLIS = 24L * 60 * 60 * 1000;

    /**
     * month is 1-based. Returns {lunar year, lunar month (1-based), lunar day, 1 if the month is
     * the leap month else 0, the year's leap month or 0}.
     */
    public static int[] solarToLunar(int year, int month, int day) {
        // For 1900-02-01 the offset is 1, which gives lunar 1900, month 1, day 2.
        int offset = (int) (solarDays(year, month, day) - solarDays(1900, 1, 31));
        int lunarYear = MIN_YEAR;
        // The loop stops at the table's last year, MIN_YEAR + length - 1, so the index stays in
        // range.
        while (lunarYear < MIN_YEAR + LUNAR_INFO.length - 1 && offset >= yearDays(lunarYear)) {
            offset -= yearDays(lunarYear);
            lunarYear++;
        }
        int leap = leapMonth(lunarYear);
        int lunarMonth = 1;
        boolean isLeap = false;
        // The last month takes whatever is left, so dates past 2100 stay in the table's last year.
        while (true) {
            // The months run 1, 2, …, then the leap month right after the regular month of the
            // same number; with leap 4 the order is 1, 2, 3, 4, leap 4, 5, and so on.
            int days = isLeap ? leapDays(lunarYear) : monthDays(lunarYear, lunarMonth);
            // The year ends on regular month 12 when 12 is not the leap month, and on leap 12 when
            // it is.
            boolean lastMonth = lunarMonth == 12 && (isLeap || leap != 12);
            if (offset < days || lastMonth) {
                break;
            }
            offset -= days;
            // Leaving regular month leap moves into the leap month, and leaving any other month
            // moves to the next number. leap is 0 in a year with no leap month, so it never equals
            // a month and the months simply step 1 to 12.
            if (!isLeap && lunarMonth == leap) {
                isLeap = true;
            } else {
                isLeap = false;
                lunarMonth++;
            }
        }
        // offset is 0-based within the month, so 0 is day 1.
        return new int[]{lunarYear, lunarMonth, offset + 1, isLeap ? 1 : 0, leap};
    }

    /**
     * lunarMonth is 1-based; isLeap picks the leap month when the year has it at lunarMonth.
     * Returns {year, month (1-based), day}.
     */
    public static int[] lunarToSolar(int lunarYear, int lunarMonth, int lunarDay, boolean isLeap) {
        int offset = 0;
        // Adds every whole lunar year before lunarYear, starting from 1900.
        for (int y = MIN_YEAR; y < lunarYear; y++) {
            offset += yearDays(y);
        }
        int leap = leapMonth(lunarYear);
        // With leap 4 and lunarMonth 6, this adds months 1 to 5 plus the leap month that follows
        // month 4.
        for (int m = 1; m < lunarMonth; m++) {
            offset += monthDays(lunarYear, m);
            if (m == leap) {
                offset += leapDays(lunarYear);
            }
        }
        // The leap month comes after its regular twin, so the twin's days come first; isLeap has
        // no effect when the year's leap month is a different one.
        if (isLeap && leap == lunarMonth) {
            offset += monthDays(lunarYear, lunarMonth);
        }
        // Day 1 adds nothing.
        offset += lunarDay - 1;
        Calendar calendar = utcCalendar();
        // The day number goes back to millis at UTC midnight and is read in the same UTC calendar,
        // so no time-zone shift can move the date.
        calendar.setTimeInMillis((solarDays(1900, 1, 31) + offset) * DAY_MILLIS);
        return new int[]{calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1,
                calendar.get(Calendar.DAY_OF_MONTH)};
    }

    /**
     * The leap month of a lunar year, 1..12, or 0 when it has none.
     */
    public static int leapMonth(int lunarYear) {
        // The low 4 bits of the entry.
        return LUNAR_INFO[lunarYear - MIN_YEAR] & 0xf;
    }

    /**
     * Days of the leap month, or 0 when the year has none.
     */
    public static int leapDays(int lunarYear) {
        if (leapMonth(lunarYear) == 0) {
            return 0;
        }
        // Bit 0x10000 holds the leap month's length.
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & 0x10000) != 0 ? 30 : 29;
    }

    /**
     * Days of the regular (not leap) month, month 1-based.
     */
    public static int monthDays(int lunarYear, int lunarMonth) {
        // Month 1 tests 0x10000 >> 1 = 0x8000 and month 12 tests 0x10, so the regular months use
        // the bits between the leap-month nibble and 0x10000.
        return (LUNAR_INFO[lunarYear - MIN_YEAR] & (0x10000 >> lunarMonth)) != 0 ? 30 : 29;
    }

    private static int yearDays(int lunarYear) {
        // Starts from the leap month's days (0 when there is none) and adds the 12 regular months,
        // so a year has 348 to 390 days.
        int days = leapDays(lunarYear);
        for (int month = 1; month <= 12; month++) {
            days += monthDays(lunarYear, month);
        }
        return days;
    }

    private static long solarDays(int year, int month, int day) {
        Calendar calendar = utcCalendar();
        // Calendar months are 0-based.
        calendar.set(year, month - 1, day);
        // clear() leaves the time at midnight, so the millis are an exact multiple of a day and
        // the division is exact, including for negative millis before 1970.
        return calendar.getTimeInMillis() / DAY_MILLIS;
    }

    private static Calendar utcCalendar() {
        Calendar calendar = new GregorianCalendar(TimeZone.getTimeZone("UTC"));
        // A new GregorianCalendar holds the current time; without clear(), set(year, month, day)
        // would keep today's hours, and the result would fall partway into the day.
        calendar.clear();
        return calendar;
    }
}
