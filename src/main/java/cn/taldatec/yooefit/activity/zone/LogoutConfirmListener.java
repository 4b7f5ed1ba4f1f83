/*
 * Positive-button handler for SettingActivity's logout dialog. It runs the activity's logout,
 * database, preference, push and portrait cleanup steps in that order. It then opens
 * LoginActivity, sets isLoginFirst and drops the settings screen from ActivityStack.
 */
package cn.taldatec.yooefit.activity.zone;

import android.content.DialogInterface;
import android.content.Intent;

import cn.taldatec.yooefit.activity.login.LoginActivity;
import cn.taldatec.yooefit.base.ActivityStack;
import cn.taldatec.yooefit.util.PrefsUtil;

/**
 * 确认退出监听器
 */
public class LogoutConfirmListener implements DialogInterface.OnClickListener {
    final SettingActivity activity;

    public LogoutConfirmListener(SettingActivity act) {
        this.activity = act;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        activity.logout();
        activity.clearDatabase();
        activity.clearPreferences();
        activity.stopPush();
        activity.clearTempPortrait();
        Intent intent = new Intent(activity, LoginActivity.class);
        activity.startActivity(intent);
        // Written after clearPreferences has run, so that cleanup step does not undo this flag.
        PrefsUtil.putBoolean(activity.getApplicationContext(), "isLoginFirst", true);
        // The settings screen is removed only after the login screen has been started.
        ActivityStack.remove(activity);
    }
}
