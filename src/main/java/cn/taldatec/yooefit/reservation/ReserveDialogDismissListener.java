/*
 * Negative button of the follow-coach prompt from ReservationCallback; it only dismisses the
 * dialog, so no reservation is made.
 */
package cn.taldatec.yooefit.reservation;

import android.content.DialogInterface;

/**
 * 退出dialog
 */
class ReserveDialogDismissListener implements
		DialogInterface.OnClickListener {
	final ReservationCallback parent;

	ReserveDialogDismissListener(ReservationCallback reservationCallback) {
		parent = reservationCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
