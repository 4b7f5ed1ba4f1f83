/*
 * Rewrites the birthday label as year-month-day whenever the picker date changes, zero-padding a
 * month or day below 10. For example, year 1990, monthOfYear 0 and dayOfMonth 5 give "1990-01-05".
 */
package cn.taldatec.yooefit.zone.edit;

import android.widget.DatePicker;

class BirthdayDateChangedListener implements DatePicker.OnDateChangedListener {
    final BirthdayFragment birthdayFragment;

    BirthdayDateChangedListener(BirthdayFragment frag) {
        this.birthdayFragment = frag;
    }

    @Override
    public void onDateChanged(DatePicker view, int year, int monthOfYear,
                              int dayOfMonth) {
        birthdayFragment.birthdayView.setText(new StringBuilder().append(year)
                // 月份从0开始计数，所以+1
                .append("-").append((monthOfYear + 1) > 9 ? (monthOfYear + 1) : ("0" + (monthOfYear + 1))).append("-")
                .append(dayOfMonth > 9 ? dayOfMonth : ("0" + dayOfMonth)).toString());
    }

}
