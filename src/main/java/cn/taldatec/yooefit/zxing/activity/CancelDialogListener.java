/*
 * Negative-button handler for the unfollow confirmation dialog; it only dismisses the dialog and
 * leaves the follow state as it was.
 */
package cn.taldatec.yooefit.zxing.activity;

import android.content.DialogInterface;

class CancelDialogListener implements DialogInterface.OnClickListener {

    final CoachResultActivity activity;

    CancelDialogListener(CoachResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // 关闭Dialog
        dialog.dismiss();
    }
}
