/*
 * Handles the server's reply to deleting one message on the remind screen. On success it removes
 * the message from the database and the list and refreshes the adapter, without sending any
 * broadcast.
 */
package cn.taldatec.yooefit.activity.message;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import com.lidroid.xutils.exception.DbException;

class RemindDeleteCallback implements ResultCallback {

	final RemindActivity activity;
	private final int position;

	RemindDeleteCallback(RemindActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onSuccess(String result) {
		ToastUtils.showToast(activity.getApplicationContext(),
				"删除成功！");

		try {
			// The stored position is one higher than the list index. Position 1 maps to
			// messages.get(0).
			activity.database.delete(activity.messages
					.get(position - 1));
		} catch (DbException e) {
			e.printStackTrace();
		}

		activity.messages.remove(position - 1);
		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String result) {
		ToastUtils.showToast(activity.getApplicationContext(),
				"删除失败！");
	}
}
