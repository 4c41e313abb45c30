/*
 * Dialog with five NumberPicker wheels whose values are mirrored into one Calendar. show applies
 * the year range and the DateType visibility, loads the wheels from the Calendar and syncs the
 * message line. Every wheel change runs readPickers, which writes the visible wheels back, clamps
 * the day to the month's length and reformats the message, then reports the time to the change
 * listener. Cancel and sure both dismiss, and only sure hands the Calendar's time to
 * OnSureLisener.
 */
package com.lorvevia.flashshoprepair.util.dateAndTime;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.NumberPicker;
import android.widget.TextView;

import com.lorvevia.flashshoprepair.R;
import com.lorvevia.flashshoprepair.util.dateAndTime.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;

/**
 * 时间选择框：按 DateType 显示年、月、日或时、分的滚轮，点确定把选中的时间交给 OnSureLisener
 */
public class DatePickDialog extends Dialog implements NumberPicker.OnValueChangeListener, View.OnClickListener {
    private final TextView tvTitle, tvMessage;
    private final NumberPicker npYear, npMonth, npDay, npHour, npMinute;
    /** 选中的时间，没显示的字段保持打开时的值 */
    private final Calendar calendar = Calendar.getInstance();
    /**
     * Defaults allow ten years either side of the current year, applied in show.
     */
    private int yearEarliest = 10, yearLast = 10;
    private DateType type = DateType.TYPE_YMD;
    private String messageFormat = "yyyy-MM-dd HH:mm";
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;

    public DatePickDialog(Context context) {
        super(context, R.style.common_dialog);
        setContentView(R.layout.dialog_date_pick);
        tvTitle = (TextView) findViewById(R.id.tv_title);
        tvMessage = (TextView) findViewById(R.id.tv_message);
        npYear = (NumberPicker) findViewById(R.id.np_year);
        npMonth = (NumberPicker) findViewById(R.id.np_month);
        npDay = (NumberPicker) findViewById(R.id.np_day);
        npHour = (NumberPicker) findViewById(R.id.np_hour);
        npMinute = (NumberPicker) findViewById(R.id.np_minute);
        NumberPicker.Formatter twoDigits = new NumberPicker.Formatter() {
            @Override
            public String format(int value) {
                return String.format("%02d", value);
            }
        };
        for (NumberPicker picker : new NumberPicker[]{npYear, npMonth, npDay, npHour, npMinute}) {
            picker.setOnValueChangedListener(this);
            // Stops the wheels' inner text field from taking focus, so values change only by
            // scrolling.
            picker.setDescendantFocusability(NumberPicker.FOCUS_BLOCK_DESCENDANTS);
            // Years are shown unpadded, the other wheels as two digits, e.g. 07.
            if (picker != npYear) {
                picker.setFormatter(twoDigits);
            }
        }
        npMonth.setMinValue(1);
        npMonth.setMaxValue(12);
        npDay.setMaxValue(31);
        npDay.setMinValue(1);
        npHour.setMinValue(0);
        npHour.setMaxValue(23);
        npMinute.setMinValue(0);
        npMinute.setMaxValue(59);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        findViewById(R.id.tv_cancel).setOnClickListener(this);
        findViewById(R.id.tv_sure).setOnClickListener(this);
    }

    /**
     * 年份可选今年前后各 limit 年
     */
    public void setYearLimt(int limit) {
        setYearEarliestAndLast(limit, limit);
    }

    /**
     * 年份可选今年前 earliest 年到今年后 last 年
     */
    public void setYearEarliestAndLast(int earliest, int last) {
        yearEarliest = earliest;
        yearLast = last;
    }

    @Override
    public void setTitle(CharSequence title) {
        tvTitle.setText(title);
    }

    public void setType(DateType type) {
        this.type = type;
    }

    /**
     * 标题下显示选中时间用的格式
     */
    public void setMessageFormat(String format) {
        messageFormat = format;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    public void show() {
        int thisYear = Calendar.getInstance().get(Calendar.YEAR);
        // The range is recomputed on every show from the current year: with the defaults, thisYear
        // - 10 to thisYear + 10.
        npYear.setMinValue(thisYear - yearEarliest);
        npYear.setMaxValue(thisYear + yearLast);
        int dateVisibility = type.hasDate ? View.VISIBLE : View.GONE;
        int timeVisibility = type.hasTime ? View.VISIBLE : View.GONE;
        npYear.setVisibility(dateVisibility);
        npMonth.setVisibility(dateVisibility);
        npDay.setVisibility(dateVisibility);
        npHour.setVisibility(timeVisibility);
        npMinute.setVisibility(timeVisibility);
        npYear.setValue(calendar.get(Calendar.YEAR));
        npMonth.setValue(calendar.get(Calendar.MONTH) + 1);
        // Set the day maximum for the loaded month before the day value, so a day like 31 is not
        // bounded by a shorter month's limit left from before.
        npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
        npDay.setValue(calendar.get(Calendar.DAY_OF_MONTH));
        npHour.setValue(calendar.get(Calendar.HOUR_OF_DAY));
        npMinute.setValue(calendar.get(Calendar.MINUTE));
        // Writes the wheels back, so the Calendar and the message line match what is shown.
        readPickers();
        super.show();
    }

    /**
     * 把滚轮上的值写进 calendar，并按月份的天数调整日的范围
     */
    private void readPickers() {
        if (type.hasDate) {
            // Day 1 first, so setting year and month can't roll over: Jan 31 switched to February
            // would otherwise become early March.
            calendar.set(Calendar.DAY_OF_MONTH, 1);
            calendar.set(Calendar.YEAR, npYear.getValue());
            calendar.set(Calendar.MONTH, npMonth.getValue() - 1);
            // Shrinking the maximum pulls a larger wheel value down, e.g. 31 to 28 in a
            // common-year February, before it is written back.
            npDay.setMaxValue(calendar.getActualMaximum(Calendar.DAY_OF_MONTH));
            calendar.set(Calendar.DAY_OF_MONTH, npDay.getValue());
        }
        if (type.hasTime) {
            calendar.set(Calendar.HOUR_OF_DAY, npHour.getValue());
            calendar.set(Calendar.MINUTE, npMinute.getValue());
        }
        // A new SimpleDateFormat in the default locale each time; the pattern comes from
        // setMessageFormat.
        tvMessage.setText(new SimpleDateFormat(messageFormat).format(calendar.getTime()));
    }

    @Override
    public void onValueChange(NumberPicker picker, int oldVal, int newVal) {
        readPickers();
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(calendar.getTime());
        }
    }

    @Override
    public void onClick(View v) {
        dismiss();
        if (v.getId() == R.id.tv_sure && onSureLisener != null) {
            // getTime returns a new Date, so listeners may keep it.
            onSureLisener.onSure(calendar.getTime());
        }
    }
}
