/*
 * Dialog confirm handler that forwards its stored row position, unchanged, to
 * NotificationActivity.deleteMessage.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class NotificationDeleteListener implements DialogInterface.OnClickListener {
    final NotificationActivity activity;
    /**
     * Captured when the dialog is built, so it still names the tapped row when the button is
     * pressed.
     */
    private final int position;

    NotificationDeleteListener(NotificationActivity notificationActivity, int position) {
        this.activity = notificationActivity;
        this.position = position;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public void onClick(DialogInterface dialog, int which) {
        activity.deleteMessage(position);
    }
}
