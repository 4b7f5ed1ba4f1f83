/*
 * Dismisses the dialog, then calls onNegative with false; the callback must be non-null.
 */
package cn.taldatec.yooefit.util;

import android.content.DialogInterface;

class NegativeClickListener implements DialogInterface.OnClickListener {

    private final DialogCallback callback;

    NegativeClickListener(DialogCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        callback.onNegative(false);
    }
}
