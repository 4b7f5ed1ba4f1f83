/*
 * Writes the date picked in a DatePickerDialog into the registration screen's birth field as
 * year-month-day.
 */
package cn.taldatec.yooefit.activity.login;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class DatePickListener implements DatePickerDialog.OnDateSetListener {

    final RegistrationActivity activity;

    DatePickListener(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear,
                          int dayOfMonth) {
        // Months arrive counting from 0, so 1 is added, and values under 10 get a leading zero:
        // monthOfYear 2 with dayOfMonth 7 gives Y-03-07.
        activity.birthView.setText(year + "-"
                + (monthOfYear + 1 > 9 ? (monthOfYear + 1):("0" + (monthOfYear + 1))) + "-"
                + (dayOfMonth > 9 ? dayOfMonth :("0" + dayOfMonth)));
    }
}
