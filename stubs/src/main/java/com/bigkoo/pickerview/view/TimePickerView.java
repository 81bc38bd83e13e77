// Stand-in for Android-PickerView (com.bigkoo.pickerview): year, month and day wheels; confirm
// reports the chosen date.
package com.bigkoo.pickerview.view;

import android.widget.DatePicker;

import com.bigkoo.pickerview.configure.PickerOptions;

import java.util.Calendar;

/**
 * Unlike the library, this stub shows only a year-month-day DatePicker and ignores the time-of-day
 * wheels and date range. It reports the chosen day at midnight.
 */
public class TimePickerView extends BasePickerView {
    private final DatePicker datePicker;

    public TimePickerView(PickerOptions pickerOptions) {
        super(pickerOptions);
        datePicker = new DatePicker(context);
        datePicker.setCalendarViewShown(false);
        addWheels(datePicker);
        setDate(pickerOptions.date != null ? pickerOptions.date : Calendar.getInstance());
    }

    private void setDate(Calendar date) {
        mPickerOptions.date = date;
        datePicker.updateDate(date.get(Calendar.YEAR), date.get(Calendar.MONTH), date.get(Calendar.DAY_OF_MONTH));
    }

    @Override
    public void returnData() {
        if (mPickerOptions.timeSelectListener != null) {
            Calendar calendar = Calendar.getInstance();
            calendar.clear();
            calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
            mPickerOptions.timeSelectListener.onTimeSelect(calendar.getTime(), btnSubmit);
        }
    }
}
