/*
 * Receives the result of the PUT from JPushReceiver.uploadUserInfo. Success is only logged, and
 * errors are ignored without retry.
 */
package cn.taldatec.yooefit.receiver;

import android.util.Log;

import cn.taldatec.yooefit.util.ResultCallback;

class RegistrationIdCallback implements ResultCallback {

		final JPushReceiver receiver;

		RegistrationIdCallback(JPushReceiver jPushReceiver) {
			this.receiver = jPushReceiver;
		}

		@Override
		public void onSuccess(String resultJson) {
			Log.d("JPush","变更registrationIdok");
			
		}

		@Override
		public void onError(String errorMessage) {
		}
		
	}
