/*
 * Caches the date and weekday text views of one day cell for reuse across binds.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.TextView;

class DateViewHolder {

	DateViewHolder(ReservationController reservationController) {
		controller = reservationController;
	}
	
	final ReservationController controller;
	TextView dateText;
	TextView dayText;
}
