/*
 * Caches the TextViews of one assessment row: a date view and a coach view, then a value view and
 * a change view for each of eight measures, plus a link to the owning controller.
 */
package cn.taldatec.yooefit.reservation;

import android.widget.TextView;

/**
 * 体测列表项的控件
 */
class AssessHolder {

	final AssessController owner;

	TextView dateView, coachView;
	TextView weightView, weightChangeView, bmiView, bmiChangeView;
	TextView fatView, fatChangeView, fatPercentageView, fatPercentageChangeView;
	TextView muscleView, muscleChangeView, waterPercentageView, waterPercentageChangeView;
	TextView waistView, waistChangeView, basalView, basalChangeView;

	AssessHolder(AssessController owner) {
		this.owner = owner;
	}
}
