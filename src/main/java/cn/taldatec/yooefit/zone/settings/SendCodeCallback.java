/*
 * Callback for the send-code requests from PasswordFragment and PhoneFragment; both success and
 * error are ignored, so the user sees no outcome of the request.
 */
package cn.taldatec.yooefit.zone.settings;

import android.support.v4.app.Fragment;

import cn.taldatec.yooefit.util.ResultCallback;

class SendCodeCallback implements ResultCallback {

    final Fragment fragment;

    SendCodeCallback(Fragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(String s) {
    }
}
