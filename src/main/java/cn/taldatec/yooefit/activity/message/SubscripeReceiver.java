/*
 * Refreshes the followed gyms list on any broadcast it receives.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Reloads the followed gyms when a follow changes elsewhere.
 */
class SubscripeReceiver extends BroadcastReceiver {

	final SubscripeListActivity activity;

	SubscripeReceiver(SubscripeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		activity.loadAddresses();
		// Notifies only after reloading, so the list redraws from the new data.
		activity.adapter.notifyDataSetChanged();
	}
}
