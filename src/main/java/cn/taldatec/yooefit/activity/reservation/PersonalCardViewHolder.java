/*
 * Caches the child views of one personal-training card row so the card adapter can refill a
 * recycled row without looking them up again.
 */
package cn.taldatec.yooefit.activity.reservation;

import android.widget.ImageView;
import android.widget.TextView;

class PersonalCardViewHolder
{
	TextView cardNameView;
	TextView cardNoView;
	TextView cardNumView;
	TextView cardTimeView;
	ImageView selectIconView;
	final PersonalTraineesDetailActivity activity;

	PersonalCardViewHolder(PersonalTraineesDetailActivity activity)
	{
		this.activity = activity;
	}
}
