package cn.taldatec.yooefit.activity.message;

import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import com.lidroid.xutils.exception.DbException;

/**
 * Applies a delete confirmed by the server locally, then notifies other screens through local
 * broadcasts.
 */
class AddDeleteCallback implements ResultCallback {

	final AddActivity activity;
	private final int position;

	AddDeleteCallback(AddActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showToast(activity.getApplicationContext(),
				"删除成功！");

		try {
			// The position is one higher than the index in messages, so position 2 is
			// messages.get(1).
			activity.database.delete(activity.messages
					.get(position - 1));
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The item is removed from the list even if the database delete threw.
		activity.messages.remove(position - 1);
		activity.adapter.notifyDataSetChanged();
		// Listeners for the hide action and the message refresh action are notified after the list
		// has already changed.
		LocalBroadcastManager
				.getInstance(
						activity
								.getApplicationContext())
				.sendBroadcast(
						new Intent(
								"cn.taldatec.yooefit.broadcast.pushmessage.hide"));
		LocalBroadcastManager
				.getInstance(
						activity
								.getApplicationContext())
				.sendBroadcast(
						new Intent(
								"cn.taldatec.yooefit.broadcast.refresh.message"));
	}

	@Override
	public void onError(String result) {
		ToastUtils.showToast(activity.getApplicationContext(),
				"删除失败！");
	}
}
