/*
 * Finishes the owning CardCompanyActivity on click; that activity attaches it to its back image.
 */
package cn.taldatec.yooefit.activity.cards;

import android.view.View;

class CompanyBackListener implements View.OnClickListener {

	final CardCompanyActivity activity;

	CompanyBackListener(CardCompanyActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.finish();
	}

}
