/*
 * Parses company details fetched by GymResultActivity into its aitem field, then calls
 * loadGymInfo. An empty-object reply, or an error, leaves the screen unchanged.
 */
package cn.taldatec.yooefit.activity.search;

import android.util.Log;

import cn.taldatec.yooefit.bean.AddressItemBean;
import cn.taldatec.yooefit.util.ResultCallback;

class CompanyInfoCallback implements ResultCallback {

	final GymResultActivity activity;
	
	CompanyInfoCallback(GymResultActivity activity) {
		this.activity = activity;
	}
	@Override
	public void onSuccess(String res) {


		if (!res.equals("{}")) {
			Log.d("SearchResultActivity", "res" + res);

			activity.aitem = activity.gson.fromJson(res,
					AddressItemBean.class);
			activity.loadGymInfo();

		}
	}

	@Override
	public void onError(String error) {
	}
}
