/*
 * Holds one subscribe row's image and three text views so a recycled row can be bound without
 * findViewById.
 */
package cn.taldatec.yooefit.activity.message;

import android.widget.ImageView;
import android.widget.TextView;

class SubscribeViewHolder {

	final SubscribeActivity activity;

	SubscribeViewHolder(SubscribeActivity activity) {
		this.activity = activity;
	}

	ImageView icon;

	TextView timeView;

	TextView typeView;

	TextView statusView;

}
