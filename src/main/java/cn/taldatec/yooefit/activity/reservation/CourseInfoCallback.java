/*
 * Parses the JSON reply for one calisthenics course into a CourseBean and stores it on the detail
 * activity. It then fills that activity's views from the bean (booking count, image, time range,
 * name, coach, venue and introduction) and passes the same bean to showCourse.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.text.TextUtils;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.CourseBean;
import cn.taldatec.yooefit.util.DensityUtil;
import cn.taldatec.yooefit.util.ImageLoadListener;
import cn.taldatec.yooefit.util.ResultCallback;

import com.squareup.picasso.Picasso;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class CourseInfoCallback implements ResultCallback {
	final CallithenicsDetailActivity activity;

	CourseInfoCallback(CallithenicsDetailActivity callithenicsdetailactivity) {
		activity = callithenicsdetailactivity;
	}

	@Override
	public void onSuccess(String response) {
		Gson gson = (new GsonBuilder()).serializeNulls().create();
		// The bean is kept on the activity itself, so every later line reads activity.course, and
		// so does any activity code that runs after this reply.
		activity.course = gson.fromJson(
				response, CourseBean.class);
		// Shows the reserved count against capacity after the label, so 3 booked out of 10 reads
		// as the label followed by 3/10.
		activity.alreadyNumText.setText((new StringBuilder("已预约：")).append(
				activity.course.getReservedNumber())
				.append("/")
				.append(activity.course
						.getReservationNumber()).toString());
		// The image address is server_url, then the resource path, then the course's image id. It
		// is cropped to a 60dp square, and the same drawable is used both while loading and on
		// failure.
		Picasso.with(activity.getApplicationContext())
				.load((new StringBuilder(
						activity.getString(R.string.server_url) + "api/Resource/Get/"))
						.append(
								activity.course
										.getCourseImageUrl()).toString())
				.centerCrop()
				.placeholder(R.drawable.course_callithenics_img)
				.error(R.drawable.course_callithenics_img)
				.transform(new ImageLoadListener())
				.resize(DensityUtil.dp2px(activity.getApplicationContext(), 60),
						DensityUtil.dp2px(activity.getApplicationContext(), 60))
				.into(activity.courseImage);
		activity.timeText.setText((new StringBuilder(
				String.valueOf(activity.course.getDate())))
				.append(" ").append(
						activity.course.getStartTime())
				.append("-").append(
						activity.course.getEndTime())
				.toString());
		activity.typeText.setText(activity.course
				.getCourseName());
		activity.coachText.setText(activity.course
				.getCoachName());
		activity.addressText
				.setText((new StringBuilder(String
						.valueOf(activity.course
								.getCompanyName()))).append("  ").append(
						activity.course.getAddress())
						.toString());
		// TextUtils.isEmpty is true for null as well as for "", so a missing introduction also
		// gets the fallback text.
		activity.introText
				.setText(TextUtils
						.isEmpty(activity.course
								.getCourseIntroduction()) ? "暂无介绍"
						: activity.course
								.getCourseIntroduction());
		activity.showCourse(activity.course);
	}

	@Override
	public void onError(String s) {
	}
}
