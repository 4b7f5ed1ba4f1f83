/*
 * Turns each custom push broadcast into an action, using the JSON in its "pushmessagecontent"
 * extra. Type 1215 is never stored; it may start LogoutAcivity, depending on how its push time
 * compares with the saved login time. Every other type is saved once per PushMessageId with xUtils
 * DbUtils. If the app is in the background, a new message becomes a system notification. If it is
 * in the foreground, it goes to the screen on top: a local broadcast, an app-wide broadcast, or
 * both that broadcast and a notification. The static Counters.count is bumped on every receive and
 * read as the PendingIntent request code.
 */
package cn.taldatec.yooefit.receiver;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.activity.LogoutAcivity;
import cn.taldatec.yooefit.activity.message.AddActivity;
import cn.taldatec.yooefit.activity.message.AssessActivity;
import cn.taldatec.yooefit.activity.message.EventActivity;
import cn.taldatec.yooefit.activity.message.HelperActivity;
import cn.taldatec.yooefit.activity.message.NotificationActivity;
import cn.taldatec.yooefit.activity.message.SubscribeActivity;
import cn.taldatec.yooefit.activity.schedule.CourseActivity;
import cn.taldatec.yooefit.util.AppUtil;
import cn.taldatec.yooefit.util.Counters;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.db.PushBean;

import com.google.gson.GsonBuilder;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.DbUtils.DaoConfig;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

public class JPushMessageReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		// Gives each notification built later in this broadcast its own PendingIntent request
		// code, so FLAG_UPDATE_CURRENT cannot overwrite the extras of a pending intent made for an
		// earlier message.
		Counters.count ++;
		Log.e("JPushMessageReceiver", "--------------接收到消息");
		String jsonmessage = intent.getStringExtra("pushmessagecontent");
		PushBean pushbean = new GsonBuilder().serializeNulls().create().fromJson(jsonmessage, PushBean.class);
		if (pushbean.getPushTypeId() == 1215) {
			// This branch never writes to the database or posts a notification; at most it opens
			// the logout screen.
			logoutIfExpired(context,pushbean);
		}else{
			saveAndDispatch(context, pushbean);
		}
	}
	
	private void logoutIfExpired(Context context, PushBean pushbean  ) {
		// The logout screen opens when the push time is equal to or later than the login time, and
		// also when either time fails to parse, because isBeforeLogin then returns false. For
		// example, a push stamped one hour after the stored login opens it.
		if(!isBeforeLogin(context,pushbean.getPushTime())){
			Intent intent = new Intent(context, LogoutAcivity.class);
			intent.putExtra("temp", true);
			intent.putExtra("logouttime", pushbean.getPushTime());
			// FLAG_ACTIVITY_NEW_TASK is needed because a receiver's Context is not an Activity,
			// and Android refuses to start an activity from such a Context without it.
			intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
			intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);
			context.startActivity(intent);
		}
	}

	/**
	 * Both the push time and the "logintime" preference must match the pattern below for the
	 * comparison to hold; when either does not, the logout is not taken as earlier than the login.
	 */
	private boolean isBeforeLogin(Context context, String logouttime) {
		SimpleDateFormat  sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");  
		Date inTime = null;
		Date outTime = null;
		try {
			 outTime = sdf.parse(logouttime);
			 inTime = sdf.parse(PrefsUtil.getString(context, "logintime"));
		} catch (ParseException e) {
			 e.printStackTrace();
			 return false;
		}  
		Log.d("JPushMessageReceiver", "out"+outTime.toString()+",in"+inTime.toString());
		// The check is strict, so equal times give false and count as a logout at or after login.
		return outTime.before(inTime);
		
	}


	/**
	 * Maps the push type to the simple class name of the screen that lists that kind of message. A
	 * type not in the switch leaves activityname null; String.equals(null) is false, so such a
	 * message falls through to the MainActivity or notification branches.
	 */
	private void dispatchMessage(Context context, PushBean pushbean) {
		String activityname = null;
		switch (pushbean.getPushTypeId()) {
		case 1201:
			activityname = "RemindActivity";
			break;
		case 1202:
			activityname = "RemindActivity";
			break;
		case 1205:
		case 1218: // 公告
			activityname = "NotificationActivity";
			break;
		case 1207:
			activityname = "SubscribeActivity";
			break;
		case 1217:
			activityname = "HelperActivity";
			break;
		case 1209:
			activityname = "AssessActivity";
			break;//体测
		case 1210:// 活动
			activityname = "EventActivity";
			break;
		case 1212:
			activityname = "AddActivity";
			break;
		case 1213:
			activityname = "AddActivity";
			break;

		}
		Log.e("JPushMessageReceiver", "---------------------currentactivityname\n"+getTopActivityName(context));
		// Each call to getTopActivityName asks ActivityManager again, so up to three lookups
		// happen here.
		if (getTopActivityName(context).equals(activityname)) {
			// The user is already on the matching screen, so the message only goes out as a local
			// broadcast and no notification is posted.
			sendToMessageActivity(context, pushbean);
		} else if (getTopActivityName(context).equals("MainActivity")){
			// On MainActivity the message is only broadcast app-wide and no system notification is
			// made.
			showInApp(context, pushbean);
		}else{
			showNotification(context, pushbean);
			showInApp(context, pushbean);
		}
	}

	private void showInApp(Context context, PushBean pushbean) {
		 sendToMessageController(context,pushbean);
	}

	private void sendToMessageActivity(Context context, PushBean pushbean) {
		 // LocalBroadcastManager delivers only inside this process, to receivers registered with
		 // it for this exact action.
		 Intent intent = new Intent("cn.taldatec.yooefit.broadcast.pushmessage.tomessageactivity");
		 Bundle bundle = new Bundle();
		 bundle.putParcelable("pushbean", pushbean);
		 intent.putExtras(bundle);
		 LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
	}

	private void saveAndDispatch(Context context, PushBean pushbean) {
		 // Opens the database "YooeFit" at version 1; the same name and version must be used
		 // wherever PushBean rows are read.
		 DaoConfig daoConfig = new DaoConfig(context);
		 daoConfig.setDbName("YooeFit");
		 daoConfig.setDbVersion(1);
		 DbUtils dbUtils = DbUtils.create(daoConfig);
		 try {
			 // The table is created before the lookup, so the first push on a fresh install does
			 // not fail on a missing table.
			 dbUtils.createTableIfNotExist(PushBean.class);
				PushBean queryPushBean = dbUtils.findFirst(Selector.from(PushBean.class).where("PushMessageId", "=", pushbean.getPushMessageId()));
				// A message whose id is already stored is dropped with no notification or
				// broadcast, so a redelivered push is shown only once.
				if (queryPushBean == null) {
					dbUtils.save(pushbean);
					// In the background only the notification is made; dispatchMessage and its
					// broadcasts are skipped.
					if (AppUtil.isBackground(context)) {
						showNotification(context,pushbean);
					} else {
						dispatchMessage(context, pushbean);
					}
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
	}

	/**
	 * Returns the text after the last dot, e.g. "cn.taldatec.yooefit.activity.MainActivity" gives
	 * "MainActivity".
	 */
	private String getTopActivityName(Context context) {
		 ActivityManager activityManager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		 List<ActivityManager.RunningTaskInfo> runningTaskInfos = activityManager.getRunningTasks(1);
		 // getRunningTasks(1) returns at most the top task, and index 0 is read as that task.
		 ComponentName topActivity = runningTaskInfos.get(0).topActivity;
		 Log.d("JPushMessageReceiver", "------------pkg:"+topActivity.getPackageName());
		 Log.d("JPushMessageReceiver", "------------cls:"+topActivity.getClassName());
		 String topActivityName = topActivity.getClassName();
		 // With no dot in the name, lastIndexOf gives -1, so the +1 makes the whole class name
		 // come back.
		 return topActivityName.substring(topActivityName.lastIndexOf(".")+1);
	}

	/**
	 * Sends a normal Context broadcast rather than a local one. setPackage limits delivery to
	 * receivers in this app's package, whether they are declared in the manifest or registered at
	 * run time.
	 */
	private void sendToMessageController(Context context,
			PushBean pushbean) {
		Log.d("JPushMessageReceiver","发送了SEND_TO_MESSAGECONTROLLER");
		 Intent intent = new Intent("cn.taldatec.yooefit.broadcast.pushmessage.show");
		 intent.setPackage(context.getPackageName());
		 Bundle bundle = new Bundle();
		 bundle.putParcelable("pushbean", pushbean);
		 intent.putExtras(bundle);
		 context.sendBroadcast(intent);
	}

	private void showNotification(Context context, PushBean pushbean) {
		Log.e("JPushMessageReceiver", "---------------发送通知");
		final NotificationManager nm = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
		final Notification notification = new Notification(R.drawable.yooefit,
				"YooeFit", java.lang.System.currentTimeMillis());
		// DEFAULT_ALL turns on default sound, vibration and lights. The flags line assigns rather
		// than ORs, so AUTO_CANCEL is the only flag, and tapping the notification removes it.
		notification.defaults = Notification.DEFAULT_ALL;
		notification.flags = Notification.FLAG_AUTO_CANCEL;

		final String shortText;

		final CharSequence contentTitle = "都市健身云";
	    shortText = pushbean.getPushContent();
		final Intent notificationIntent = new Intent();
		// Types 1201 and 1202 open CourseActivity with remind_type 3 or 6, the message id and
		// fromnotification=true. The other listed types open their list screen with only
		// contentid. A type not listed leaves the intent without a target class.
		switch (pushbean.getPushTypeId()) {
		case 1201:
			notificationIntent.setClass(context, CourseActivity.class);
			notificationIntent.putExtra("remind_type", 3);
			notificationIntent.putExtra("pushbean_id", pushbean.getPushMessageId());
			notificationIntent.putExtra("fromnotification", true);
			break;
		case 1202:
			notificationIntent.setClass(context, CourseActivity.class);
			notificationIntent.putExtra("remind_type", 6);
			notificationIntent.putExtra("fromnotification", true);
			notificationIntent.putExtra("pushbean_id", pushbean.getPushMessageId());
			break;
		case 1205:
		case 1218: // 公告
			notificationIntent.setClass(context, NotificationActivity.class);
			break;
		case 1207:
			notificationIntent.setClass(context, SubscribeActivity.class);
			break;
		case 1217:
			notificationIntent.setClass(context, HelperActivity.class);
			break;
		case 1209:
			notificationIntent.setClass(context, AssessActivity.class);
			break;//体测
		case 1210:// 活动
			notificationIntent.setClass(context, EventActivity.class);
			break;
		case 1212:
			notificationIntent.setClass(context, AddActivity.class);
			break;
		case 1213:
			notificationIntent.setClass(context, AddActivity.class);
			break;

		}
		notificationIntent.addCategory(Intent.CATEGORY_LAUNCHER);
		notificationIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
		notificationIntent.putExtra("contentid", pushbean.getContentId());
		notificationIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		notificationIntent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION);

		// Counters.count is the request code, so PendingIntents for different messages are kept
		// apart even when their intents are otherwise equal.
		final PendingIntent contentIntent = PendingIntent.getActivity(context,
				Counters.count, notificationIntent,
				PendingIntent.FLAG_UPDATE_CURRENT);
		notification.setLatestEventInfo(context, contentTitle, shortText,contentIntent);

		// The PushMessageId doubles as the notification id, so a later post with the same id
		// replaces the one already in the tray.
		nm.notify(pushbean.getPushMessageId(), notification);
	}
	
}
