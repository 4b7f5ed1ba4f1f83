/*
 * Caches the name, number, remaining count and expiry text views and the select icon of one card
 * row, so recycled rows skip view lookups.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.ImageView;
import android.widget.TextView;

class MemberCardViewHolder {

	MemberCardViewHolder(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;

	TextView nameText;
	TextView noText;
	TextView numText;
	TextView timeText;
	ImageView selectImage;
}
