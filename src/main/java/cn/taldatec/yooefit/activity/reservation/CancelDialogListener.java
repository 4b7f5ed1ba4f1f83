/*
 * Negative-button listener for the follow-the-coach prompt that the personal reserve callback
 * shows; it only closes the dialog.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.content.DialogInterface;

class CancelDialogListener implements android.content.DialogInterface.OnClickListener
{
	final PersonalReserveCallback owner;

	CancelDialogListener(PersonalReserveCallback owner)
	{
		this.owner = owner;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
	}
}
