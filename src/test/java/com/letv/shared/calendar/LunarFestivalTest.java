/*
 * Sets the lunar calendar to a known date and checks the lunar month and day. It then checks the
 * festival lookup for that lunar date and its neighbours, and the solar term text for a day with a
 * term and for the day after.
 */
package com.letv.shared.calendar;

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
public class LunarFestivalTest {
    @Test
    public void findsNewYearsEveOnTheLastDayOfTheYearAndTheSolarTermOfADay() {
        Context context = RuntimeEnvironment.getApplication();
        Lunar lunar = Lunar.getInstance(context);
        Calendar day = Calendar.getInstance();
        // 9 February 2024 is day 30 of the twelfth lunar month of 2023, the year's last day
        day.set(2024, Calendar.FEBRUARY, 9);
        lunar.setCalendar(day);
        assertEquals(12, lunar.getMonth());
        assertEquals(30, lunar.getDay());
        // The expected festival text is the second space-separated word of the array's first
        // entry, so this assert depends on how that entry is laid out in the resources.
        String[] festivals = context.getResources().getStringArray(com.letv.shared.R.array.le_lunar_festival);
        assertEquals(festivals[0].split(" ")[1], LunarFestival.getLunarFestival(context, "20231230", lunar));
        // An empty string is the result wherever no festival or term applies.
        assertEquals("", LunarFestival.getLunarFestival(context, "20231229", lunar));
        assertEquals("", LunarFestival.getLunarFestival(context, "20240816", lunar));

        // spring begins on 4 February 2024; month is 0-based
        assertEquals("Start of Spring", SolarTerm.getSolarTermStr(context, 2024, 1, 4));
        assertEquals("", SolarTerm.getSolarTermStr(context, 2024, 1, 5));
    }
}
