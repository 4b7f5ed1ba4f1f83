/*
 * Cancel button handler that only dismisses its own dialog, leaving the gym and the activity's
 * popup window as they were.
 */
package cn.taldatec.yooefit.activity.search;

import android.content.DialogInterface;

class DismissClickListener implements android.content.DialogInterface.OnClickListener {
    final GymResultActivity activity;

    DismissClickListener(GymResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
