/*
 * After the server marks a pushed message read, finds the first local PushBean whose PushMessageId
 * matches and saves push status 2 to the database opened in the call. Database errors are printed;
 * server errors are ignored.
 */
package cn.taldatec.yooefit.activity.schedule;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

class SetReadCallback implements ResultCallback {
	final CourseActivity activity;
	private final int messageId;

	SetReadCallback(CourseActivity activity, int messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public void onSuccess(String returnJson) {
		com.lidroid.xutils.DbUtils db = com.lidroid.xutils.DbUtils.create(activity.getApplicationContext(), "YooeFit");
		PushBean messageBean;
		try {
			messageBean = db.findFirst(
					com.lidroid.xutils.db.sqlite.Selector.from(PushBean.class).where("PushMessageId", "=", messageId));
			messageBean.setPushStatus(2);
			db.update(messageBean, new String[0]);
		} catch (com.lidroid.xutils.exception.DbException e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(String errorMessage) {
	}
}
