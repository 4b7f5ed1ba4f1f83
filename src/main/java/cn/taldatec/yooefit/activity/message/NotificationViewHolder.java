/*
 * Caches the time, title and content views of one notification row so NotificationAdapter can
 * rebind recycled rows without lookups.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.TextView;

class NotificationViewHolder {
    final NotificationActivity activity;
    TextView contentText;
    TextView timeText;
    TextView titleText;

    NotificationViewHolder(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }
}
