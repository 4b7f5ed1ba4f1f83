/*
 * Handles the reply to a star request. Only a body of exactly "true" marks the gym starred: it
 * sets relaStatus to 2, shows the star, switches the popup text to the unstar label and broadcasts
 * a contact refresh. Any other body, or an error, shows a failure toast.
 */
package cn.taldatec.yooefit.activity.search;

import android.content.Intent;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class SetTopCallback implements ResultCallback {

	final GymResultActivity activity;

	SetTopCallback(GymResultActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String res) {

		if (res.equals("true")) {
			activity.relaStatus = 2;
			ToastUtils.showToast(activity
					.getApplicationContext(), "设置成功！");
			activity.ivStar.setVisibility(View.VISIBLE);
			activity.tvPopTop.setText("取消星标");
			activity
					.sendBroadcast(new Intent(
							"cn.taldatec.yooefit.broadcast.refresh.contact"));
		} else {
			ToastUtils.showToast(activity.getApplicationContext(),
					"设置失败！");
		}

	}

	@Override
	public void onError(String error) {
		ToastUtils.showToast(activity.getApplicationContext(), "设置失败！");
	}

}
