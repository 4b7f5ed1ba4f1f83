package cn.taldatec.yooefit.activity.schedule;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

/**
 * Handles the reply to confirming a course; any successful reply counts as confirmed.
 */
class ConfirmCourseCallback implements ResultCallback {

	final CourseActivity activity;
	
	ConfirmCourseCallback(CourseActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String res) {
		ToastUtils.showToast(activity.getApplicationContext(), "确认课程成功！");
		
		activity.confirmButton.setVisibility(View.INVISIBLE);
		// Needs statusIcons to hold at least five entries.
		activity.statusImage.setImageResource(activity.statusIcons[4]);
		LocalBroadcastManager.getInstance(activity.getApplicationContext())
				.sendBroadcast(
						new Intent("cn.taldatec.yooefit.broadcast.refresh.schedule"));
		Log.d("CourseActivity", "-------发送日程刷新广播");
	}

	@Override
	public void onError(String error) {

		// This failure text speaks of cancelling although this callback confirms; confirmButton is
		// re-enabled so the user can try again.
		ToastUtils.showToast(activity.getApplicationContext(), "取消预约失败！");
		activity.confirmButton.setEnabled(true);
	}

}
