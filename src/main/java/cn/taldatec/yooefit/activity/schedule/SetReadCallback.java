package cn.taldatec.yooefit.activity.schedule;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

/**
 * After the server accepts the read request, marks the matching stored push message with status 2
 * in the "YooeFit" database.
 */
class SetReadCallback implements ResultCallback {
	final CourseActivity activity;
	private final int messageId;

	SetReadCallback(CourseActivity activity, int messageId) {
		this.activity = activity;
		this.messageId = messageId;
	}

	@Override
	public void onSuccess(String returnJson) {
		com.b.a.a_2 db = com.b.a.a_2.a(activity.getApplicationContext(), "YooeFit");
		PushBean messageBean;
		try {
			messageBean = (PushBean) db.a(
					com.b.a.a.c.h.a(PushBean.class).a("PushMessageId", "=", messageId));
			messageBean.setPushStatus(2);
			// The update is written only on server success. On error the local record keeps its
			// old status.
			db.a(messageBean, new String[0]);
		} catch (com.b.a.b.b e) {
			e.printStackTrace();
		}

	}

	@Override
	public void onError(String errorMessage) {
	}
}
