/*
 * Dialog button listener that closes the dialog and keeps the subscribe list as it was.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class SubscribeDismissListener implements
		android.content.DialogInterface.OnClickListener {

	final SubscribeActivity activity;

	SubscribeDismissListener(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}

}
