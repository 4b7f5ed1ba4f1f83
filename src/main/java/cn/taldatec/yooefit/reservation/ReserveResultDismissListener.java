/*
 * Negative button of the follow-coach prompt from ReservationResultCallback; it only dismisses the
 * dialog and leaves the controller's selection and card popup untouched.
 */
package cn.taldatec.yooefit.reservation;

import android.content.DialogInterface;

/**
 * 消失弹出框
 */
class ReserveResultDismissListener implements
		DialogInterface.OnClickListener {
	final ReservationResultCallback parent;

	ReserveResultDismissListener(
			ReservationResultCallback reservationResultCallback) {
		parent = reservationResultCallback;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
