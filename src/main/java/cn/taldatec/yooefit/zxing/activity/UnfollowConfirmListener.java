/*
 * Positive-button handler for the unfollow confirmation dialog; it calls unfollowCoach, whose
 * reply UnfollowCallback handles.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.content.DialogInterface;

class UnfollowConfirmListener implements DialogInterface.OnClickListener {
    final CoachResultActivity activity;

    UnfollowConfirmListener(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 确定
        activity.unfollowCoach();

    }
}
