/*
 * Turns the store list response into beans, one AddressItemBean per array element, parsed with the
 * activity's Gson and appended to its companies list. The adapter is notified once at the end.
 */
package cn.taldatec.yooefit.activity.cards;

import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

class CompanyLoadCallback implements ResultCallback {

	final CardCompanyActivity activity;

	CompanyLoadCallback(CardCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onSuccess(String jsonString) {
		JsonParser jsonParser = new JsonParser();
		// A body that is not a top-level JSON array makes getAsJsonArray throw
		// IllegalStateException.
		JsonArray array = jsonParser.parse(jsonString).getAsJsonArray();

		for (JsonElement element : array) {
			AddressItemBean company = activity.gson.fromJson(element, AddressItemBean.class);
			activity.companies.add(company);
		}

		activity.adapter.notifyDataSetChanged();
	}

	@Override
	public void onError(String error) {

	}

}
