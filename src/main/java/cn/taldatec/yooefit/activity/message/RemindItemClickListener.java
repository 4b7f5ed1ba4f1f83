package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

/**
 * Dialog button listener that starts the remind screen's delete for its stored position, whichever
 * button triggered it.
 */
class RemindItemClickListener implements android.content.DialogInterface.OnClickListener {

	final RemindActivity activity;
	private final int position;

	RemindItemClickListener(RemindActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		activity.deleteMessage(position);
	}

}
