/*
 * Confirm-button listener on the subscribe screen that deletes one message only locally. It
 * removes the message from the database and the list immediately, with no server request.
 */
package cn.taldatec.yooefit.activity.message;

import android.content.DialogInterface;

import cn.taldatec.yooefit.db.PushBean;

import com.lidroid.xutils.exception.DbException;

class SubscribeDeleteClickListener implements
		android.content.DialogInterface.OnClickListener {

	final SubscribeActivity activity;
	private final int position;

	SubscribeDeleteClickListener(SubscribeActivity activity, int position) {
		this.activity = activity;
		this.position = position;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {

		// The stored position is one higher than the list index. Position 2 removes
		// messages.get(1).
		PushBean bean = activity.messages.get(position - 1);
		try {
			activity.database.delete(bean);
		} catch (DbException e) {
			e.printStackTrace();
		}

		// The list entry is removed even if the database delete failed.
		activity.messages.remove(position - 1);
		activity.adapter.notifyDataSetChanged();

	}
}
