/*
 * Caches the child views of one group-class card row so the card adapter can refill a recycled row
 * without looking them up again.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.widget.ImageView;
import android.widget.TextView;

class CallithenicsCardViewHolder
{
	TextView cardNameView;
	TextView cardNoView;
	TextView cardNumView;
	TextView cardTimeView;
	ImageView selectIconView;
	final CallithenicsDetailActivity activity;

	CallithenicsCardViewHolder(CallithenicsDetailActivity activity)
	{
		this.activity = activity;
	}
}
