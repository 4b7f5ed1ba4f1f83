/*
 * Shows a two-button confirm dialog whose title is the message, routing confirm to
 * onPositive(true) and cancel to onNegative(false).
 */
package cn.taldatec.yooefit.util;

import android.app.AlertDialog;
import android.content.Context;

public class DialogUtils {

    public static void showConfirmDialog(Context context, String message, DialogCallback callback){
        AlertDialog.Builder builder = new AlertDialog.Builder(context, AlertDialog.THEME_HOLO_LIGHT);
        builder.setTitle(message);
        builder.setPositiveButton("确认", new PositiveClickListener(callback));
        builder.setNegativeButton("取消", new NegativeClickListener(callback));
        AlertDialog dialog = builder.create();
        // Tapping outside cancels the dialog, which runs neither callback.
        dialog.setCanceledOnTouchOutside(true);
        dialog.show();
    }
}
