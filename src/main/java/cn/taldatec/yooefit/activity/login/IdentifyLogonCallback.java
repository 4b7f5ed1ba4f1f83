/*
 * Parses the server's user record for the identify flow, stamps it with the push registration id
 * given at construction and phone type 0, and passes the bean to the activity's submitUser.
 */
package cn.taldatec.yooefit.activity.login;

import android.util.Log;

import cn.taldatec.yooefit.bean.UserBean;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

import cn.taldatec.yooefit.util.ResultCallback;

class IdentifyLogonCallback implements ResultCallback {

    final IdentifyActivity activity;
    private final String registrationId;

    IdentifyLogonCallback(IdentifyActivity activity,String registrationId) {
        this.activity = activity;
        this.registrationId=registrationId;
    }

    @Override
    public void onSuccess(String json) {
        Log.e("IdentifyActivity", "------------------logon" + json);
        Gson gson = new GsonBuilder().serializeNulls().create();
        UserBean userBean = gson.fromJson(json,UserBean.class);
        // The id comes from the constructor, not the reply, so it replaces any value parsed from
        // json.
        userBean.setRegistrationId(registrationId);
        userBean.setPhoneType(0);
        activity.submitUser(userBean);
    }

    @Override
    public void onError(String e) {

    }


}
