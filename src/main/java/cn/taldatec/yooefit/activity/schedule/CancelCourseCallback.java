/*
 * Handles the reply to CourseActivity's cancel-reservation request. On success it shows a toast,
 * sends a local schedule-refresh broadcast, lowers the shown reserved count and switches the
 * status icon. It then posts ResetViewsRunnable for 500 ms later. On error it shows a toast and
 * posts ErrorRecoveryRunnable for 500 ms later, passing the errorCode given at construction. Both
 * runnables reach the activity's views through this object's activity field.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.content.Intent;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

class CancelCourseCallback implements ResultCallback {

	/**
	 * Only ErrorRecoveryRunnable uses this value; onSuccess ignores it.
	 */
	private final Integer errorCode;
    final CourseActivity activity;

    CancelCourseCallback( CourseActivity activity, Integer errorCode) {
        this.activity=activity;
        this.errorCode=errorCode;
    }

    @Override
    public void onSuccess(String res) {

        ToastUtils.showToast(activity.getApplicationContext(), "取消预约成功！");

        LocalBroadcastManager.getInstance(activity.getApplicationContext())
                .sendBroadcast(
                        new Intent("cn.taldatec.yooefit.broadcast.refresh.schedule"));
        Log.d("CourseActivity", "-------发送日程刷新广播");


        // Shows one fewer reserved seat locally; for example, a count of 5 of 8 becomes "4/8". The
        // count in reserveStatus itself is not updated.
        activity.alreadyNumText.setText(activity.reserveStatus.getReservedNumber() - 1 + "/"
                + activity.reserveStatus.getReservationNumber());

        // Needs statusIcons to hold at least two entries.
        activity.statusImage.setImageResource(activity.statusIcons[1]);

        // new Handler() binds to the Looper of the thread running onSuccess, so the delayed reset
        // runs on that thread.
        new Handler().postDelayed(
                new ResetViewsRunnable(CancelCourseCallback.this), 500);

    }

    @Override
    public void onError(String error) {

        ToastUtils.showToast(activity.getApplicationContext(), "取消预约失败！");

        new Handler().postDelayed(
                new ErrorRecoveryRunnable(CancelCourseCallback.this, errorCode), 500);

    }

}
