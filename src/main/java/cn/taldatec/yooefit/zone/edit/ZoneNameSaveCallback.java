/*
 * On a successful name save, stores the new name in preferences under "member_name" and shows a
 * toast. It then hands the updated user bean back to the calling activity under "userbean" with
 * RESULT_OK and closes the screen.
 */
package cn.taldatec.yooefit.zone.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class ZoneNameSaveCallback implements ResultCallback{
	
	final ZoneNameFragment fragment;
	
	

	ZoneNameSaveCallback(ZoneNameFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
		// The name is read from the user bean, which saveName already updated before sending the
		// request.
		PrefsUtil.putString(fragment.activity, "member_name", fragment.activity.user.getMemberName());
		ToastUtils.showToast(fragment.activity, "新用户名保存成功");
		Intent intent = new Intent();
		Bundle bundle = new Bundle();
		bundle.putParcelable("userbean", fragment.activity.user);
		intent.putExtras(bundle);
		fragment.activity.setResult(Activity.RESULT_OK,intent);
		fragment.activity.finish();
	}

	@Override
	public void onError(String error) {
	}

}
