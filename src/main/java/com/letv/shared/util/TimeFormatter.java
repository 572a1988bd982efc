package com.letv.shared.util;

import android.content.Context;
import android.content.res.Resources;
import android.provider.Settings;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.text.format.Time;
import com.letv.shared.R;

/**
 * Formats times into display strings for lists, groups and detail views.
 */
public class TimeFormatter {

    /**
     * Used when a time is grouping with time to millionseconds.
     */
    public static final int MODE_GROUP = 0;

    /**
     * Used when a time is showing in a list item.
     */
    public static final int MODE_LIST = 1;

    /**
     * Used when a time is for showing in the detail table view.
     */
    public static final int MODE_DETAIL = 2;

    /**
     * Used for caching the today's time instance.
     */
    private static Time cachedNowTime;

    /**
     * Used for caching the millionseconds of one day start, to judge whether the cached now time is available.
     */
    private static long cachedDayStartMillis = 0;

    /**
     * The last mode time was formatted, used for optimizing string formatting.
     */
    private static int lastMode = -1;

    /**
     * The last summary result string was returned, used for optimizing string formatting.
     */
    private static String lastResultText = null;

    /**
     * The time instance was formatted in the last, used for optimizing string formatting.
     */
    private static Time lastFormattedTime = null;

    /**
     * Splits the time into year, month, day, hour, minute and second strings.
     */
    public static String[] getDateFields(Context context, long dateMillionSeconds) {

        // The six fields are year, month, day, hour, minute and second, in that order. They are
        // plain decimal strings without zero padding, so 09:05:07 gives "9", "5" and "7". Time()
        // uses the default time zone.
        String[] top_item = new String[6];
        Time time = new Time();
        time.set(dateMillionSeconds);

        top_item[0] = String.valueOf(time.year);
        // With a null context the system setting cannot be read, so the year stays Gregorian.
        if (context != null) {
            // 系统是否设置了泰国历
            boolean buddhist = Settings.System.getInt(context.getContentResolver(),
                    "leui_buddhist_calendar", 0) == 1;
            Resources res = context.getResources();
            // 系统显示泰历的控制机制
            if (buddhist) {
                String buddhist_prefix = res.getString(R.string.le_datetime_buddhism);
                // A Buddhist era year is the Gregorian year plus 543. For example, 2024 becomes
                // the prefix followed by 2567.
                top_item[0] = buddhist_prefix + (time.year + 543);
            }
        }

        // Time.month is zero-based (0 = January), hence the +1. monthDay is already one-based.
        top_item[1] = String.valueOf(time.month + 1);
        top_item[2] = String.valueOf(time.monthDay);
        top_item[3] = String.valueOf(time.hour);
        top_item[4] = String.valueOf(time.minute);
        top_item[5] = String.valueOf(time.second);
        return top_item;
    }

    /**
     * Format the input time in milliseconds into a string.
     * @param context Context instance
     * @param timeInMilliSeconds The input time in milliseconds
     * @param mode The mode of the formatted time. Can be one of the following:<br>
     * {@link #MODE_GROUP}: the time is used for grouping with time to millionseconds. <br>
     * {@link #MODE_LIST}: the time is used for showing in the list item.<br>
     * {@link #MODE_DETAIL}: the time is used for showing in the detail table view.<br>
     *
     * @return a string of format time, or null for an unknown mode.
     */
    public static String formatTimeByMode(Context context, long timeInMilliSeconds, int mode) {
        // Get the input time instance
        Time mTime = new Time();
        // context must be non-null, because the 24-hour setting and the pattern resources are both
        // read from it. Time uses the default time zone for both the input and now.
        mTime.set(timeInMilliSeconds);
        // Get the today
        Long now = java.lang.System.currentTimeMillis();

        // Is the 24 hours format?
        boolean is24hourFormat = DateFormat.is24HourFormat(context);
        // Whether the mode is the same as the last one
        boolean modeDiff = (mode == lastMode) ? true : false;
        // lastMode is written before the switch, so a call with an unknown mode still changes the
        // mode that the next call compares against.
        lastMode = mode;

        // Create a today instance for judging.
        // If we never cached the now time instance, create a new instance and cache it.
        // The cached date instance will be valid with in one day range.
        Time mNow = null;
        // The cached Time keeps the fields it had when it was created. Only its year, month,
        // yearDay and weekDay are read, and those stay the same for the whole day. The initial day
        // start of 0 is never used alone, because a null cachedNowTime forces the first call to
        // compute it.
        boolean isCachedNowTimeAvailable = cachedNowTime != null
                && now >= cachedDayStartMillis
                && now < cachedDayStartMillis + 86400000L;
        if (!isCachedNowTimeAvailable) {
            mNow = new Time();
            mNow.set(now);
            cachedNowTime = mNow;
            // The day start is now minus the hours, minutes and seconds already passed today.
            // Milliseconds are not subtracted, so it can sit up to 999 ms after midnight. Example:
            // at 14:30:15.250 it subtracts 14*3600000 + 30*60000 + 15*1000 = 52215000 ms, which
            // gives 00:00:00.250. The cache then holds for the next 86400000 ms. The products stay
            // within int, since 23 h is 82800000 ms.
            cachedDayStartMillis = (now - (mNow.hour * 60 * 60 * 1000 + mNow.minute * 60 * 1000
                    + mNow.second * 1000));
        } else {
            mNow = cachedNowTime;
        }

        // If the input time and last input time has same year and month day
        boolean codeTrimFlag = lastFormattedTime != null ?
                lastFormattedTime.year == mTime.year && lastFormattedTime.yearDay == mTime.yearDay :
                false;
        // Record the last time
        lastFormattedTime = mTime;

        // Today year day
        int curYearDay = mNow.yearDay;
        // The begin year day of this week
        int weekStartYearDay = curYearDay - mNow.weekDay;

        //是否是同一个月，且日期小于等于当前日期，
        boolean isThisMonth = mNow.year == mTime.year && mNow.month == mTime.month && mTime.yearDay <= curYearDay;
        //是否是同一年，且日期小于等于当前日期，
        boolean isThisYear = mNow.year == mTime.year && mTime.yearDay <= curYearDay;
        //是否是今天
        boolean isToday = isThisYear && mTime.yearDay == curYearDay;
        //是否是昨天
        boolean isYesterday = isThisYear && mTime.yearDay == (curYearDay - 1);
        //是否是一周内
        boolean isWithInWeek = isThisYear && mTime.yearDay >= weekStartYearDay && mTime.yearDay < curYearDay;
        //是否是同一个世纪
        boolean isThisCentury = mTime.year / 100 == mNow.year / 100 && mTime.year < mNow.year;
        //是否是更早的世纪
        boolean isOverCentury = mTime.year / 100 < mNow.year / 100;
        // Get resource
        Resources rs = context.getResources();
        // Begin to do corresponding format
        switch (mode) {
            // The branch order matters. Yesterday also passes the within-week test, and today is
            // also in this month and this year, so the narrower checks must come first. The week
            // starts on Sunday, because Time.weekDay 0 is Sunday. weekStartYearDay can be negative
            // in early January: yearDay 2 on a Thursday (weekDay 4) gives -2. Days from last year
            // fail isThisYear anyway. A date in another year is never today or yesterday, so Dec
            // 31 seen on Jan 1 falls through to the this-century pattern.
            case MODE_GROUP: {
                // Today and yesterday are formatted fresh on every call and leave lastResultText
                // untouched.
                if (isToday) {
                    return mTime.format(rs.getString(R.string.pattern_group_today));
                } else if (isYesterday) {
                    return mTime.format(rs.getString(R.string.pattern_group_yesterday));
                } else if (isWithInWeek) {
                    // The cached text is reused only when three things hold: the previous
                    // formatted time fell on the same year and yearDay, the mode equals the
                    // previous call's mode (modeDiff is true when they match), and the cached text
                    // is non-empty. lastFormattedTime, lastMode and lastResultText are static and
                    // shared by every method in this class. Any of them can therefore change the
                    // outcome of this check.
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_within_week));
                        return lastResultText;
                    }
                } else if (isThisMonth) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        // Reached only for a past day of this month that is earlier than this
                        // week's Sunday.
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_within_month));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_month));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_year));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_century));
                        return lastResultText;
                    }
                } else {
                    // This branch takes everything not caught above: a later day this year, a
                    // later year, or a later century. It always formats anew, never reusing cached
                    // text.
                    lastResultText = mTime.format(rs.getString(R.string.pattern_group_future));
                    return lastResultText;
                }
            }
            // List mode has no month category. Every past day this year before the week start uses
            // the over-week pattern. Among the list categories, only today depends on the 24-hour
            // setting.
            case MODE_LIST: {
                if (isToday) {
                    if (is24hourFormat) {
                        return mTime.format(rs.getString(R.string.pattern_list_today));
                    } else {
                        return mTime.format(rs.getString(R.string.pattern_list_today_12));
                    }
                } else if (isYesterday) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_yesterday));
                        return lastResultText;
                    }
                } else if (isWithInWeek) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_within_week));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_week));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_year));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_century));
                        return lastResultText;
                    }
                } else {
                    lastResultText = mTime.format(rs.getString(R.string.pattern_list_future));
                    return lastResultText;
                }
            }
            // Detail mode never reads lastResultText. It picks a 24- or 12-hour pattern in every
            // category. From within-week onward it still overwrites lastResultText, which the
            // group and list branches may later reuse.
            case MODE_DETAIL: {
                if (isToday) {
                    if (is24hourFormat) {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_today));
                    } else {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_today_12));
                    }
                } else if (isYesterday) {
                    if (is24hourFormat) {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_yesterday));
                    } else {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_yesterday_12));
                    }
                } else if (isWithInWeek) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_within_week));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_within_week_12));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_week));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_week_12));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_year));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_year_12));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_century));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_century_12));
                        return lastResultText;
                    }
                } else {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_future));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_future_12));
                        return lastResultText;
                    }
                }
            }
            // An unknown mode returns null, but lastMode and lastFormattedTime have already been
            // updated by this call.
            default: {
                break;
            }
        }
        
        return null;
    }
    
    /**
     * Same as {@link #formatTimeByMode(Context, long, int)}, with the 24 hours format given by the caller.
     */
    public static String formatTimeByModeWith24h(
            Context context, long timeInMilliSeconds, int mode, boolean is24hourFormat) {
        // Get the input time instance
        Time mTime = new Time();
        // This method repeats formatTimeByMode but uses the caller's 24-hour flag. It reads and
        // writes the same static caches, so alternating calls between the two feed each other's
        // reuse check.
        mTime.set(timeInMilliSeconds);
        // Get the today
        Long now = java.lang.System.currentTimeMillis();

        // Whether the mode is the same as the last one
        boolean modeDiff = (mode == lastMode) ? true : false;
        // As in formatTimeByMode, lastMode changes even when the mode is unknown and null is
        // returned.
        lastMode = mode;

        // Create a today instance for judging.
        // If we never cached the now time instance, create a new instance and cache it.
        // The cached date instance will be valid with in one day range.
        Time mNow = null;
        boolean isCachedNowTimeAvailable = cachedNowTime != null
                && now >= cachedDayStartMillis
                && now < cachedDayStartMillis + 86400000L;
        if (!isCachedNowTimeAvailable) {
            mNow = new Time();
            mNow.set(now);
            cachedNowTime = mNow;
            // The same day-start rule as formatTimeByMode applies, and the result is shared with
            // it. Whichever method first sees a new day refreshes the cache for all of them.
            cachedDayStartMillis = (now - (mNow.hour * 60 * 60 * 1000 + mNow.minute * 60 * 1000
                    + mNow.second * 1000));
        } else {
            mNow = cachedNowTime;
        }

        // If the input time and last input time has same year and month day
        boolean codeTrimFlag = lastFormattedTime != null ?
                lastFormattedTime.year == mTime.year && lastFormattedTime.yearDay == mTime.yearDay :
                false;
        // Record the last time
        lastFormattedTime = mTime;

        // Today year day
        int curYearDay = mNow.yearDay;
        // The begin year day of this week
        int weekStartYearDay = curYearDay - mNow.weekDay;

        //是否是同一个月，且日期小于等于当前日期，
        boolean isThisMonth = mNow.year == mTime.year && mNow.month == mTime.month && mTime.yearDay <= curYearDay;
        //是否是同一年，且日期小于等于当前日期，
        boolean isThisYear = mNow.year == mTime.year && mTime.yearDay <= curYearDay;
        //是否是今天
        boolean isToday = isThisYear && mTime.yearDay == curYearDay;
        //是否是昨天
        boolean isYesterday = isThisYear && mTime.yearDay == (curYearDay - 1);
        //是否是一周内
        boolean isWithInWeek = isThisYear && mTime.yearDay >= weekStartYearDay && mTime.yearDay < curYearDay;
        //是否是同一个世纪
        boolean isThisCentury = mTime.year / 100 == mNow.year / 100 && mTime.year < mNow.year;
        //是否是更早的世纪
        boolean isOverCentury = mTime.year / 100 < mNow.year / 100;
        // Get resource
        Resources rs = context.getResources();
        // Begin to do corresponding format
        switch (mode) {
            case MODE_GROUP: {
                if (isToday) {
                    return mTime.format(rs.getString(R.string.pattern_group_today));
                } else if (isYesterday) {
                    return mTime.format(rs.getString(R.string.pattern_group_yesterday));
                } else if (isWithInWeek) {
                    // Reuse requires the same day, the same mode and a non-empty cached text,
                    // exactly as in formatTimeByMode.
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_within_week));
                        return lastResultText;
                    }
                } else if (isThisMonth) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_within_month));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_month));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_year));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_group_over_century));
                        return lastResultText;
                    }
                } else {
                    lastResultText = mTime.format(rs.getString(R.string.pattern_group_future));
                    return lastResultText;
                }
            }
            case MODE_LIST: {
                if (isToday) {
                    if (is24hourFormat) {
                        return mTime.format(rs.getString(R.string.pattern_list_today));
                    } else {
                        return mTime.format(rs.getString(R.string.pattern_list_today_12));
                    }
                } else if (isYesterday) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_yesterday));
                        return lastResultText;
                    }
                } else if (isWithInWeek) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_within_week));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_week));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_year));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (codeTrimFlag && modeDiff && !TextUtils.isEmpty(lastResultText)) {
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs.getString(R.string.pattern_list_over_century));
                        return lastResultText;
                    }
                } else {
                    lastResultText = mTime.format(rs.getString(R.string.pattern_list_future));
                    return lastResultText;
                }
            }
            case MODE_DETAIL: {
                if (isToday) {
                    if (is24hourFormat) {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_today));
                    } else {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_today_12));
                    }
                } else if (isYesterday) {
                    if (is24hourFormat) {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_yesterday));
                    } else {
                        return mTime.format(rs
                                .getString(R.string.pattern_detail_yesterday_12));
                    }
                } else if (isWithInWeek) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_within_week));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_within_week_12));
                        return lastResultText;
                    }
                } else if (isThisYear) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_week));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_week_12));
                        return lastResultText;
                    }
                } else if (isThisCentury) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_year));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_year_12));
                        return lastResultText;
                    }
                } else if (isOverCentury) {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_century));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_over_century_12));
                        return lastResultText;
                    }
                } else {
                    if (is24hourFormat) {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_future));
                        return lastResultText;
                    } else {
                        lastResultText = mTime.format(rs
                                .getString(R.string.pattern_detail_future_12));
                        return lastResultText;
                    }
                }
            }
            // An unknown mode returns null after the shared state has already been updated.
            default: {
                break;
            }
        }
        
        return null;
    }

    /**
     * Format the millionseconds time to two parts divided by a string such as「date」and「time」.
     * @param context Context
     * @param dateMillis to format
     * @param useShortDate true if using the simple format of the date part
     * @param useShortTime true if using the simple format of the time part
     * @return {@link String} array containing two items: date [0] and time [1], both in format.
     */
    public static String[] formatDateAndTimeParts(Context context, long dateMillis,
            boolean useShortDate, boolean useShortTime) {
        // Convert the input millionseconds to time instance
        Time mTime = new Time();
        // This method writes lastFormattedTime and clears lastResultText but leaves lastMode alone.
        // A call here between two formatTimeByMode calls can therefore change whether the second one
        // counts as the same day.
        mTime.set(dateMillis);
        lastResultText = null;
        // Get the today
        Long now = java.lang.System.currentTimeMillis();
        String timeInfo[] = new String[2];

        // Is the 24 hours format?
        boolean is24hourFormat = DateFormat.is24HourFormat(context);

        // Create a today instance for judging.
        // If we never cached the now time instance, create a new instance and cache it.
        // The cached date instance will be valid with in one day range.
        Time mNow = null;
        boolean isCachedNowTimeAvailable = cachedNowTime != null
                && now >= cachedDayStartMillis
                && now < cachedDayStartMillis + 86400000L;
        if (!isCachedNowTimeAvailable) {
            mNow = new Time();
            mNow.set(now);
            cachedNowTime = mNow;
            cachedDayStartMillis = (now - (mNow.hour * 60 * 60 * 1000 + mNow.minute * 60 * 1000
                    + mNow.second * 1000));
        } else {
            mNow = cachedNowTime;
        }

        // Record the last time
        lastFormattedTime = mTime;

        // Today year day
        int curYearDay = mNow.yearDay;

        //是否是同一年，且日期小于等于当前日期，
        boolean isThisYear = mNow.year == mTime.year && mTime.yearDay <= curYearDay;
        //是否是今天
        boolean isToday = isThisYear && mTime.yearDay == curYearDay;
        //是否是昨天
        boolean isYesterday = isThisYear && mTime.yearDay == (curYearDay - 1);

        // Get resource
        Resources rs = context.getResources();

        // Begin to do corresponding format
        // Time part
        if (useShortTime) {
            // The time part is always formatted, including for today and yesterday. Only the date
            // part is replaced by a word.
            if (is24hourFormat) {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_simple));
            } else {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_simple_12));
            }
        } else {
            if (is24hourFormat) {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_complete));
            } else {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_complete_12));
            }
        }

        // Date part
        if (isToday) {
            // Today and yesterday get a fixed resource string, not a pattern applied to the time.
            // Only dates in the current year qualify. Dec 31 seen on Jan 1 therefore gets the
            // simple or complete date pattern.
            timeInfo[0] = rs.getString(R.string.pattern_today);
        } else if (isYesterday) {
            timeInfo[0] = rs.getString(R.string.pattern_yesterday);
        } else if (useShortDate) {
            // Any past or future date other than today and yesterday uses the date pattern chosen
            // by useShortDate.
            timeInfo[0] = mTime.format(rs.getString(R.string.pattern_date_simple));
        } else {
            timeInfo[0] = mTime.format(rs.getString(R.string.pattern_date_complete));
        }

        return timeInfo;
    }

    /**
     * Same as {@link #formatDateAndTimeParts(Context, long, boolean, boolean)}, with the 24 hours format
     * given by the caller.
     */
    public static String[] formatDateAndTimePartsWith24h(Context context, long dateMillis,
            boolean useShortDate, boolean useShortTime, boolean is24hourFormat) {
        // Convert the input millionseconds to time instance
        Time mTime = new Time();
        // This repeats formatDateAndTimeParts with the caller's 24-hour flag. It shares the now
        // cache and lastFormattedTime with every other method.
        mTime.set(dateMillis);
        // Get the today
        Long now = java.lang.System.currentTimeMillis();
        String timeInfo[] = new String[2];

        // Create a today instance for judging.
        // If we never cached the now time instance, create a new instance and cache it.
        // The cached date instance will be valid with in one day range.
        Time mNow = null;
        boolean isCachedNowTimeAvailable = cachedNowTime != null
                && now >= cachedDayStartMillis
                && now < cachedDayStartMillis + 86400000L;
        if (!isCachedNowTimeAvailable) {
            mNow = new Time();
            mNow.set(now);
            cachedNowTime = mNow;
            cachedDayStartMillis = (now - (mNow.hour * 60 * 60 * 1000 + mNow.minute * 60 * 1000
                    + mNow.second * 1000));
        } else {
            mNow = cachedNowTime;
        }

        // Record the last time
        lastFormattedTime = mTime;

        // Today year day
        int curYearDay = mNow.yearDay;

        //是否是同一年，且日期小于等于当前日期，
        boolean isThisYear = mNow.year == mTime.year && mTime.yearDay <= curYearDay;
        //是否是今天
        boolean isToday = isThisYear && mTime.yearDay == curYearDay;
        //是否是昨天
        boolean isYesterday = isThisYear && mTime.yearDay == (curYearDay - 1);

        // Get resource
        Resources rs = context.getResources();

        // Begin to do corresponding format
        // Time part
        if (useShortTime) {
            if (is24hourFormat) {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_simple));
            } else {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_simple_12));
            }
        } else {
            if (is24hourFormat) {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_complete));
            } else {
                timeInfo[1] = mTime.format(rs.getString(R.string.pattern_time_complete_12));
            }
        }

        // Date part
        if (isToday) {
            // The today and yesterday rules are the same as in formatDateAndTimeParts, including
            // the same-year requirement.
            timeInfo[0] = rs.getString(R.string.pattern_today);
        } else if (isYesterday) {
            timeInfo[0] = rs.getString(R.string.pattern_yesterday);
        } else if (useShortDate) {
            timeInfo[0] = mTime.format(rs.getString(R.string.pattern_date_simple));
        } else {
            timeInfo[0] = mTime.format(rs.getString(R.string.pattern_date_complete));
        }

        return timeInfo;
    }
    
    /**
     * Returns the elapsed duration format such as "xx days xx hours xx minutes xx seconds"
     * between <start, end> times.
     * @param context Context instance.
     * @param start The start time in millionseconds.
     * @param end The End time in millionseconds.
     * @return the elapsed duration built from the day, hour, minute and second parts that are greater than zero.
     */
    public static String formatElapsedDuration(Context context, long start, long end) {
        // Begin timestamp should less than or equals to the end timestamp
        if (start > end) {
            // A reversed range returns this fixed English text, not an empty string or an
            // exception. Equal start and end pass the check and yield an empty string.
            return "Input parameters are invalid!";
        }

        StringBuilder sb = new StringBuilder();
        Resources rs = context.getResources();

        // Each unit is taken by integer division and the remainder is passed on; leftover
        // milliseconds are dropped. Example: 90061500 ms gives 1 day, then 3661500 ms remains,
        // giving 1 hour; 61500 ms remains, giving 1 minute and 1 second. The final 500 ms is
        // discarded.
        long elapsed = end - start;
        // Get the day information
        long day = elapsed / 86400000L;
        elapsed = elapsed - (day) * 86400000L;
        // Get the hour information
        long hour = elapsed / 3600000L;
        elapsed = elapsed - hour * 3600000L;
        // Get the minute information
        long minute = elapsed / 60000L;
        elapsed = elapsed - minute * 60000L;
        // Get the second information
        long second = elapsed / 1000L;

        String dayStr = String.valueOf(day);
        String hourStr = String.valueOf(hour);
        String minuteStr = String.valueOf(minute);
        String secondStr = String.valueOf(second);

        // Compose the elapsed duration string
        // Day
        if (day > 0) {
            // Units equal to zero are skipped, so 1 h 0 min 5 s shows only the hour and second
            // parts. Integer.parseInt throws NumberFormatException if the day count exceeds
            // Integer.MAX_VALUE. Hours, minutes and seconds are always below 24 or 60 and fit.
            sb.append(String.valueOf(day)).append(rs.getQuantityString(R.plurals.pattern_day, Integer.parseInt(dayStr)));
        }
        // Hour
        if (hour > 0) {
            sb.append(String.valueOf(hour)).append(rs.getQuantityString(R.plurals.pattern_hour, Integer.parseInt(hourStr)));
        }
        // Minute
        if (minute > 0) {
            sb.append(String.valueOf(minute)).append(rs.getQuantityString(R.plurals.pattern_minute, Integer.parseInt(minuteStr)));
        }
        // Second
        if (second > 0) {
            sb.append(String.valueOf(second)).append(rs.getQuantityString(R.plurals.pattern_second, Integer.parseInt(secondStr)));
        }

        // A span under one second skips every unit and yields an empty string.
        String result = sb.toString();
        // At most one trailing space is removed. Earlier spaces and leading text are kept as the
        // quantity strings supplied them.
        if (result.endsWith(" ")) {
            result = result.substring(0, result.length() - 1);
        }
        if (result.length() <= 0) {
            result = "";
        }

        return result;
    }
    
    /**
     * Format the message time.
     * @param context Context
     * @param dateMillions time to format, in millions
     * @return {@link String} array containing two items: month day [0] and week day [1], both in format.
     */
    public static String[] formatMonthDayParts(Context context, long dateMillions) {
        // Convert the millionseconds to time instance
        Time mTime = new Time();
        // This method writes lastFormattedTime but not lastMode or lastResultText.
        mTime.set(dateMillions);
        // Get the today
        Long now = java.lang.System.currentTimeMillis();
        String timeInfo[] = new String[2];

        // Create a today instance for judging.
        // If we never cached the now time instance, create a new instance and cache it.
        // The cached date instance will be valid with in one day range.
        Time mNow = null;
        boolean isCachedNowTimeAvailable = cachedNowTime != null
                && now >= cachedDayStartMillis
                && now < cachedDayStartMillis + 86400000L;
        if (!isCachedNowTimeAvailable) {
            mNow = new Time();
            mNow.set(now);
            cachedNowTime = mNow;
            cachedDayStartMillis = (now - (mNow.hour * 60 * 60 * 1000 + mNow.minute * 60 * 1000
                    + mNow.second * 1000));
        } else {
            mNow = cachedNowTime;
        }

        // Record the last time
        lastFormattedTime = mTime;

        // Today year day
        int curYearDay = mNow.yearDay;

        //是否是同一年
        boolean isThisYear = mNow.year == mTime.year;
        //是否是今天
        boolean isToday = isThisYear && mTime.yearDay == curYearDay;
        //是否是昨天
        boolean isYesterday = isThisYear && mTime.yearDay == (curYearDay - 1);
        //是否是明天
        boolean isTomorrow = isThisYear && mTime.yearDay == (curYearDay + 1);

        // Get resource
        Resources rs = context.getResources();

        // Begin to do corresponding format
        // Date part
        timeInfo[0] = mTime.format(rs.getString(R.string.pattern_month_day));

        // Week part
        if (isToday) {
            // Here isThisYear has no upper bound on yearDay, so future days count, which is what
            // allows tomorrow. Only same-year neighbours get a label. Jan 1 seen on Dec 31 is not
            // tomorrow, and Dec 31 seen on Jan 1 is not yesterday.
            timeInfo[1] = rs.getString(R.string.pattern_today);
        } else if (isYesterday) {
            timeInfo[1] = rs.getString(R.string.pattern_yesterday);
        } else if (isTomorrow) {
            timeInfo[1] = rs.getString(R.string.pattern_tomorrow);
        } else {
            // Every other day, in any year, shows the weekday pattern. The month-day part above is
            // formatted for all dates, including today.
            timeInfo[1] = mTime.format(rs.getString(R.string.pattern_week_complete));
        }
        return timeInfo;
    }
    
    /**
     * Returns the year of the time, in the Buddhist calendar when the system setting asks for it.
     */
    public static String formatYearString(Context context, long time) {
        // The year follows the same rule as the first field of getDateFields: Gregorian by
        // default, or the Buddhist prefix plus year + 543 when the system setting equals 1.
        Time dateTime = new Time();
        dateTime.set(time);
        String year = String.valueOf(dateTime.year);
        // A null context skips the setting lookup and returns the Gregorian year.
        if (context != null) {
            boolean buddhist = Settings.System.getInt(
                    context.getContentResolver(), "leui_buddhist_calendar", 0) == 1;
            Resources res = context.getResources();
            if (buddhist) {
                String buddhist_prefix = res
                        .getString(R.string.le_datetime_buddhism);
                year = buddhist_prefix + (dateTime.year + 543);
            }
        }
        return year;
    }
}
