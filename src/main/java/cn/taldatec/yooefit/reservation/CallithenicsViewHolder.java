/*
 * Caches the child views of one group class row so a recycled row can be rebound without looking
 * them up again.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.ImageView;
import android.widget.TextView;

class CallithenicsViewHolder {

	CallithenicsViewHolder(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;
	ImageView portrait;
	TextView alreadyText;
	TextView typeText;
	TextView timeText;
	TextView coachText;
	TextView tagText;
	ImageView reserveImage;
	ImageView fullImage;
}
