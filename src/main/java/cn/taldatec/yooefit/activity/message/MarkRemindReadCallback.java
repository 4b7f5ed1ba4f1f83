package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.b.a.b.b;

import java.util.List;

/**
 * After the server accepts the mark-all-read request, sets the local push records with type ids
 * 1201 and 1202 to status 2, one record at a time.
 */
class MarkRemindReadCallback implements ResultCallback {

	final RemindActivity activity;

	MarkRemindReadCallback(RemindActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Log.d("RemindActivity", "修改团操类型推送全部为已读成功" + result);

		try {
			List<PushBean> lists = activity.database
					.b(com.b.a.a.c.h
							.a(PushBean.class)
							.a("PushTypeId", "=",
									1201).b("PushTypeId", "=", 1202));
			// A null result leaves the local records untouched.
			if (lists != null) {
				for (PushBean bean : lists) {
					bean.setPushStatus(2);
					// Only the PushStatus column is written, and only for the row whose
					// PushMessageId matches this bean.
					activity.database
							.a(bean,
									com.b.a.a.c.l
											.a("PushMessageId",
													"=", bean
															.getPushMessageId()),
									"PushStatus");
				}
			}
		} catch (b e) {
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String result) {
		Log.d("RemindActivity", "修改团操类型推送全部为已读失败");
	}

}
