/*
 * Handles the server's reply to a personal-training reservation request. Known failure codes each
 * show a toast; code 2316 instead opens a dialog that offers to follow the coach. Any other reply
 * counts as a booking: the member cards are cleared, a local broadcast asks receivers to refresh
 * personal reservation times, and the activity finishes. Errors hide the overlay, turn the confirm
 * button back on, and show a toast based on network availability.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.app.AlertDialog;
import android.content.Intent;
import android.support.v4.content.LocalBroadcastManager;
import android.view.View;

import cn.taldatec.yooefit.util.ToastUtils;
import cn.taldatec.yooefit.util.NetworkUtil;
import cn.taldatec.yooefit.util.ResultCallback;

import org.json.JSONException;
import org.json.JSONObject;

class PersonalReserveCallback implements ResultCallback
{
  final PersonalTraineesDetailActivity activity;
  
  PersonalReserveCallback(PersonalTraineesDetailActivity activity)
  {
    this.activity = activity;
  }
  
  @Override
  public void onSuccess(String response)
  {
    // The confirm button is turned back on for every reply, as in onError.
    this.activity.loadingLayout.setVisibility(View.GONE);
    this.activity.confirmButton.setEnabled(true);
    // Code 2306 is matched by prefix including the comma, because that reply carries more fields
    // such as the lock end date.
    if (response.startsWith("{\"result\":2306,")) {
      try
      {
        ToastUtils.showToast(this.activity.getApplicationContext(), "系统已暂停您在学员端预约该健身房的私教课程到" + new JSONObject(response).getString("PersonalLockEndTime") + 
          "日，" + "请联系健身房或教练代您预约！");
      }
      catch (JSONException e)
      {
        // Falls back to a message without the date when the field is absent or the reply does not
        // parse.
        e.printStackTrace();
        ToastUtils.showToast(this.activity.getApplicationContext(), "系统已暂停您在学员端预约该健身房的私教课程，请联系健身房或教练代您预约！");
      }
    } else if (response.equals("{\"result\":2302}")) {
      // Every code after 2306 must equal the whole reply; anything else reaches the success
      // branch.
      ToastUtils.showToast(this.activity.getApplicationContext(), "学员端仅可预约两小时之后的课程，请联系健身房或教练代您预约！");
    } else if (response.equals("{\"result\":2312}")) {
      ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败，请稍候重试！");
    } else if (response.equals("{\"result\":2304}")) {
      // Code 2304 exists only here: it limits bookings to one class a day with the same coach.
      ToastUtils.showToast(this.activity.getApplicationContext(), "您今天已有该教练的私教课程，学员端同一教练私教课程一天只能预约一节，请联系健身房或教练代您预约！");
    } else if (response.equals("{\"result\":2305}")) {
      ToastUtils.showToast(this.activity.getApplicationContext(), "您今天在该健身房的私教课程超过三节，学员端同一健身房私教课程一天只能预约三节，请联系健身房或教练代您预约！");
    } else if (response.equals("{\"result\":2314}")) {
      ToastUtils.showToast(this.activity.getApplicationContext(), "没有可预约的会员卡，请先购买会员卡！");
    } else if (response.equals("{\"result\":2316}"))
    {
      // Code 2316 means the coach must be followed first; "去关注" opens the coach screen and "取消"
      // just closes the dialog.
      AlertDialog.Builder msgDialog = new AlertDialog.Builder(this.activity, AlertDialog.THEME_HOLO_LIGHT);
      msgDialog.setMessage("请先关注教练后，再预约课程！");
      msgDialog.setPositiveButton("去关注", new GoFollowDialogListener(this));
      msgDialog.setNegativeButton("取消", new CancelDialogListener(this));
      AlertDialog dialog = msgDialog.create();
      // A tap outside the dialog also closes it without running either listener.
      dialog.setCanceledOnTouchOutside(true);
      dialog.show();
    }
    else
    {
      // Reached by every reply that matches none of the codes above.
      this.activity.memberCards.clear();
      ToastUtils.showToast(this.activity.getApplicationContext(), "预约成功！");
      // The action ends in ".p", which keeps it apart from the group-class refresh broadcast.
      LocalBroadcastManager.getInstance(this.activity.getApplicationContext()).sendBroadcast(new Intent("cn.taldatec.yooefit.broadcast.refresh.reservatime.p"));
      this.activity.finish();
    }
  }
  
  @Override
  public void onError(String response)
  {
    this.activity.loadingLayout.setVisibility(View.GONE);
    this.activity.confirmButton.setEnabled(true);
    // The toast depends only on whether a network is available now; the error text is not shown.
    if (!NetworkUtil.isNetworkAvailable(this.activity.getApplicationContext())) {
      ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败,请检查网络设置");
    } else {
      ToastUtils.showToast(this.activity.getApplicationContext(), "预约失败!");
    }
  }
}
