/*
 * Handles the reply to PhoneFragment's phone update. On error it shows a failure toast. On success
 * it stores the new telephone under the phone preference key, shows a success toast, returns the
 * updated user as the userbean extra with RESULT_OK, and finishes the host activity.
 */
package cn.taldatec.yooefit.zone.settings;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class PhoneCallback implements ResultCallback {

    final PhoneFragment fragment;

    PhoneCallback(PhoneFragment phonefragment) {
        fragment = phonefragment;
    }

    @Override
    public void onError(String s) {
        ToastUtils.showToast(fragment.activity,"修改失败");
    }

    @Override
    public void onSuccess(String s) {
        PrefsUtil.putString(fragment.activity,"phone",fragment.activity.user.getTelephone());
        ToastUtils.showToast(fragment.activity,"修改成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userbean",fragment.activity.user);
        intent.putExtras(bundle);
        fragment.activity.setResult(Activity.RESULT_OK, intent);
        fragment.activity.finish();
    }
}
