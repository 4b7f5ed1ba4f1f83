/*
 * Negative-button handler for SettingActivity's logout dialog. It only dismisses the dialog and
 * leaves the session as it was.
 */
package cn.taldatec.yooefit.activity.zone;

import android.content.DialogInterface;

/**
 * 取消退出按钮监听器
 */
class CancelDialogListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    CancelDialogListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }

}
