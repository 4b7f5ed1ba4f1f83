package cn.taldatec.yooefit.reservation;

import android.widget.ImageView;
import android.widget.TextView;

/**
 * Caches the row's child views in the row tag so recycled rows skip findViewById.
 */
class ViewHolder {
	final MessageController controller;

	ViewHolder(MessageController controller) {
		this.controller = controller;
	}

	ImageView iconView;
	TextView typeView;
	TextView contentView;
	TextView timeView;
	TextView countView;
}
