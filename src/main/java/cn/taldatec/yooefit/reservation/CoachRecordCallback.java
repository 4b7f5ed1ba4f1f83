/*
 * Parses a coach's record reply, a JSON array, into CoachRecordBean objects and hands them to the
 * controller's buildTimeSlots. The index and coach bean given at construction are passed back
 * unchanged, so the parsed records reach buildTimeSlots together with the coach they were
 * requested for.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.CoachRecordBean;

import cn.taldatec.yooefit.util.ResultCallback;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;

/**
 * 教练课程回调
 */
class CoachRecordCallback implements ResultCallback {

	/**
	 * Coach whose records were requested; passed to buildTimeSlots along with the parsed records.
	 */
	private final CallithenicsBean coachBean;
	private final int index;
	final ReservationController controller;

	CoachRecordCallback(ReservationController reservationController,
			int index, CallithenicsBean coachBean) {
		controller = reservationController;
		this.index = index;
		this.coachBean = coachBean;

	}

	@Override
	public void onSuccess(String response) {
		Log.d(ReservationController.class.getSimpleName(),
				"--------------coachrecordresponse\n" + response);
		List<CoachRecordBean> coachRecordBeans = new ArrayList<CoachRecordBean>();
		Gson gson = new GsonBuilder().serializeNulls().create(); //序列化时保留空值
		JsonParser jsonParser = new JsonParser();
		JsonArray jsonArray = jsonParser.parse(response).getAsJsonArray();

		// An empty array gives buildTimeSlots an empty list rather than null.
		for (JsonElement jsonElement : jsonArray) {
			CoachRecordBean recordBean = gson.fromJson(jsonElement,
					CoachRecordBean.class);
			coachRecordBeans.add(recordBean);
		}

		controller.buildTimeSlots(index, coachBean, coachRecordBeans);
	}

	@Override
	public void onError(String error) {
		
		
	}
	
}
