/*
 * Parses the club's group-class reply, a JSON array, into CallithenicsBean objects appended to the
 * controller's courseItems, then posts message 1 to the controller's handler. A failure is logged
 * and posts message 2. Unlike the personal-course reply, entries keep their parsed show flag and
 * no other list is cleared.
 */
package cn.taldatec.yooefit.reservation;

import android.os.Message;
import android.util.Log;

import cn.taldatec.yooefit.bean.CallithenicsBean;

import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

/**
 * 获取团操课
 */
class GroupClassDataCallback implements ResultCallback {

	final ReservationController controller;

	GroupClassDataCallback(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onSuccess(String result) {
		Log.d(ReservationController.class.getSimpleName(), "获取健身房团操数据"
				+ result);
		Gson gson = new GsonBuilder().serializeNulls().create(); //序列化时保留空值
		JsonParser jsonParser = new JsonParser();
		JsonArray jsonArray = jsonParser.parse(result).getAsJsonArray();

		CallithenicsBean callithenicsBean = null;
		// Entries are appended, not replaced, so courseItems keeps whatever it held before this
		// reply.
		for (JsonElement jsonElement : jsonArray) {
			callithenicsBean = gson.fromJson(jsonElement,
					CallithenicsBean.class);
			controller.courseItems.add(callithenicsBean);
		}
		Message message = new Message();
		message.what = 1;
		if (controller.counter == 0) {
			controller.counter = 1;
		} 
		controller.handler.sendMessage(message);
	}

	@Override
	public void onError(String error) {
		Log.d(ReservationController.class.getSimpleName(), "获取健身房团操数据失败"
				+ error);
		Message message = new Message();
		message.what = 2;
		controller.handler.sendMessage(message);
	}
	
}
