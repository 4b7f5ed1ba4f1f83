/*
 * Confirm button handler for GymResultActivity's dialog: it asks the activity to unfollow the gym,
 * then closes the activity's popup window.
 */
package cn.taldatec.yooefit.activity.search;

import android.content.DialogInterface;

class ConfirmClickListener implements android.content.DialogInterface.OnClickListener {
    final GymResultActivity activity;

    ConfirmClickListener(GymResultActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.unfollowGym();
        activity.popupWindow.dismiss();
    }
}
