/*
 * Handles the server reply to a hometown save. On success it shows a toast, returns the
 * already-updated user bean to the calling activity under "userbean" with RESULT_OK, and closes
 * the activity.
 */
package cn.taldatec.yooefit.zone.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class ZoneHomeSaveCallback implements ResultCallback {
	final ZoneHomeFragment home;
	
	

	ZoneHomeSaveCallback(ZoneHomeFragment home) {
		this.home = home;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showToast(home.activity, "保存成功");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("userbean", home.activity.user);
		intent.putExtras(bundle);
		home.activity.setResult(Activity.RESULT_OK,intent);
		home.activity.finish();
	}

	@Override
	public void onError(String error) {
	}

}
