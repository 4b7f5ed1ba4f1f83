/*
 * Handles the reply to the member profile GET started in JPushReceiver.registerDevice. It parses
 * the reply into a UserBean, sets the current JPush registration id and phone type 0, and passes
 * the bean to uploadUserInfo for the PUT. An error reply is ignored, so no upload happens.
 */
package cn.taldatec.yooefit.receiver;

import android.content.Context;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.GsonBuilder;

class LogonCallback implements ResultCallback {

		final JPushReceiver receiver;
		private final Context context;

		LogonCallback(JPushReceiver jPushReceiver,Context context) {
			this.receiver = jPushReceiver;
			this.context = context;
		}

		@Override
		public void onSuccess(String loadJson) {
			Log.e("JPush", "------------------logon"+loadJson);
			UserBean user = new GsonBuilder().serializeNulls().create().fromJson(loadJson, UserBean.class);
			user.setRegistrationId(JPushInterface.getRegistrationID(context));
			user.setPhoneType(0);
			receiver.uploadUserInfo(context,user);
			
		}

		@Override
		public void onError(String errorMessage) {
		}
		
	}
