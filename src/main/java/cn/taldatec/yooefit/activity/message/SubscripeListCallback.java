/*
 * Parses the server's subscription list into CompanyRelationBean items and appends them to the
 * activity's headerList, then has the activity sort and mark that list.
 */
package cn.taldatec.yooefit.activity.message;

import android.util.Log;

import cn.taldatec.yooefit.bean.CompanyRelationBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class SubscripeListCallback implements ResultCallback {

	final SubscripeListActivity activity;

	SubscripeListCallback(SubscripeListActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		// Only the exact text "[]" returns early and skips sortAndMark. An empty array written
		// another way is parsed and still sorted.
		if (result.equals("[]")) {
			return;
		}

		Log.d("SubscripeListActivity", result);

		Gson gson = new GsonBuilder().serializeNulls().create();

		JsonParser jsonParser = new JsonParser();
		JsonArray responseArray = jsonParser.parse(result).getAsJsonArray();
		for (JsonElement arrayItem : responseArray) {
			CompanyRelationBean bean = gson.fromJson(arrayItem,
					CompanyRelationBean.class);
			// Items are appended without clearing headerList, so every successful call adds to
			// what is already there.
			activity.headerList.add(bean);
		}

		// Sorts the whole list, old and new entries together.
		activity.sortAndMark(activity.headerList);
	}

	@Override
	public void onError(String result) {
	}

}
