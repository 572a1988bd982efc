/*
 * Checks that the date wheel shows a lunar date while its listener reports the solar date of the
 * day picked, and that setDate with zeros keeps the calendar set before it. Each test gets its
 * picker from pickerReportingInto. That listener overwrites one shared three-slot array, so after
 * any wheel change the array holds only the latest report.
 */
package com.letv.shared.widget.picker;

import static org.junit.Assert.assertEquals;

import android.app.Application;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.Calendar;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class DateWheelTest {
    @Test
    public void showsLunarDateAndReportsTheSolarDateOfTheDayPicked() {
        // The slots are year, zero-based Calendar month and day of month. The asserts read them
        // right after a wheel change, which relies on the listener being called during that
        // change.
        int[] reported = new int[3];
        DateWheel picker = pickerReportingInto(reported);
        Calendar newYear = Calendar.getInstance();
        newYear.set(2024, Calendar.FEBRUARY, 10);
        // The asserts below expect the wheels to be in lunar terms after this call, with wheel
        // indexes counted from zero.
        picker.setCalendarUpdate(newYear, true);

        // 10 February 2024 is the first day of the first lunar month of 2024
        assertEquals(2024 - DateWheel.minYear, picker.getYear().getCurrentItem());
        // Index 0 is the first lunar month and, on the next line, its first day.
        assertEquals(0, picker.getMonth().getCurrentItem());
        assertEquals(0, picker.getDay().getCurrentItem());
        // that month is short: 29 days
        assertEquals(29, picker.getDayList().size());

        // the third lunar day is reported as 12 February
        picker.getDay().setCurrentItem(2);
        // Day index 2 is the third lunar day: 10 February plus two days gives 12 February.
        assertEquals(2024, reported[0]);
        assertEquals(Calendar.FEBRUARY, reported[1]);
        assertEquals(12, reported[2]);
    }

    @Test
    public void setDateWithZerosSelectsTheBaseDate() {
        int[] reported = new int[3];
        DateWheel picker = pickerReportingInto(reported);
        Calendar base = Calendar.getInstance();
        base.set(2024, Calendar.MARCH, 10);
        // This calendar is the base that the zeros passed to setDate are expected to fall back to.
        picker.setCalendar(base);

        picker.setDate(0, 0, 0, false);

        // Here the month wheel index equals the Calendar constant, so MARCH is index 2.
        assertEquals(Calendar.MARCH, picker.getMonth().getCurrentItem());
        assertEquals(2024, reported[0]);
        assertEquals(Calendar.MARCH, reported[1]);
        assertEquals(10, reported[2]);
    }

    /** A picker that writes each date it reports (year, month, day) into reported. */
    private static DateWheel pickerReportingInto(final int[] reported) {
        DateWheel picker = new DateWheel(RuntimeEnvironment.getApplication());
        picker.setOnDateChangedListener(new DateWheel.OnDateChangedListener() {
            @Override
            public void onDateChanged(DateWheel view, int year, int month, int day) {
                // Each report replaces the last one rather than adding to it.
                reported[0] = year;
                reported[1] = month;
                reported[2] = day;
            }
        });
        return picker;
    }
}
