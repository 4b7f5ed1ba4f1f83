/*
 * After the server accepts the mark-all-read request, every local push with PushTypeId 1213 or
 * 1212 gets PushStatus 2. On failure it only logs, so the local rows keep their old status.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.exception.DbException;

import java.util.List;

class AddMarkReadCallback implements ResultCallback {

	final AddActivity activity;

	AddMarkReadCallback(AddActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Log.d("AddActivity", "修改添加类型推送全部为已读成功" + result);

		try {
			List<PushBean> lists = activity.database
					.findAll(com.lidroid.xutils.db.sqlite.Selector
							.from(PushBean.class)
							.where("PushTypeId", "=",
									1213).or("PushTypeId", "=", 1212));
			if (lists != null) {
				for (PushBean bean : lists) {
					// Each row is matched by PushMessageId, and only the PushStatus column is
					// written, so the other stored fields stay untouched.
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
			// A database error ends the loop. Rows updated before the error stay updated.
			e.printStackTrace();
		}
	}

	@Override
	public void onError(String result) {
		Log.d("AddActivity", "修改团操类型推送全部为已读失败");
	}

}
