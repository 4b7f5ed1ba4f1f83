/*
 * Holds one schedule row's views, so ScheduleAdapter looks them up only when the row is first
 * inflated and reuses them afterwards.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.ImageView;
import android.widget.TextView;

class ScheduleViewHolder {
    final ScheduleController controller;
    TextView timeView;
    TextView nameView;
    TextView addressView;
    TextView coachView;
    ImageView courseImage;
    ImageView statusIcon;
    TextView reservedNumView;

    ScheduleViewHolder(ScheduleController controller) {
        this.controller = controller;
    }
}
