/*
 * Dialog button handler for NotificationActivity that only dismisses the dialog, leaving the
 * message list and the database untouched.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class NotificationCancelListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;

    NotificationCancelListener(NotificationActivity notificationActivity) {
        this.activity = notificationActivity;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
