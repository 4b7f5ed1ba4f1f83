/*
 * Positive-button handler for the confirm dialog: the status code it was built with picks the
 * action CourseActivity runs, after disabling that action's button so it takes no more taps while
 * the request is pending.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.content.DialogInterface;
import android.util.Log;

class ConfirmDialogClickListener implements android.content.DialogInterface.OnClickListener {
	final CourseActivity activity;
	private final Integer status;

	ConfirmDialogClickListener(CourseActivity activity, Integer status) {
		this.activity = activity;
		this.status = status;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		// status is unboxed here, so a null value would throw; codes without a case do nothing.
		switch(status){
		case 1008: // 支付
			activity.payButton.setEnabled(false);
			activity.submitPayment(status);
			break;
		case 1002: // 取消课程
			Log.d("CourseActivity", "----clickCancle");
			activity.cancelButton.setEnabled(false);
			activity.cancelReservation(status);
			break;
		case 1004: // 确认课程
			activity.confirmButton.setEnabled(false);
			activity.confirmCourseStatus();
			break;
		case 1009: // 取消支付
			activity.unpayButton.setEnabled(false);
			activity.cancelReservation(status);
			break;
		}
	}
}
