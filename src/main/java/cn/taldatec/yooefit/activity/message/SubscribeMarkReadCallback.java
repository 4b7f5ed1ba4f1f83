/*
 * After the server accepts the mark-all-read request for subscriptions, every local push with
 * PushTypeId 1207 gets PushStatus 2. On failure it only logs.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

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
					.findAll(com.lidroid.xutils.db.sqlite.Selector
							.from(PushBean.class)
							.where("PushTypeId", "=",
									1207));
			if (lists != null) {
				for (PushBean bean : lists) {
					// Rows are matched by PushMessageId, and only PushStatus is saved, so title,
					// time and content stay unchanged.
					bean.setPushStatus(2);
					activity.database
							.update(bean,
									com.lidroid.xutils.db.sqlite.WhereBuilder
											.b("PushMessageId",
													"=", bean
															.getPushMessageId()),
									"PushStatus");
				}
			}
		} catch (DbException e) {
			// A database error stops the loop part-way. Rows before the error keep status 2.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String result) {
		Log.d("SubscribeActivity", "修改订阅号类型推送全部为已读失败");
	}

}
