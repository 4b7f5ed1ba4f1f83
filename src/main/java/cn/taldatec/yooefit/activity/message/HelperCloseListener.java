/*
 * Close button handler for HelperActivity. It sends two broadcasts, one with the push-message hide
 * action and one with the message refresh action, and then finishes the activity.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.Intent;
import android.view.View;

class HelperCloseListener implements View.OnClickListener {
    final HelperActivity activity;

    HelperCloseListener(HelperActivity helperActivity) {
        this.activity = helperActivity;
    }

    @Override
    public void onClick(View v) {
        activity.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.pushmessage.hide"));
        activity.sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.message"));
        activity.finish();
    }
}
