package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.b.a.b.b;

import java.util.List;

/**
 * After the server accepts the request, sets the local pushes with type id 1207 to status 2.
 */
class SubscribeMarkReadCallback implements ResultCallback {

	final SubscribeActivity activity;

	SubscribeMarkReadCallback(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Log.d("SubscribeActivity", "修改订阅号类型推送全部为已读成功" + result);

		try {
			List<PushBean> lists = activity.database
					.b(com.b.a.a.c.h
							.a(PushBean.class)
							.a("PushTypeId", "=",
									1207));
			// A null result leaves the local records untouched.
			if (lists != null) {
				for (PushBean bean : lists) {
					bean.setPushStatus(2);
					// Each record is updated by PushMessageId, and only in its PushStatus column.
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
		Log.d("SubscribeActivity", "修改订阅号类型推送全部为已读失败");
	}

}
