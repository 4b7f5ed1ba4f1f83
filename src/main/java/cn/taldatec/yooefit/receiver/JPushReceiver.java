/*
 * Handles JPush SDK broadcasts. A new registration id is saved in preferences, and the member's
 * profile is then fetched with a GET request to the zone URL plus member_id. LogonCallback
 * receives that reply and calls uploadUserInfo, which PUTs the profile back with the new
 * registration id; RegistrationIdCallback gets the result. A custom message is passed on unparsed
 * as an in-package broadcast, carrying the extra key that JPushMessageReceiver reads. Any other
 * action is only logged.
 */
package cn.taldatec.yooefit.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.R;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.HttpUtil;
import cn.taldatec.yooefit.util.PrefsUtil;

import com.android.volley.Request;
import com.google.gson.GsonBuilder;

import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class JPushReceiver extends BroadcastReceiver {

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		// The extras are described and logged for every action, including those not handled below.
		Log.d("JPush", "[MyReceiver] onReceive - " + intent.getAction() + ", extras: " + describeExtras(context, bundle));

		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d("JPush", "[MyReceiver] 接收Registration Id : " + regId);
			registerDevice(context,regId);
		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
			Log.d("JPush", "[MyReceiver] 接收到推送下来的自定义消息: " + bundle.getString(JPushInterface.EXTRA_MESSAGE));
			handleCustomMessage(context,bundle);
		}
	}

	private void registerDevice(Context context, String regId) {
		// The id is saved before the request, so it is kept even if the lookup or upload fails.
		PrefsUtil.putString(context, "registrationid", regId);
		String id = PrefsUtil.getValue(context, "member_id");
		Resources resource = context.getResources();
		String loadinformationaddress = resource.getString(R.string.zone_loadinformation_url) + id;
		// LogonCallback gets this receiver so that it can call uploadUserInfo once the profile
		// arrives.
		HttpUtil.postJsonString(Request.Method.GET, context, loadinformationaddress, null, new LogonCallback(this, context));
	}
	
	protected void uploadUserInfo(Context context, UserBean bean) {
		// serializeNulls makes null fields go out as JSON null instead of being left out of the
		// PUT body.
		String loadJson = new GsonBuilder().serializeNulls().create().toJson(bean);
		Resources resources = context.getResources();
		String registrationaddress = resources.getString(R.string.fragment_name_url);
		HttpUtil.postJsonObject(Request.Method.PUT, context, registrationaddress, loadJson, new RegistrationIdCallback(this));
	}

	// 打印所有的 intent extra 数据
	private static String describeExtras(Context context, Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value--EXTRA_NOTIFICATION_ID:" + bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value--EXTRA_CONNECTION_CHANGE:" + bundle.getBoolean(key));
			} else if (key.equals(JPushInterface.EXTRA_EXTRA)) {
				// An empty extra string is skipped with a log line instead of being passed to the
				// JSON parser.
				if (bundle.getString(JPushInterface.EXTRA_EXTRA).isEmpty()) {
					Log.i("JPush", "This message has no Extra data");
					continue;
				}

				try {
					JSONObject json = new JSONObject(bundle.getString(JPushInterface.EXTRA_EXTRA));
					Iterator<String> it = json.keys();

					while (it.hasNext()) {
						String myKey = it.next().toString();
						sb.append("\nkey:" + key + ", value: [" + myKey + " - " + json.optString(myKey) + "]");
					}
				} catch (JSONException e) {
					// Bad JSON is only logged; the loop goes on with the remaining keys.
					Log.e("JPush", "Get message extra JSON error!");
				}

			} else {
				sb.append("\nkey:" + key + ", value:" + bundle.getString(key));
				if (key.equals(JPushInterface.EXTRA_ALERT)) {

				}
			}
		}
		return sb.toString();
	}

	private void handleCustomMessage(Context context, Bundle bundle) {
		String pushmessagecontent = bundle.getString(JPushInterface.EXTRA_MESSAGE);
		Log.e("JPush", "---------------接收到自定义消息" + pushmessagecontent);
		Intent msgIntent = new Intent("cn.taldatec.yooefit.broadcast.pushmessage");
		// setPackage keeps this broadcast inside the app's own package.
		msgIntent.setPackage(context.getPackageName());
		msgIntent.putExtra("pushmessagecontent", pushmessagecontent);
		context.sendBroadcast(msgIntent);
	}

}
