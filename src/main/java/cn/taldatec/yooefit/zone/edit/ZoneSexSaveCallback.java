/*
 * Reports the result of a sex save. On success it stores the flag in preferences as
 * "member_gender" and shows a toast. It then returns the updated user bean to the caller under
 * "userbean" with RESULT_OK and closes the activity. On failure it shows a toast and leaves the
 * screen open.
 */
package cn.taldatec.yooefit.zone.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class ZoneSexSaveCallback implements ResultCallback {
	final ZoneSexFragment fragment;

	
	
	ZoneSexSaveCallback(ZoneSexFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		PrefsUtil.putBoolean(fragment.activity, "member_gender", fragment.activity.user.getSex());
		ToastUtils.showToast(fragment.activity, "保存成功");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("userbean", fragment.activity.user);
		intent.putExtras(bundle);
		fragment.activity.setResult(Activity.RESULT_OK,intent);
		fragment.activity.finish();
	}

	@Override
	public void onError(String error) {
		// Like the occupation and signature editors, this one tells the user when a save has failed.
		ToastUtils.showToast(fragment.activity, "保存失败");
	}

}
