/*
 * Appends a newly pushed subscription message to the shown list, without writing it to the
 * database.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldatec.yooefit.db.PushBean;

class SubscribeReceiver extends BroadcastReceiver {

	final SubscribeActivity activity;

	SubscribeReceiver(SubscribeActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A missing "pushbean" extra makes this line or the add fail with a NullPointerException.
		PushBean bean = intent.getExtras().getParcelable("pushbean");
		activity.messages.add(bean);
		activity.adapter.notifyDataSetChanged();
		// size() - 1 is the new last index, so the list scrolls to the added message.
		activity.listView.getRefreshableView()
				.smoothScrollToPosition(activity.messages.size() - 1);
	}
}
