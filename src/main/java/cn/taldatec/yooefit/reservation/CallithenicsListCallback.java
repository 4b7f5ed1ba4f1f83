/*
 * Turns a JSON array reply into CallithenicsBean objects. Each bean has show set to false and is
 * appended to the controller's personalItems. The callback then clears reserveItems and posts
 * message 1 to the controller's handler; a failure posts message 2 instead.
 */
package cn.taldatec.yooefit.reservation;

import android.os.Message;

import cn.taldatec.yooefit.bean.CallithenicsBean;

import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 健身房课程信息
 */
class CallithenicsListCallback implements ResultCallback {

	final ReservationController controller;

	CallithenicsListCallback(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onSuccess(String result) {
		Gson gson = new GsonBuilder().serializeNulls().create(); //序列化时保留空值
		JsonParser jsonParser = new JsonParser();
		// The reply must be a JSON array; an empty array adds nothing but still clears
		// reserveItems and posts message 1.
		JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();

		CallithenicsBean bean = null;
		for (JsonElement jsonElement : jsonArray) {
			bean = gson.fromJson(jsonElement, CallithenicsBean.class);
			bean.setShow(false);
			controller.personalItems.add(bean);
		}

		controller.reserveItems.clear();
		Message message = new Message();
		message.what = 1;
		// counter only moves from 0 to 1 here; any other value is left as it is.
		if (controller.counter == 0) {
			controller.counter = 1;
		} 
		controller.handler.sendMessage(message);
	}

	/**
	 * Failures end the loading with the empty background.
	 */
	@Override
	public void onError(String error) {
		Message message = new Message();
		message.what = 2;
		controller.handler.sendMessage(message);
	}
	
}
