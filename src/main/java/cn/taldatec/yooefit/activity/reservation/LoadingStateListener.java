package cn.taldatec.yooefit.activity.reservation;

import android.view.View;

import cn.taldatec.yooefit.util.DialogCallback;

/**
 * Shows the loading overlay once the dialog is confirmed, then submits the reservation; declining
 * it turns the confirm button back on.
 */
class LoadingStateListener extends DialogCallback {
  final CallithenicsDetailActivity activity;
  
  LoadingStateListener(CallithenicsDetailActivity callithenicsdetailactivity) {
    activity = callithenicsdetailactivity;
  }
  
  @Override
  public void onNegative(boolean isDialog) {
    activity.confirmButton.setEnabled(true);
  }
  
  @Override
  public void onPositive(boolean isDialog) {
    activity.loadLayout.setVisibility(View.VISIBLE);
    activity.submitReservation();
  }
}
