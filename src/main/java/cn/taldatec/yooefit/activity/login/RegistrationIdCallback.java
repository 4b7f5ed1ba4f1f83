/*
 * Logs that the server accepted the changed push registration id requested by IdentifyActivity;
 * only success is acted on.
 */
package cn.taldatec.yooefit.activity.login;

import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;

class RegistrationIdCallback implements ResultCallback {

    final IdentifyActivity activity;

    RegistrationIdCallback(IdentifyActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(String json) {
        Log.d("IdentifyActivity","变更registrationIdok");
    }

    @Override
    public void onError(String e) {

    }


}
