package com.letv.shared.widget.picker;

import static org.junit.Assert.assertArrayEquals;

import org.junit.Test;

public class LunarConverterTest {
    @Test
    public void convertsNewYearAndLeapMonthBothWays() {
        // lunar new year 2024 fell on 10 February; the year has no leap month
        assertArrayEquals(new int[]{2024, 1, 1, 0, 0}, LunarConverter.solarToLunar(2024, 2, 10));
        // 2023 has a leap second month, which began on 22 March
        assertArrayEquals(new int[]{2023, 2, 1, 1, 2}, LunarConverter.solarToLunar(2023, 3, 22));
        assertArrayEquals(new int[]{2023, 3, 22}, LunarConverter.lunarToSolar(2023, 2, 1, true));
        assertArrayEquals(new int[]{2023, 2, 20}, LunarConverter.lunarToSolar(2023, 2, 1, false));
    }
}
