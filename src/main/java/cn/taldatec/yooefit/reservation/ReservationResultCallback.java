/*
 * Handles the reply to the final booking made with a chosen member card. It shows the same
 * result-code messages as the reservation request, including the follow-coach dialog for 2316,
 * which reads the coach from the controller's selection. Any other reply counts as success: the
 * card popup closes, the time selection is cleared and the coach's schedule is reloaded. That
 * reload uses the index and coach stored in the selection, so the selection must be set before the
 * booking.
 */
package cn.taldatec.yooefit.reservation;

import android.app.AlertDialog;
import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.NetworkUtil;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 预约结果回调
 */
class ReservationResultCallback implements ResultCallback {

	final ReservationController controller;

	ReservationResultCallback(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onSuccess(String result) {
		controller.reserveLoadingLayout.setVisibility(View.GONE);
		if (result.startsWith("{\"result\":2306,")) { // 学员端该健身房私教课程预约暂停
			try {
				JSONObject jsonObject = new JSONObject(result);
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
		} else if (result.equals("{\"result\":2302}")) {
			ToastUtils.showToast(controller.context,
					"学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！");
		} else if (result.equals("{\"result\":2312}")) {
			ToastUtils.showToast(controller.context, "预约失败，请稍候重试！");
		} else if (result.equals("{\"result\":2304}")) {
			ToastUtils
					.showToast(controller.context,
							"您今天已有该教练的私教课程，学员端同一教练私教课程一天只能预约一节，请联系健身房或教练代您预约！");
		} else if (result.equals("{\"result\":2305}")) {
			ToastUtils
					.showToast(controller.context,
							"您今天在该健身房的私教课程超过三节，学员端同一健身房私教课程一天只能预约三节，请联系健身房或教练代您预约！");
		} else if (result.equals("{\"result\":2314}")) {
			ToastUtils.showToast(controller.context, "没有可预约的会员卡，请先购买会员卡！");
		} else if (result.equals("{\"result\":2316}")) {
			AlertDialog.Builder builder = new AlertDialog.Builder(controller.context,
					AlertDialog.THEME_HOLO_LIGHT);
			builder.setMessage("请先关注教练后，再预约课程！");
			builder.setPositiveButton("去关注", new FollowCoachDialogClickListener(this));
			builder.setNegativeButton("取消", new ReserveResultDismissListener(this));
			AlertDialog alert = builder.create();
			alert.setCanceledOnTouchOutside(true);
			alert.show();
		} else {
			Log.d(ReservationController.class.getSimpleName(), "预约私教返回："
					+ result);
			// Success is not parsed; any reply that matches none of the codes above takes this
			// path.
			controller.reservePopup.dismiss();
			ToastUtils.showToast(controller.context, "预约成功！");
			// -1 leaves no time slot selected in timeAdapter before the schedule is reloaded.
			controller.timeAdapter.setSelectedPosition(-1);
			// The schedule is reloaded for the coach and index kept in the selection from the
			// earlier request.
			controller
					.loadCoachSchedule(controller.selection.getIndex(),
							controller.selection.getBean());
		}
	}

	@Override
	public void onError(String error) {
		controller.reserveLoadingLayout.setVisibility(View.GONE);
		// Same network check as the reservation request, used to pick the failure message.
		if (!NetworkUtil.isNetworkAvailable(controller.context))
			ToastUtils.showToast(controller.context, "预约失败,请检查网络设置");
		else
			ToastUtils.showToast(controller.context, "预约失败!");
	}
}
