/*
 * Handles a scan-result broadcast. When the "result" extra starts with "com.yyj.health", it opens
 * CoachResultActivity; any other text shows a failure toast. The scanned text is not passed on to
 * the activity.
 */
package cn.taldatec.yooefit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.util.Log;

import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.zxing.activity.CoachResultActivity;

public class ZxingReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		String resultcontent = bundle.getString("result");
		Intent intenttoresult = new Intent();
		// FLAG_ACTIVITY_NEW_TASK is required to start an activity from a receiver's non-Activity
		// Context.
		intenttoresult.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK|Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		if (resultcontent.startsWith("com.yyj.health")) {
			intenttoresult.setClass(context,CoachResultActivity.class);
			context.startActivity(intenttoresult);
		}else{
			ToastUtils.showToast(context, "扫描失败...");
		}
		Log.e("ZxingReceiver", "---------------------收到二维码结果广播");
	}

}
