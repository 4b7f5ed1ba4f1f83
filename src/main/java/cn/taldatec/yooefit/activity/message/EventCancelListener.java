/*
 * Dialog button handler for EventActivity that only dismisses the dialog, leaving the message list
 * and the database untouched.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class EventCancelListener implements DialogInterface.OnClickListener {
    final EventActivity activity;

    EventCancelListener(EventActivity eventActivity) {
        this.activity = eventActivity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
