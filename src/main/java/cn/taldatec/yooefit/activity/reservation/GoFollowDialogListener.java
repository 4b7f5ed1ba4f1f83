/*
 * Positive-button listener for the prompt shown when the server asks the user to follow the coach
 * before booking. It opens the coach result screen for the course's coach, passing the coach id as
 * text and setting the fromnotification extra to true.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.content.DialogInterface;
import android.content.Intent;
import android.util.Log;

import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

class GoFollowDialogListener implements android.content.DialogInterface.OnClickListener
{
	final PersonalReserveCallback owner;

	GoFollowDialogListener(PersonalReserveCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		Log.d("PersonalTraineesDetailActivity", String.valueOf(owner.activity.course.getCoachId()) + owner.activity.course.getCoachName());
		Intent intent = new Intent(owner.activity, CoachResultActivity.class);
		// The course must already have been loaded onto the activity, because the coach id is read
		// from it here.
		intent.putExtra("contentid", String.valueOf(owner.activity.course.getCoachId()));
		intent.putExtra("fromnotification", true);
		owner.activity.startActivity(intent);
	}
}
