/*
 * Checks the running process list to see whether this app's process is outside the foreground.
 */
package cn.taldatec.yooefit.util;

import android.app.ActivityManager;
import android.content.Context;

public class AppUtil {

	/**
	 * 本应用的进程不在前台时为 true
	 */
	public static boolean isBackground(Context context) {
		ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningAppProcessInfo process : activityManager.getRunningAppProcesses()) {
			if (process.processName.equals(context.getPackageName())) {
				return process.importance != ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND;
			}
		}
		// A process missing from the list counts as not in the background.
		return false;
	}
}
