package com.letv.shared.widget.picker.adapter;

import android.content.Context;

import com.letv.shared.R;
import com.letv.shared.calendar.Lunar;
import com.letv.shared.widget.picker.DateWheel;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * Day wheel adapter: item i is the day i days after the base date, up to the last day of
 * DateWheel.maxYear, written with the date format or, in lunar mode, as lunar month and day.
 */
public class DateWheelAdapter extends AbstractWheelTextAdapter {
    private Calendar calendar;
    private boolean lunar;
    private String dateFormat;
    private int count;

    public DateWheelAdapter(Context context, Calendar calendar) {
        super(context, R.layout.le_vertical_wheel_text_item, 0);
        this.calendar = (Calendar) calendar.clone();
        this.dateFormat = context.getResources().getString(R.string.lenewdate_datestr);
        Calendar end = (Calendar) calendar.clone();
        end.set(Math.max(DateWheel.maxYear, calendar.get(Calendar.YEAR)), Calendar.DECEMBER, 31);
        long millis = end.getTimeInMillis() - this.calendar.getTimeInMillis();
        count = (int) (millis / (24L * 60 * 60 * 1000)) + 1;
    }

    public void setLunar(boolean lunar) {
        this.lunar = lunar;
    }

    public void setDateFormat(String dateFormat) {
        this.dateFormat = dateFormat;
    }

    @Override
    public int getItemsCount() {
        return count;
    }

    @Override
    protected CharSequence getItemText(int index) {
        Calendar day = (Calendar) calendar.clone();
        day.add(Calendar.DAY_OF_YEAR, index);
        if (lunar) {
            Lunar lunarDate = Lunar.getInstance(context);
            lunarDate.setCalendar(day);
            return lunarDate.getLunarMonth() + lunarDate.getLunarDay();
        }
        return new SimpleDateFormat(dateFormat).format(day.getTime());
    }
}
