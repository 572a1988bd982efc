/*
 * Checks TimeFormatter labels. Group mode must name today and yesterday using the library's string
 * resources. List mode must return the same label for a time no matter which days or which other
 * formatter calls came before, so no stale result may carry over from earlier calls.
 */
package com.letv.shared.util;

import static org.junit.Assert.assertEquals;

import android.app.Application;
import android.content.Context;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class TimeFormatterTest {
    @Test
    public void groupsTodayAndYesterdayByName() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar now = Calendar.getInstance();
        assertEquals(context.getString(com.letv.shared.R.string.pattern_group_today),
                TimeFormatter.formatTimeByMode(context, now.getTimeInMillis(), TimeFormatter.MODE_GROUP));
        Calendar yesterday = (Calendar) now.clone();
        yesterday.add(Calendar.DAY_OF_YEAR, -1);
        // On the first day of a year, yesterday falls in the previous year and the assertion is
        // skipped. Only a same-year yesterday is checked against the yesterday label.
        if (yesterday.get(Calendar.YEAR) == now.get(Calendar.YEAR)) {
            assertEquals(context.getString(com.letv.shared.R.string.pattern_group_yesterday),
                    TimeFormatter.formatTimeByMode(context, yesterday.getTimeInMillis(), TimeFormatter.MODE_GROUP));
        }
    }

    @Test
    public void listLabelIsNotReusedFromAnotherDayAfterDateAndTimeParts() {
        Context context = RuntimeEnvironment.getApplication();
        Calendar dayA = Calendar.getInstance();
        // set() leaves seconds and milliseconds as they were in the current time. Both days use
        // 10:00, so only the date differs between them.
        dayA.set(2001, Calendar.MARCH, 5, 10, 0);
        Calendar dayB = Calendar.getInstance();
        dayB.set(2002, Calendar.JUNE, 7, 10, 0);
        // This first label for dayB is the reference. The calls for dayA and to
        // formatDateAndTimeParts in between must not change what a repeat call for dayB returns.
        String labelB = TimeFormatter.formatTimeByMode(context, dayB.getTimeInMillis(), TimeFormatter.MODE_LIST);
        TimeFormatter.formatTimeByMode(context, dayA.getTimeInMillis(), TimeFormatter.MODE_LIST);
        TimeFormatter.formatDateAndTimeParts(context, dayB.getTimeInMillis(), true, true);
        assertEquals(labelB,
                TimeFormatter.formatTimeByMode(context, dayB.getTimeInMillis(), TimeFormatter.MODE_LIST));
    }
}
