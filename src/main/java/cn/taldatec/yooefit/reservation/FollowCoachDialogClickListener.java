/*
 * Positive button of the follow-coach prompt raised by ReservationResultCallback. It opens
 * CoachResultActivity for the coach held in the controller's current selection, which is read when
 * the button is tapped rather than when the dialog is built.
 */
package cn.taldatec.yooefit.reservation;

import android.content.DialogInterface;
import android.content.Intent;

import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

/**
 * 确认去关注回调
 */
class FollowCoachDialogClickListener implements
		DialogInterface.OnClickListener {
	final ReservationResultCallback parent;

	FollowCoachDialogClickListener(ReservationResultCallback resultCallback) {
		parent = resultCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		Intent intent = new Intent(parent.controller.context,
				CoachResultActivity.class);
		intent.putExtra("contentid",
				parent.controller.selection.getBean().getCoachId() + "");
		intent.putExtra("fromnotification", true);
		parent.controller.context.startActivity(intent);
	}
}
