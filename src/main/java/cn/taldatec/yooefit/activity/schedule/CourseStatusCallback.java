/*
 * Handles the course-status GET: it parses the reply into a ReserveStatusBean and assigns it to
 * reserveStatus before calling showCourse, whose record view reads that field. Failures are only
 * logged, so the page keeps its previous contents.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.util.Log;

import cn.taldatec.yooefit.bean.ReserveStatusBean;
import cn.taldatec.yooefit.util.ResultCallback;

class CourseStatusCallback implements ResultCallback {
	final CourseActivity activity;

	CourseStatusCallback(CourseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String returnJson) {
		Log.d("CourseActivity", "------------课程记录条目信息\n"+returnJson);
		activity.reserveStatus = activity.gson.fromJson(returnJson, ReserveStatusBean.class);
		activity.showCourse(activity.reserveStatus); 
	}

	@Override
	public void onError(String errorMessage) {
			Log.d("CourseActivity", "------------课程记录条目信息error\n"+errorMessage);
	}
}
