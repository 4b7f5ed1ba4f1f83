/*
 * Caches the child views of one personal trainer row, including the time grid, confirm button and
 * bookable text that show only while the row is expanded.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import cn.taldatec.yooefit.view.DisplayGridView;

class PersonalTrainerViewHolder {

	PersonalTrainerViewHolder(ReservationController reservationController) {
		controller = reservationController;
	}

	final ReservationController controller;
	ImageView portrait;
	TextView typeText;
	TextView timeText;
	TextView coachText;
	TextView tagText;
	TextView durationText;
	ImageView reserveImage;
	DisplayGridView timeGrid;
	Button confirmButton;
	TextView bookableText;
}
