/*
 * Dialog button listener that only closes the dialog and leaves the message list unchanged.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class AddDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final AddActivity activity;

	AddDismissListener(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
