/*
 * Cancel-button handler for the confirm dialog; it only closes the dialog.
 */
package cn.taldatec.yooefit.activity.schedule;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
