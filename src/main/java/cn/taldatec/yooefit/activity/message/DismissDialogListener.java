/*
 * Dialog button handler whose only effect is to dismiss the dialog it was clicked in.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

class DismissDialogListener
    implements android.content.DialogInterface.OnClickListener
{

    final AssessActivity activity;

    DismissDialogListener(AssessActivity assessactivity)
    {
        activity = assessactivity;
    }

    @Override
    public void onClick(DialogInterface dialoginterface, int i)
    {
        dialoginterface.dismiss();
    }
}
