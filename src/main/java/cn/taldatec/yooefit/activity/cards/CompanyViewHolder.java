package cn.taldatec.yooefit.activity.cards;

import android.widget.TextView;

/**
 * Holds the name and code views of one store row for reuse.
 */
class CompanyViewHolder {

	final CardCompanyActivity activity;

	TextView nameText;
	TextView codeText;

	CompanyViewHolder(CardCompanyActivity cardCompanyActivity) {
		super();
		this.activity = cardCompanyActivity;
	}

}
