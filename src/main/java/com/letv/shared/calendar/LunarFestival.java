package com.letv.shared.calendar;

import android.content.Context;
import android.content.res.Resources;

import com.letv.shared.R;

import java.security.InvalidParameterException;

/**
 * Looks up the lunar festival name for a lunar date from the festival resources.
 */
public class LunarFestival {

    public static String getLunarFestival(String chinaDate, Lunar mLunar) {
        throw new InvalidParameterException("Please Using getLunarFestival(Context c, String chinaDate, Lunar lunar) instead");
    }

    /**
     * Returns "" when no entry matches. chinaDate must have at least four characters or substring
     * throws, and each entry must be "key name" with a space between.
     */
    public static String getLunarFestival(Context c, String chinaDate, Lunar mLunar) {
        // 中国的节日
        String lunarFestival = "";
        Resources r = c.getResources();
        String[] festival = r.getStringArray(R.array.le_lunar_festival);
        // 最后四个字符，月份+日期
        String value = chinaDate.substring(chinaDate.length() - 4,
                chinaDate.length());

        for (int i = 0; i < festival.length; i++) {
            String[] fesKey = festival[i].split(" ");
            if (fesKey[0].equals(value)) {
                // Only the first entry has an extra condition: its name is used only when
                // mLunar.isBeforeMonthEnd returns false for its key.
                if (i == 0) {
                    lunarFestival = mLunar.isBeforeMonthEnd(fesKey[0]) == true ? "" : fesKey[1];
                } else {
                    lunarFestival = fesKey[1];
                }
                break;
            }
        }
        return lunarFestival;
    }
}
