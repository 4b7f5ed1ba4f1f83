/*
 * Handles the profile response: the JSON is parsed into a UserBean with Gson and stored as
 * controller.user. Name, phone, image URL and gender are written back to PrefsUtil, so the next
 * showUserInfo shows them right away, and the views are then repainted. A failed request changes
 * nothing and leaves the cached values on screen.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;

import cn.taldatec.yooefit.bean.UserBean;
import cn.taldatec.yooefit.util.PrefsUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;

class ZoneInfoCallback implements ResultCallback {

	final ZoneController controller;

	ZoneInfoCallback(ZoneController controller) {
		this.controller = controller;
	}

	@Override
	public void onError(String errorMsg) {
	}

	@Override
	public void onSuccess(String result) {
		Log.d("ZoneController", "loalInforamtion" + result);
		Gson gson = new GsonBuilder().serializeNulls().create();
		// When the response cannot be parsed, fromJson throws, and none of the preferences below
		// are written.
		controller.user = gson.fromJson(result, UserBean.class);
		PrefsUtil.putString(controller.viewContext, "member_name",
				controller.user.getMemberName());
		PrefsUtil.putString(controller.viewContext, "phone",
				controller.user.getTelephone());
		PrefsUtil.putString(controller.viewContext, "member_imgurl",
				controller.user.getImageUrl());
		PrefsUtil.putBoolean(controller.viewContext, "member_gender", controller.user.getSex());
		controller.showUser(controller.user);

	}
}
