// Stand-in for codbking DatePicker (com.codbking.widget): a bottom dialog with date (and time)
// wheels, a message line showing the current choice in the message format, and cancel/confirm.
package com.codbking.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.TimePicker;

import com.codbking.widget.bean.DateType;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

/**
 * Built in code from the platform DatePicker and TimePicker, unlike the library's dialog, which
 * uses its own wheel views, so its look and layout differ from the real one.
 */
public class DatePickDialog extends Dialog implements OnChangeLisener {
    private String title;
    private String format;
    private DateType type = DateType.TYPE_ALL;
    private int yearLimt = 5;
    private Date startDate = new Date();
    private OnChangeLisener onChangeLisener;
    private OnSureLisener onSureLisener;
    private TextView messageView;
    private DatePicker datePicker;
    private TimePicker timePicker;

    public DatePickDialog(Context context) {
        super(context);
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setType(DateType type) {
        this.type = type;
    }

    public void setMessageFormat(String format) {
        this.format = format;
    }

    /** The wheels reach this many years before and after the start date. */
    public void setYearLimt(int yearLimt) {
        this.yearLimt = yearLimt;
    }

    public void setOnChangeLisener(OnChangeLisener onChangeLisener) {
        this.onChangeLisener = onChangeLisener;
    }

    public void setOnSureLisener(OnSureLisener onSureLisener) {
        this.onSureLisener = onSureLisener;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Context context = getContext();
        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setBackgroundColor(Color.WHITE);

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        Button cancel = new Button(context);
        cancel.setText("取消");
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        TextView titleView = new TextView(context);
        titleView.setGravity(Gravity.CENTER);
        titleView.setText(title);
        Button sure = new Button(context);
        sure.setText("确定");
        sure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                if (onSureLisener != null) {
                    onSureLisener.onSure(getSelectDate());
                }
            }
        });
        bar.addView(cancel);
        bar.addView(titleView, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1f));
        bar.addView(sure);
        root.addView(bar);

        messageView = new TextView(context);
        messageView.setGravity(Gravity.CENTER);
        root.addView(messageView);

        Calendar start = Calendar.getInstance();
        start.setTime(startDate);
        if (type != DateType.TYPE_HM) {
            datePicker = new DatePicker(context);
            datePicker.setCalendarViewShown(false);
            Calendar min = (Calendar) start.clone();
            min.add(Calendar.YEAR, -yearLimt);
            Calendar max = (Calendar) start.clone();
            max.add(Calendar.YEAR, yearLimt);
            datePicker.setMinDate(min.getTimeInMillis());
            datePicker.setMaxDate(max.getTimeInMillis());
            datePicker.init(start.get(Calendar.YEAR), start.get(Calendar.MONTH), start.get(Calendar.DAY_OF_MONTH),
                    new DatePicker.OnDateChangedListener() {
                        @Override
                        public void onDateChanged(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
                            onChanged(getSelectDate());
                        }
                    });
            root.addView(datePicker);
        }
        if (type != DateType.TYPE_YMD) {
            timePicker = new TimePicker(context);
            timePicker.setIs24HourView(true);
            timePicker.setCurrentHour(start.get(Calendar.HOUR_OF_DAY));
            // For TYPE_YMDH this stub still shows a minute field, pinned to 0 at start and ignored
            // when read, whereas the library offers no minute wheel for that type.
            timePicker.setCurrentMinute(type == DateType.TYPE_YMDH ? 0 : start.get(Calendar.MINUTE));
            timePicker.setOnTimeChangedListener(new TimePicker.OnTimeChangedListener() {
                @Override
                public void onTimeChanged(TimePicker view, int hourOfDay, int minute) {
                    onChanged(getSelectDate());
                }
            });
            root.addView(timePicker);
        }
        setContentView(root);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
        showMessage(getSelectDate());
    }

    /** The date the wheels show now. */
    public Date getSelectDate() {
        Calendar calendar = Calendar.getInstance();
        calendar.setTime(startDate);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        if (datePicker != null) {
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        }
        if (timePicker != null) {
            calendar.set(Calendar.HOUR_OF_DAY, timePicker.getCurrentHour());
            calendar.set(Calendar.MINUTE, type == DateType.TYPE_YMDH ? 0 : timePicker.getCurrentMinute());
        } else {
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
        }
        return calendar.getTime();
    }

    private void showMessage(Date date) {
        if (messageView != null && format != null && !format.isEmpty()) {
            messageView.setText(new SimpleDateFormat(format).format(date));
        }
    }

    @Override
    public void onChanged(Date date) {
        showMessage(date);
        if (onChangeLisener != null) {
            onChangeLisener.onChanged(date);
        }
    }
}
