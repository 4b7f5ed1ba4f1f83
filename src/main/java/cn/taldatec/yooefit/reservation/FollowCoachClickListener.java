/*
 * Positive button of the follow-coach prompt raised by ReservationCallback. It opens
 * CoachResultActivity for the coach bean captured at construction, using the context of that
 * callback's controller.
 */
package cn.taldatec.yooefit.reservation;

import android.content.DialogInterface;
import android.content.Intent;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

/**
 * 确定去关注监听
 */
class FollowCoachClickListener implements DialogInterface.OnClickListener {
	final ReservationCallback parent;
	private final CallithenicsBean coachBean;

	FollowCoachClickListener(ReservationCallback callback,
			CallithenicsBean bean) {
		parent = callback;
		coachBean = bean;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.controller.context,
				CoachResultActivity.class);
		// The coach id is sent as text, built by string concatenation, together with the
		// fromnotification flag.
		intent.putExtra("contentid",
				coachBean.getCoachId() + "");
		intent.putExtra("fromnotification", true);
		parent.controller.context.startActivity(intent);
	}
}
