/*
 * Loads the personal-training course detail. A successful reply is parsed with Gson into a course
 * bean, stored on the activity and bound to its views; a failure only shows a toast.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.util.Log;

import cn.taldatec.yooefit.bean.CourseBean;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class PersonalCourseCallback implements ResultCallback
{
	final PersonalTraineesDetailActivity activity;

	PersonalCourseCallback(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onSuccess(String response)
	{
		Log.d("PersonalTraineesDetailActivity", "获取私教课程response:" + response);
		// serializeNulls affects only writing JSON, so it has no effect on the parse below.
		Gson gson = new GsonBuilder().serializeNulls().create();
		// Stored before binding because the follow-coach listener later reads the coach id and
		// name from the activity's course.
		this.activity.course = gson.fromJson(response, CourseBean.class);
		this.activity.bindCourse(this.activity.course);
	}

	@Override
	public void onError(String errorMsg)
	{
		ToastUtils.showToast(this.activity.getApplicationContext(), "获取课程详情失败！");
	}
}
