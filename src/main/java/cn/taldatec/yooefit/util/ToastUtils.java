/*
 * Shows text as a short Toast in the given context.
 */
package cn.taldatec.yooefit.util;

import android.content.Context;
import android.widget.Toast;

public class ToastUtils {
	
	public static void showToast(Context context,final String text) {  
	    Toast.makeText(context, text, Toast.LENGTH_SHORT).show();  
	}  
	
}
