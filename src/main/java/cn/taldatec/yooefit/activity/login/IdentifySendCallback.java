/*
 * Reports the outcome of sending a verification code in the identify flow by logging only; neither
 * success nor failure reaches the user.
 */
package cn.taldatec.yooefit.activity.login;

import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;

class IdentifySendCallback implements ResultCallback {

    final IdentifyActivity activity;

    IdentifySendCallback(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("IdentifyActivity","发送验证码成功");
    }

    @Override
    public void onError(String e) {
        Log.d("IdentifyActivity","发送验证码失败");
    }


}
