/*
 * Handles the reply to a registration code request: success is only logged, while failure shows a
 * toast saying the code could not be sent.
 */
package cn.taldatec.yooefit.activity.login;

import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class RegisterCodeCallback implements ResultCallback {

    final RegistrationActivity activity;

    RegisterCodeCallback(RegistrationActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("RegisterActivity","发送验证码成功");
    }

    @Override
    public void onError(String e) {
        ToastUtils.showToast(activity.getApplicationContext(), "验证码发送失败！");
    }


}
