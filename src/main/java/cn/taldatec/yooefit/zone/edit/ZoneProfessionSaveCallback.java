/*
 * Reports the result of an occupation save. On success it shows a toast, returns the updated user
 * bean under "userbean" with RESULT_OK, and closes the activity. On failure it shows a toast and
 * leaves the editor open for another try.
 */
package cn.taldatec.yooefit.zone.edit;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class ZoneProfessionSaveCallback implements ResultCallback {
	final ZoneProfessionFragment fragment;
	
	
	

	ZoneProfessionSaveCallback(ZoneProfessionFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onSuccess(String result) {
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
		ToastUtils.showToast(fragment.activity, "保存失败");
	}

}
