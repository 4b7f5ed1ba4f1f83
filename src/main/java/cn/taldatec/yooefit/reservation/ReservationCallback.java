/*
 * Handles the reply to a private-coach reservation request. Known result codes each show a
 * specific message, and code 2316 opens a dialog that asks the user to follow the coach first. Any
 * other reply is read as the user's usable member cards: the coach, time item and position go into
 * a new SelectionState with course type 6, and cardItems is filled. The card popup then opens
 * anchored to the tapped button, where ReserveButtonClickListener completes the booking.
 */
package cn.taldatec.yooefit.reservation;

import android.app.AlertDialog;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.bean.ReservationTimeItemBean;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.NetworkUtil;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 私教预约请求回调
 */
class ReservationCallback implements ResultCallback {

	/**
	 * Coach, time slot, list position and button of the tapped slot, kept so they can be stored in
	 * the selection or used as the popup anchor once the reply arrives.
	 */
	private final CallithenicsBean coachBean;
	private final ReservationTimeItemBean timeItem;
	private final int position;
	private final Button button;
	final ReservationController controller;

	ReservationCallback(final ReservationController reservationController,
			CallithenicsBean coachBean, ReservationTimeItemBean timeItem,
			int position, Button button) {
		controller = reservationController;
		this.coachBean = coachBean;
		this.timeItem = timeItem;
		this.position = position;
		this.button = button;
	}

	@Override
	public void onSuccess(String response) {
		// The loading view is hidden first, so every outcome below, error code or card list, ends
		// the wait.
		controller.reserveLoadingLayout.setVisibility(View.GONE);
		// Code 2306 carries extra fields, so it is matched by prefix and parsed for
		// PersonalLockEndTime. If that field can't be read, the message is shown without the date.
		if (response.startsWith("{\"result\":2306,")) {
			JSONObject jsonObject;
			try {
				jsonObject = new JSONObject(response);
				String endTime = jsonObject.getString("PersonalLockEndTime");
				ToastUtils.showToast(
						controller.context,
						"系统已暂停您在学员端预约该健身房的私教课程到" + endTime
								+ "日，请联系健身房或教练代您预约！");
			} catch (JSONException e) {
				e.printStackTrace();
				ToastUtils.showToast(controller.context,
						"系统已暂停您在学员端预约该健身房的私教课程，请联系健身房或教练代您预约！");
			}
		} else if (response.equals("{\"result\":2302}")) {
			ToastUtils.showToast(controller.context,
					"学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！");
		} else if (response.equals("{\"result\":2312}")) {
			ToastUtils.showToast(controller.context, "预约失败，请稍候重试！");
		} else if (response.equals("{\"result\":2304}")) {
			ToastUtils
					.showToast(controller.context,
							"您今天已有该教练的私教课程，学员端同一教练私教课程一天只能预约一节，请联系健身房或教练代您预约！");
		} else if (response.equals("{\"result\":2305}")) {
			ToastUtils
					.showToast(controller.context,
							"您今天在该健身房的私教课程超过三节，学员端同一健身房私教课程一天只能预约三节，请联系健身房或教练代您预约！");
		} else if (response.equals("{\"result\":2314}")) {
			ToastUtils.showToast(controller.context, "没有可预约的会员卡，请先购买会员卡！");
		} else if (response.equals("{\"result\":2316}")) {
			//未关注教练
			AlertDialog.Builder builder = new AlertDialog.Builder(controller.context,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setMessage("请先关注教练后，再预约课程！");
			builder.setPositiveButton("去关注",
					new FollowCoachClickListener(this, coachBean));
			builder.setNegativeButton("取消", new ReserveDialogDismissListener(this));
			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(true);
			alert.show();
		} else {
			// Cleared before filling so the popup shows only the cards from this reply.
			controller.cardItems.clear();
			controller.selection = new SelectionState(controller);
			controller.selection.setBean(coachBean);
			controller.selection.setTimeItem(timeItem);
			controller.selection.setIndex(position);
			// Course type 6 makes ReserveButtonClickListener book a private class instead of a
			// group class.
			controller.selection.setCourseType(6);
			Log.d(ReservationController.class.getSimpleName(), "预约私教返回："
					+ response);
			JsonParser parser = new JsonParser();
			JsonObject jsonObject = parser.parse(response).getAsJsonObject();
			JsonArray jsonArray = jsonObject.getAsJsonArray("MemberCards");
			MemberCardsBean cardsBean = null;
			for (JsonElement jsonElement : jsonArray) {
				cardsBean = controller.gson.fromJson(jsonElement,
						MemberCardsBean.class);
				controller.cardItems.add(cardsBean);
			}
			// The first card is preselected so a booking can be confirmed without tapping a card.
			controller.cardAdapter.setSelectedPosition(0);
			controller.cardAdapter.notifyDataSetChanged();
			controller.reservePopup.showAtLocation(button, Gravity.BOTTOM,
					0, 0);
		}
	}

	@Override
	public void onError(String error) {
		controller.reserveLoadingLayout.setVisibility(View.GONE);
		// Without a network the message asks the user to check the network settings; otherwise a
		// plain failure message is shown.
		if (!NetworkUtil.isNetworkAvailable(controller.context))
			ToastUtils.showToast(controller.context, "预约失败,请检查网络设置");
		else
			ToastUtils.showToast(controller.context, "预约失败!");
	}
	
}
