/*
 * Positive-button listener for the personal-training confirm dialog: it shows the loading overlay,
 * starts the reservation for the slot given at construction, and closes the dialog.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.content.DialogInterface;
import android.view.View;

import cn.taldatec.yooefit.bean.ReservationTimeItemBean;

class PersonalConfirmDialogListener implements android.content.DialogInterface.OnClickListener
{
	final PersonalTraineesDetailActivity activity;
	/**
	 * The slot captured when the dialog was built, so the request books it even if the grid
	 * selection changes while the dialog is open.
	 */
	private final ReservationTimeItemBean timeItem;

	PersonalConfirmDialogListener(PersonalTraineesDetailActivity activity, ReservationTimeItemBean timeItem) 
	{
		this.activity = activity;
		this.timeItem = timeItem;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		// The reply callback hides it again.
		this.activity.loadingLayout.setVisibility(View.VISIBLE);
		this.activity.reserveCourse(this.timeItem);
		dialog.dismiss();
	}
}
