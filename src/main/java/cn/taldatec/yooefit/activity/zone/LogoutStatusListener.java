/*
 * Result callback for the logout request. Success writes one debug log line and an error is
 * ignored, so neither outcome changes app state.
 */
package cn.taldatec.yooefit.activity.zone;

import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;

/**
 * 退出返回成功回调
 */
class LogoutStatusListener implements ResultCallback {
    final SettingActivity activity;

    LogoutStatusListener(SettingActivity act) {
        this.activity = act;
    }
    @Override
    public void onSuccess(String result) {
        Log.d(SettingActivity.TAG, "退出登录status==false");
    }
    @Override
    public void onError(String result) {
    }
}
