/*
 * Handles the reply to the reservation request itself. It shares the refusal codes and toasts of
 * ReservationCheckCallback but does not touch an image view. Any other successful reply closes the
 * reserve popup, reports success and reloads group courses for the selected company and date.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;
import android.view.View;

import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述：预约请求回调
 * </p>
 */
class ReservationQueryCallback implements ResultCallback {
    final ReservationController controller;

    ReservationQueryCallback(ReservationController controller) {
        this.controller = controller;
    }

    @Override public void onSuccess(String result) {
        controller.reserveLoadingLayout.setVisibility(View.GONE);
        // Without a trailing comma, this prefix also matches a bare 2306 reply and longer codes
        // such as 23061. A reply missing PersonalLockEndTime then fails in getString and takes the
        // catch branch.
        if (result.startsWith("{\"result\":2306")) {
            try {
                JSONObject json = new JSONObject(result);
                String endTime = json.getString("PersonalLockEndTime");
                ToastUtils.showToast(controller.context, "系统已暂停您在学员端预约该健身房的团操课程到" + endTime + "");
            } catch (JSONException e) {
                e.printStackTrace();
                ToastUtils.showToast(controller.context, "");
            }
        } else if (result.equals("{\"result\":2302}")) {
            ToastUtils.showToast(controller.context,
                    "学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！");
        } else if (result.equals("{\"result\":2312}")) {
            ToastUtils.showToast(controller.context, "");
        } else if (result.equals("{\"result\":2305}")) {
            ToastUtils.showToast(controller.context, "您今天在该健身房的团操课程超过三节，学员端同一健身房团操课程一天只能预约三节，请联系健身房或教练代您预约！");
        } else if (result.equals("{\"result\":2314}")) {
            ToastUtils.showToast(controller.context, "没有可预约的会员卡，请先购买会员卡！");
        } else {
            // 刷新课程列表
            controller.reservePopup.dismiss();
            ToastUtils.showToast(controller.context, "预约成功！");
            // Only group courses are reloaded here; personal courses stay as they were.
            controller.loadCourses(controller.companyId,
                    controller.dateItems.get(controller.dateAdapter.getSelectedPosition()).getDate());
        }
    }

    @Override public void onError(String error) {
        controller.reserveLoadingLayout.setVisibility(View.GONE);
        Log.d("ReservationController", "----" + error);
        if (!NetworkUtil.isNetworkAvailable(controller.context)) {
            ToastUtils.showToast(controller.context, "");
        } else {
            ToastUtils.showToast(controller.context, "");
        }
    }
}
