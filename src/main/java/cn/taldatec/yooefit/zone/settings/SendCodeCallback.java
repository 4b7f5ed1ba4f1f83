package cn.taldatec.yooefit.zone.settings;

import cn.taldatec.yooefit.util.ResultCallback;

class SendCodeCallback implements ResultCallback {

    final PasswordFragment fragment;

    SendCodeCallback(PasswordFragment passwordfragment) {
        fragment = passwordfragment;
    }

    @Override
    public void onSuccess(String s) {
    }

    @Override
    public void onError(String s) {
    }
}
