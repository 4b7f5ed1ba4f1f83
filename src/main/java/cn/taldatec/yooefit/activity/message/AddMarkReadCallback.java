package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.b.a.b.b;

import java.util.List;

/**
 * After the server accepts the request, sets the local pushes with type ids 1213 and 1212 to
 * status 2.
 */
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
					.b(com.b.a.a.c.h
							.a(PushBean.class)
							.a("PushTypeId", "=",
									1213).b("PushTypeId", "=", 1212));
			// A null result changes no local records.
			if (lists != null) {
				for (PushBean bean : lists) {
					bean.setPushStatus(2);
					// Each record is written by PushMessageId, and only in its PushStatus column.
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
		Log.d("AddActivity", "修改团操类型推送全部为已读失败");
	}

}
