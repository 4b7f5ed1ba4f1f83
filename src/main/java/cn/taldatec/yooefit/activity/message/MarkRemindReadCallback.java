/*
 * After the server accepts the mark-all-read request, every local push with PushTypeId 1201 or
 * 1202 gets PushStatus 2. On failure it only logs, and the local rows keep their status.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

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
					.findAll(com.lidroid.xutils.db.sqlite.Selector
							.from(PushBean.class)
							.where("PushTypeId", "=",
									1201).or("PushTypeId", "=", 1202));
			if (lists != null) {
				for (PushBean bean : lists) {
					// Rows are matched by PushMessageId, and only the PushStatus column is
					// written, so the other columns keep their stored values.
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
			// A database error ends the loop. Rows already updated remain updated.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String result) {
		Log.d("RemindActivity", "修改团操类型推送全部为已读失败");
	}

}
