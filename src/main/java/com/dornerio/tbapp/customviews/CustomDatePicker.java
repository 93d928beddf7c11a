/*
 * Wraps DatePickerDialog. show opens the dialog at selectedDate, limited to the range from minDate
 * to maxDate, and hands the picked date to the subclass's onDateSet as day, month and year. The
 * given activity is used as the dialog's context when it is not null; otherwise the constructor's
 * context is used.
 */
package com.dornerio.tbapp.customviews;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.Context;
import android.widget.DatePicker;

import java.util.Calendar;
import java.util.Date;

/**
 * Date picker dialog limited to a range of dates; the picked date comes to onDateSet with the
 * month counted from 1.
 */
public abstract class CustomDatePicker {

    private final Context context;

    public CustomDatePicker(Context context) {
        this.context = context;
    }

    public abstract void onDateSet(int day, int month, int year);

    public void show(Activity activity, Date minDate, Date maxDate, Date selectedDate) {
        Calendar calendar = Calendar.getInstance();
        // selectedDate, minDate and maxDate must all be non-null, since each one is dereferenced
        // here.
        calendar.setTime(selectedDate);
        DatePickerDialog dialog = new DatePickerDialog(activity != null ? activity : context,
                new DatePickerDialog.OnDateSetListener() {
                    @Override
                    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
                        // DatePicker counts months from 0; adding 1 turns January from 0 into 1.
                        CustomDatePicker.this.onDateSet(dayOfMonth, month + 1, year);
                    }
                }, calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH), calendar.get(Calendar.DAY_OF_MONTH));
        dialog.getDatePicker().setMinDate(minDate.getTime());
        dialog.getDatePicker().setMaxDate(maxDate.getTime());
        dialog.show();
    }
}
