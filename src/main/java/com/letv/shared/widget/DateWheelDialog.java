/*
 * Bottom-anchored dialog wrapping a DateWheel in either plain date mode or lunar mode, chosen by
 * the constructor used. Each constructor stores its listener before init, because init registers
 * the wheel's date or lunar change callback depending on whether the plain listener is set. Wheel
 * changes update the cached year, month and day or the lunar texts, and redraw the time view, or
 * the title view when the time view is hidden. The confirm button hands the cached values to the
 * listener and dismisses; cancel only dismisses.
 */
package com.letv.shared.widget;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.text.format.DateFormat;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.letv.shared.R;
import com.letv.shared.widget.picker.DateWheel;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.Locale;

/**
 * 选择日期的控件
 *
 */
public class DateWheelDialog extends Dialog implements View.OnClickListener,
        DateWheel.OnDateChangedListener, DateWheel.OnLunarDateChangedListener {
    private String dateHint;
    private DateWheel dateWheel;
    private TextView timeView;
    private TextView titleView;
    private OnDateSetListener dateListener;
    private OnLunarDateSetListener lunarListener;
    private View view;
    private int year;
    private int month;
    private int day;
    private float density;
    private float scaledDensity;

    private DateWheelDialog(Context context, int theme) {
        super(context, theme);
    }

    public DateWheelDialog(Context context, OnDateSetListener callBack, int year, int monthOfYear,
            int dayOfMonth) {
        this(context, R.style.leLicenceDialogTheme);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.dateListener = callBack;
        init(context);
        dateWheel.updateDate(year, monthOfYear, dayOfMonth);
        this.year = year;
        // Stored as one less than monthOfYear, because formatDate passes the month straight to
        // GregorianCalendar, whose months start at zero.
        this.month = monthOfYear - 1;
        this.day = dayOfMonth;
        String date = formatDate(this.year, this.month, this.day);
        timeView.setText(date);
    }

    public DateWheelDialog(Context context, OnLunarDateSetListener callBack, int year,
            int monthOfYear, int dayOfMonth, boolean isLeap) {
        this(context, R.style.leLicenceDialogTheme);
        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        this.lunarListener = callBack;
        init(context);
        Calendar calendar = Calendar.getInstance();
        // Lunar mode starts from today's calendar and then moves the wheel to the given date.
        dateWheel.setCalendarWithListenerMode(calendar, true, false, isLeap);
        dateWheel.setDate(year, monthOfYear, dayOfMonth, true);
    }

    public void setTitle(String title) {
        if (!TextUtils.isEmpty(title)) {
            titleView.setText(title);
        }
    }

    /**
     * Shows the title view; when isTime is false, hides the time view and
     * shows the selected date in the title view.
     * 
     * @param isTime whether the time view stays visible
     */
    public void updateTitle(boolean isTime) {
        titleView.setVisibility(View.VISIBLE);
        if (!isTime) {
            timeView.setVisibility(View.GONE);
            if (null == lunarListener) {
                String date = formatDate(year, month, day);
                titleView.setText(date);
            } else {
                // In lunar mode an unknown year shows only month and day. The lunar texts stay
                // null until onLunarDateChanged runs, hence the fallback to empty strings.
                if (unknownYearText.equals(yearText)) {
                    titleView.setText(monthText + dayText);
                } else {
                    if (yearText == null) {
                        yearText = dayText = monthText = "";
                    }
                    titleView.setText(yearText + monthText + dayText);
                }
            }
        }
    }

    private boolean isTimeVisible() {
        return timeView.getVisibility() == View.VISIBLE;
    }

    public DateWheel getDateWheel() {
        return dateWheel;
    }

    public void updateDate(int year, int monthOfYear, int dayOfMonth) {
        dateWheel.setDate(year, monthOfYear, dayOfMonth, true);
    }

    public void setMinYear(int i) {
        dateWheel.setMinYear(i);
    }

    public void setMaxYear(int i) {
        dateWheel.setMaxYear(i);
    }

    @Override
    public void setTitle(int title) {
        titleView.setText(title);
    }

    public TextView getTimeView() {
        return timeView;
    }

    public void setTimeVisible(boolean isShow) {
        timeView.setVisibility(isShow ? View.VISIBLE : View.GONE);
    }

    @SuppressLint("InflateParams")
    private void init(Context context) {
        view = LayoutInflater.from(context).inflate(R.layout.le_date_dialog, null);
        this.setContentView(view);
        density = context.getResources().getDisplayMetrics().density;
        scaledDensity = context.getResources().getDisplayMetrics().scaledDensity;
        view.findViewById(R.id.le_datedia_confirmbtn).setOnClickListener(this);
        view.findViewById(R.id.le_datedia_canclebtn).setOnClickListener(this);
        dateWheel = (DateWheel) this.findViewById(R.id.le_datedia_datewheel);
        dateWheel.setItemTextSize(toScaledPx(18));
        dateWheel.setCenterTextSize(toScaledPx(24));
        dateWheel.setCyclic(false);
        this.setMinYear(1902);
        dateHint = context.getResources().getString(R.string.le_timedia_datestr);
        // A lunar year reported as unknown is stored as this text, so updateTitle can recognise it
        // and leave the year out.
        unknownYearText = "1900"+context.getResources().getString(R.string.le_status_year);
        String language=getContext().getResources().getConfiguration().locale.getLanguage();
        // Chinese mode switches formatDate to fixed patterns instead of locale-derived ones.
        if(language.endsWith("zh")) {
            isChineseMode = true;
        } else {
            isChineseMode = false;
        }
        if(dateListener != null) {
            dateWheel.setOnDateChangedListener(this);
        } else {
            dateWheel.setOnLunarDateChangedListener(this);
        }
        dateWheel.setCenterItemTextColor(context.getResources().getColor(R.color.le_color_wheel_picker_center));
        timeView = (TextView) findViewById(R.id.le_datedia_timeTv);
        titleView = (TextView) findViewById(R.id.le_date_tv);
        
	}

    private int toScaledPx(float dp) {
        // Computes (density*dp+0.5)/(scaledDensity+0.5), truncated. For example, with density and
        // scaledDensity both 2 and dp 18, that is 36.5/2.5 = 14.6, giving 14.
        return (int) ((density * dp + 0.5f) / (scaledDensity + 0.5f));
    }

	@Override
    public void onClick(View v) {
        int viewId = v.getId();
        // The plain listener takes precedence. In lunar mode it passes the texts from the last
        // lunar change, which are null if onLunarDateChanged never ran.
        if (viewId == R.id.le_datedia_confirmbtn) {
            if (dateListener != null) {
                dateListener.onDateSet(year, month, day);
            } else if (lunarListener != null) {
                lunarListener.onLunarDateSet(yearText, monthText, dayText);
            }
            dismiss();
        } else if (viewId == R.id.le_datedia_canclebtn) {
            dismiss();
        }
    }

    public void setCenterItemTextColor(int colorRes) {
        dateWheel.setCenterItemTextColor(colorRes);
    }

    @Override
    public void onDateChanged(DateWheel wheel, int year, int month, int day) {
        this.year = year;
        this.month = month;
        this.day = day;
        String date = formatDate(year, month, day);
        if (isTimeVisible()) {
            timeView.setText(date);
        } else {
            titleView.setText(date);
        }

    }

    private String formatDate(int year, int month, int day) {
        // Year 1900 drops the year from the pattern. Outside Chinese mode, the skeleton is turned
        // into the default locale's best pattern, so field order and separators follow the device
        // locale.
        final String best;
        if(isChineseMode) {
            best = year == 1900 ? "MM\u6708dd\u65e5" : "yyyy\u5e74MM\u6708dd\u65e5";
        } else {
            String skeleton = year == 1900 ? "MM-dd" : "yyyy-MM-dd";
            best = DateFormat.getBestDateTimePattern(Locale.getDefault(), skeleton);
        }
        SimpleDateFormat formatter = new SimpleDateFormat(best);
        Calendar calendar = new GregorianCalendar(year, month, day);
        return formatter.format(calendar.getTime());
    }

    public interface OnDateSetListener {

        void onDateSet(int year, int monthOfYear, int dayOfMonth);
    }

    public interface OnLunarDateSetListener {
        void onLunarDateSet(String year, String monthOfYear, String dayOfMonth);
    }

    /**
     * Drops the references to the inflated views and the date listener. lunarListener stays set.
     */
    public void release() {
        view = null;
        dateWheel = null;
        dateListener = null;
        timeView = null;
        titleView = null;
        dateHint = null;
    }

    private String yearText;

    private String monthText;

    private String dayText;

    private boolean isChineseMode;

    private String unknownYearText;
    @Override
    public void onLunarDateChanged(DateWheel wheel, String year, String month, String day) {
        // The wheel marks an unknown year with "--". It is shown as nothing and remembered as
        // unknownYearText.
        if (year.equals("--")) {
            year = "";
            yearText = unknownYearText;
        } else {
            yearText = year;
        }
        monthText = month;
        dayText = day;
        if (isTimeVisible()) {
            timeView.setText(year + month + day);
        } else {
            titleView.setText(year + month + day);
        }
    }

}
