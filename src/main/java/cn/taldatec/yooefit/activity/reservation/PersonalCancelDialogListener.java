/*
 * Cancel listener for the personal-training confirm dialog: it closes the dialog and turns the
 * confirm button back on, since the confirm click disabled it.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.content.DialogInterface;

class PersonalCancelDialogListener implements android.content.DialogInterface.OnClickListener
{
	final PersonalTraineesDetailActivity activity;

	PersonalCancelDialogListener(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which)
	{
		dialog.dismiss();
		this.activity.confirmButton.setEnabled(true);
	}
}
