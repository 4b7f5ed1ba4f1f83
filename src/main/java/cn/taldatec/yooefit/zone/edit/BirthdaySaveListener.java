/*
 * Handles the reply to the birthday PUT. On success it shows a toast, returns the edited user bean
 * under the userbean key with RESULT_OK and finishes the host activity. An error does nothing, so
 * the screen stays open with the bean already changed.
 */
package cn.taldatec.yooefit.zone.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class BirthdaySaveListener implements ResultCallback {
    final BirthdayFragment birthdayFragment;

    BirthdaySaveListener(BirthdayFragment frag) {
        this.birthdayFragment = frag;
    }

    @Override
    public void onSuccess(String result) {
        ToastUtils.showToast(birthdayFragment.activity, "保存成功");
        Intent intent = new Intent();
        Bundle bundle = new Bundle();
        bundle.putParcelable("userbean", birthdayFragment.activity.user);
        intent.putExtras(bundle);
        birthdayFragment.activity.setResult(Activity.RESULT_OK, intent);
        birthdayFragment.activity.finish();
    }
    @Override
    public void onError(String result) {
    }
}
