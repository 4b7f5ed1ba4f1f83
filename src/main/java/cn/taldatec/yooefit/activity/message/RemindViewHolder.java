/*
 * Holds one remind row's image and three text views so a recycled row can be bound without
 * findViewById.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class RemindViewHolder {

	final RemindActivity activity;

	RemindViewHolder(RemindActivity activity) {
		this.activity = activity;
	}

	ImageView icon;

	TextView timeView;

	TextView titleView;

	TextView contentView;

}
