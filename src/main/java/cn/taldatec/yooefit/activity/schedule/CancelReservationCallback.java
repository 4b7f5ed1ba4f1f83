/*
 * Handles the server reply to the cancel-payment request that cancelPaid sends. On success it
 * re-enables the unpay button, updates the booked count and status icon, broadcasts a schedule
 * refresh and reloads the course. On failure it shows a toast and re-enables the button half a
 * second later.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class CancelReservationCallback implements ResultCallback {
	final CourseActivity activity;

	CancelReservationCallback(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String returnJson) {
		activity.unpayButton.setEnabled(true);
		ToastUtils.showToast(activity.getApplicationContext(), "取消预约成功！");
		// Shows one fewer booked place without waiting for the reload: 5 booked of 10 displays as
		// 4/10.
		activity.alreadyNumText.setText((activity.reserveStatus.getReservedNumber()-1)+"/"+activity.reserveStatus.getReservationNumber());
		activity.statusImage.setImageResource(activity.statusIcons[1]);
		LocalBroadcastManager.getInstance(activity.getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.schedule"));
		Log.d("CourseActivity", "-------发送日程刷新广播");
		activity.loadCourseStatus(activity.reserveStatus.getCourseRecordId());
	}

	@Override
	public void onError(String errorMessage) {
		ToastUtils.showToast(activity.getApplicationContext(), "取消预约失败！");
		// The Handler is created on the thread running this callback.
		new Handler().postDelayed(new ReenableButtonTask(this), 500);
	}
}
