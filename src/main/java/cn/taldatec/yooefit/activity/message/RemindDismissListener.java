/*
 * Dialog button listener that closes the dialog and changes nothing else on the remind screen.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class RemindDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final RemindActivity activity;

	RemindDismissListener(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
