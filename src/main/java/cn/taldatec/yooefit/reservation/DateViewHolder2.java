/*
 * Holds the date and weekday text views of one strip row, so DateAdapter2 looks them up only once.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.TextView;

class DateViewHolder2 {
    final ScheduleController controller;
    TextView dateText;
    TextView dayText;

    DateViewHolder2(ScheduleController controller) {
        this.controller = controller;
    }
}
