package cn.taldatec.yooefit.activity.cards;

import android.widget.TextView;

/**
 * Holds the name and address views of one store row for reuse.
 */
class CompanyViewHolder {

	final CardCompanyActivity activity;

	TextView nameText;
	TextView addressText;

	CompanyViewHolder(CardCompanyActivity cardCompanyActivity) {
		super();
		this.activity = cardCompanyActivity;
	}

}
