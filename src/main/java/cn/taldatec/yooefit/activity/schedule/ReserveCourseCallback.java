/*
 * Handles the reply to CourseActivity's reserve-and-pay request. Both callbacks re-enable
 * payButton first, so the user can press it again. Two exact reply bodies count as payment
 * failure. Any other success body reloads the course status and sends a local schedule-refresh
 * broadcast.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class ReserveCourseCallback implements ResultCallback {

	final CourseActivity activity;
	
	ReserveCourseCallback(CourseActivity activity){
		this.activity = activity;
	}
	
	@Override
	public void onSuccess(String res) {
		activity.payButton.setEnabled(true);

		// Compares the whole raw body, so the same result with other spacing or extra fields falls
		// through to the success branch.
		if (res.equals("{\"result\":2312}")) {
			ToastUtils.showToast(activity.getApplicationContext(), "支付失败，请稍候重试！");
		} else if (res.equals("{\"result\":false}")) {
			ToastUtils.showToast(activity.getApplicationContext(), "支付失败...请稍候重试！");
		} else {

			Log.d("CourseActivity", "预约私教返回：" + res);
			ToastUtils.showToast(activity.getApplicationContext(), "预约成功！");

			// Runs only on success and needs activity.reserveStatus to be non-null.
			activity.loadCourseStatus(activity.reserveStatus.getCourseRecordId());

			LocalBroadcastManager.getInstance(activity.getApplicationContext())
					.sendBroadcast(
							new Intent(
									"cn.taldatec.yooefit.broadcast.refresh.schedule"));
			Log.d("CourseActivity", "-------发送日程刷新广播");

		}
	}

	@Override
	public void onError(String error) {
		activity.payButton.setEnabled(true);

		// With no network, the network-specific message is shown and the generic one is skipped.
		if (!NetworkUtil.isNetworkAvailable(activity.getApplicationContext())) {
			ToastUtils
					.showToast(activity.getApplicationContext(), "预约失败,请检查网络设置");
			return;
		}
		ToastUtils.showToast(activity.getApplicationContext(), "预约失败!");
	}

}
