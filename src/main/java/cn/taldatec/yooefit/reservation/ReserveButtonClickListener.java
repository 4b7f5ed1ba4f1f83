/*
 * Confirms a booking from the card popup. If the controller's selection has course type 6 it books
 * a private class, otherwise a group class. In both cases it shows the reservation loading view
 * first.
 */
package cn.taldatec.yooefit.reservation;

import android.view.View;

/**
 * 点击确定预约
 */
class ReserveButtonClickListener implements View.OnClickListener {
	final ReservationController controller;

	ReserveButtonClickListener(ReservationController reservationController) {
		controller = reservationController;
	}

	@Override
	public void onClick(View v) {
		if (controller.selection.getCourseType() == 6) {
			// 预约私教
			controller.reserveLoadingLayout.setVisibility(View.VISIBLE);
			controller.reservePersonalWithCard();
		} else {
			// 预约团课
			controller.reserveLoadingLayout.setVisibility(View.VISIBLE);
			controller.reserveCallisthenicsWithCard();
		}
	}
}
