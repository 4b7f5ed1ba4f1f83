/*
 * Merges the server's subscription pushes into the local database and then has the screen load
 * from that database. Because both outcomes end in loadLocalPushes, the screen still shows stored
 * messages when the request fails.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.db.PushBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.lidroid.xutils.exception.DbException;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class SubscribeSyncCallback implements ResultCallback {

	final SubscribeActivity activity;

	SubscribeSyncCallback(SubscribeActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		Log.d("SubscribeActivity", result);
		JsonParser parser = new JsonParser();
		// The body must be a JSON array. Any other JSON makes getAsJsonArray throw.
		JsonArray responseArray = parser.parse(result).getAsJsonArray();
		for (JsonElement arrayItem : responseArray) {
			PushBean bean = activity.gson.fromJson(arrayItem,
					PushBean.class);
			try {
				// Only save messages not yet stored locally
				if (activity.database
						.findFirst(com.lidroid.xutils.db.sqlite.Selector
								.from(PushBean.class)
								.where("PushMessageId", "=",
										bean.getPushMessageId())) == null) {
					Log.d("SubscribeActivity",
							"保存：" + bean.getPushMessageId());
					// A database error skips only this item, and the loop goes on with the rest.
					activity.database.save(bean);
				}
			} catch (DbException e) {
				e.printStackTrace();
			}
		}

		// Loading runs after every item has been checked and saved.
		activity.loadLocalPushes();
		return;
	}

	@Override
	public void onError(String result) {
		activity.loadLocalPushes();
	}

}
