/*
 * Receives a newly pushed message while the remind screen is open. It saves the message as read in
 * the database, appends it to the shown list and scrolls toward it.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.taldatec.yooefit.db.PushBean;

import com.lidroid.xutils.exception.DbException;

class RemindPushReceiver extends BroadcastReceiver {

	final RemindActivity activity;

	RemindPushReceiver(RemindActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Expects a Parcelable PushBean under the key "pushbean". Without it, getExtras() or the
		// bean is null and the next line throws.
		PushBean bean = intent.getExtras().getParcelable("pushbean");

		// The pushed message is marked as read in the local database
		bean.setPushStatus(2);

		try {
			// Only PushStatus is written, matched by PushMessageId. A database error is printed,
			// and the message is still added to the list.
			activity.database
					.update(bean,
							com.lidroid.xutils.db.sqlite.WhereBuilder
									.b("PushMessageId",
											"=", bean
													.getPushMessageId()),
							"PushStatus");
		} catch (DbException e) {
			e.printStackTrace();
		}

		activity.messages.add(bean);
		activity.adapter.notifyDataSetChanged();
		// Scrolls to index size(), which is one past the last message index.
		activity.listView
				.getRefreshableView()
				.smoothScrollToPosition(activity.messages.size());

	}
}
