/*
 * Dialog button listener that calls AddActivity.deleteMessage with its stored position. The which
 * argument is ignored.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class AddDeleteClickListener implements
		android.content.DialogInterface.OnClickListener {

	final AddActivity activity;
	private final int position;

	AddDeleteClickListener(AddActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteMessage(position);
	}

}
