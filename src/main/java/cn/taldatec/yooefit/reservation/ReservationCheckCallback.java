/*
 * Handles the server reply to a reservation check for one group course. Both outcomes first hide
 * the reserve loading bar and re-enable the tapped image view. Known refusal codes are shown as
 * toasts. Any other successful reply counts as approval: its MemberCards array fills the
 * controller's card list, a new SelectionState for this bean with course type 3 is set, and the
 * reserve popup opens at the bottom of the image view's window.
 */
package cn.taldatec.yooefit.reservation;

import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;

import cn.taldatec.yooefit.bean.CallithenicsBean;
import cn.taldatec.yooefit.bean.MemberCardsBean;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;
import cn.taldatec.yooefit.util.ToastUtils;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>
 * 描述：预约检查回调
 * </p>
 */
class ReservationCheckCallback implements ResultCallback {
    final ReservationController controller;
    // 快照
    private final ImageView      imageView;
    private final CallithenicsBean bean;

    ReservationCheckCallback(ReservationController controller, ImageView imageView, CallithenicsBean bean) {
        this.controller = controller;
        this.imageView = imageView;
        this.bean = bean;
    }

    @Override public void onSuccess(String result) {
        controller.reserveLoadingLayout.setVisibility(View.GONE);
        imageView.setEnabled(true);
        // Code 2306 is matched by a prefix with a trailing comma because that reply carries more
        // fields, such as PersonalLockEndTime. The other codes must equal the whole reply, so any
        // added field or space sends the reply to the card branch.
        if (result.startsWith("{\"result\":2306,")) {
            try {
                JSONObject json = new JSONObject(result);
                // A missing PersonalLockEndTime makes getString throw JSONException, which the
                // catch below handles.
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
            // 清空卡片的集合
            controller.cardItems.clear();

            // A new SelectionState for each check, so no choice from an earlier reservation
            // carries over.
            controller.selection = new SelectionState(controller);
            controller.selection.setBean(bean);
            controller.selection.setCourseType(3);

            Log.d("ReservationController", "" + result);
            JsonParser jp = new JsonParser();
            //	将json字符串转化为json对象
            JsonElement jsonTree = jp.parse(result);

            JsonObject jsonObject = jsonTree.getAsJsonObject();
            JsonArray jsonArray = jsonObject.getAsJsonArray("MemberCards");
            for (JsonElement jsonElement : jsonArray) {
                MemberCardsBean mcb = controller.gson.fromJson(jsonElement, MemberCardsBean.class);
                controller.cardItems.add(mcb);
            }

            // Preselects the first card; index 0 is set even when the array was empty.
            controller.cardAdapter.setSelectedPosition(0);
            controller.cardAdapter.notifyDataSetChanged();

            controller.reservePopup.showAtLocation(imageView, Gravity.BOTTOM, 0, 0);
        }
    }

    @Override public void onError(String error) {
        controller.reserveLoadingLayout.setVisibility(View.GONE);
        imageView.setEnabled(true);
        Log.d("ReservationController", "----" + error);
        if (!NetworkUtil.isNetworkAvailable(controller.context)) {
            ToastUtils.showToast(controller.context, "");
        } else {
            ToastUtils.showToast(controller.context, "");
        }
    }
}
